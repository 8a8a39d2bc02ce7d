/*
 * Stores the app's sound settings in the default SPUtils preferences, one key per setting. The
 * settings are the title, type, interval, interval label, slider positions, deviation, sound URL,
 * list position and head-portrait index. Each getter supplies its own default when the key is
 * absent, and each setter writes straight through to storage, so the values outlast restarts and
 * every caller sees the same values.
 */
package com.oblatia.shengpotian.ui.bean;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

public class MusicBeanUtils {
    /**
     * Fallback used only by getMusicUrl; setMusicUrl's parameter shadows this field, so setting a
     * URL never changes it.
     */
    private static String musicUrl = "https://resources.example/wooden_fish/20220927/97eeee1254c8436d977dc1da06ab1f5d.mp3";

    public static String getTitle() {
        return SPUtils.getInstance().getString("musicTitle", "咚");
    }

    public static void setTitle(String title) {
        SPUtils.getInstance().put("musicTitle", title);
    }

    public static int getType() {
        return SPUtils.getInstance().getInt("musicType", 1);
    }

    public static void setType(int type) {
        SPUtils.getInstance().put("musicType", type);
    }

    /**
     * SPUtils.getInt without a default returns -1 for a missing key, so nothing stored gives 800,
     * while a stored 1200 gives 1200. A stored -1 also turns into 800, and the store is read up to
     * three times per call.
     */
    public static int getTime() {
        Log.d("TAG", "getTime: " + SPUtils.getInstance().getInt("musicTime"));
        if (SPUtils.getInstance().getInt("musicTime") == -1) {
            return 800;
        } else
            return SPUtils.getInstance().getInt("musicTime");
    }

    public static void setTime(int time) {
        SPUtils.getInstance().put("musicTime", time);
    }

    public static String getTemp() {
        // The interval label is kept under its own key, and neither setter touches the other, so
        // callers must call both setTime and setTemp to keep them in step.
        return SPUtils.getInstance().getString("musicTemp", "(0.8)s");
    }

    public static void setTemp(String temp) {
        SPUtils.getInstance().put("musicTemp", temp);
    }

    public static int getTimeProgress() {
        return SPUtils.getInstance().getInt("musicTimeProgress", 3);
    }

    public static void setTimeProgress(int timeProgress) {
        SPUtils.getInstance().put("musicTimeProgress", timeProgress);
    }

    public static int getDeviationProgress() {
        return SPUtils.getInstance().getInt("musicDeviationProgress", 60);
    }

    public static void setDeviationProgress(int deviationProgress) {
        SPUtils.getInstance().put("musicDeviationProgress", deviationProgress);
    }

    /**
     * Like the interval, the deviation keeps its slider position and its label under separate keys
     * that must be updated together.
     */
    public static String getDeviation() {
        return SPUtils.getInstance().getString("musicDeviation", "(6%)");
    }

    public static void setDeviation(String deviation) {
        SPUtils.getInstance().put("musicDeviation", deviation);
    }

    public static String getMusicUrl() {
        return SPUtils.getInstance().getString("musicUrl", musicUrl);
    }

    public static void setMusicUrl(String musicUrl) {
        SPUtils.getInstance().put("musicUrl", musicUrl);
    }

    public static int getPosition() {
        return SPUtils.getInstance().getInt("musicPosition", 0);
    }

    public static void setPosition(int position) {
        SPUtils.getInstance().put("musicPosition", position);
    }

    /**
     * Saved under "headPosition", a key separate from "musicPosition", so the two positions never
     * overwrite each other.
     */
    public static int getHeadPortrait() {
        return SPUtils.getInstance().getInt("headPosition",0);
    }

    public static void setHeadPortrait(int position){
        SPUtils.getInstance().put("headPosition",position);
    }

}
