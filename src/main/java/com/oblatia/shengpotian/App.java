/*
 * Process-wide setup. onCreate stores the Application instance and opens a single greenDAO session
 * over records.db, which getDaoSession hands out from then on. The static init methods are
 * separate steps that callers invoke. initUtils depends on onCreate having stored the instance.
 * initConfig installs the shared HTTP client that the request helpers post through.
 */
package com.oblatia.shengpotian;

import android.app.Application;
import android.os.Process;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.oblatia.shengpotian.entity.dao.DaoMaster;
import com.oblatia.shengpotian.entity.dao.DaoSession;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends Application {
    private static App instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // DB keeps the first session it reads, so one session serves the whole process
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "records.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 关闭所有页面并结束进程
     */
    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    public static void initUtils() {
        // Must run after onCreate, because until then instance is still null and Utils would
        // receive null.
        Utils.init(instance);
    }

    public static void initConfig() {
        // Sets a 15 s connect and 30 s read timeout. This client backs every OkHttpUtils.post() in
        // ChatGPTUtils, ChatMusicUtils and MusicUtils once it is installed.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    /**
     * 对话框无需全局设置
     */
    public static void initKZDialog() {
    }
}
