/*
 * Reads feature switches and filing details that other code has stored in the default SPUtils
 * preferences, and turns them into booleans or display strings. Each flag method treats only the
 * stored string "0" as on. The ad and pay switches default to "-1" when the key is absent, so they
 * read as off; the recommend and frequency switches default to "0", so they read as on. The filing
 * getters return the stored text, or a fixed placeholder label when it is missing or "0".
 */
package com.oblatia.shengpotian.data;

import com.blankj.utilcode.util.SPUtils;

public class InitAdConfig {

    public static String getAppAdSwitch() {
        return SPUtils.getInstance().getString("app.ad.switch","-1");
    }

    public static boolean isOpenFlag() {
        // Calling equals on the literal means a null stored value gives false instead of throwing,
        // and so does any other value, such as the default "-1".
        if ("0".equals(SPUtils.getInstance().getString("app.ad.switch","-1"))){
            return true;
        }else {
            return false;
        }
    }

    public static String getAppPaySwitch() {
        return SPUtils.getInstance().getString("app.pay.switch","-1");
    }

    public static boolean isOpenPayFlag() {
        if ("0".equals(SPUtils.getInstance().getString("app.pay.switch","-1"))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断推荐开关
     * @return
     */
    public static boolean isOpenRecommendFlag(){
        if ("0".equals(SPUtils.getInstance().getString("app.recommend.switch","0"))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断频率开关
     * @return
     */
    public static boolean isUserFrequently(){
        if ("0".equals(SPUtils.getInstance().getString("app.frequently.switch","0"))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断备案按钮
     * @return
     */
    public static String isUserFiling(){
        // A stored "0" and an absent key give the same result, because the default is also "0".
        String name = SPUtils.getInstance().getString("app.filing.switch","0");
        if ("0".equals(name)){
           return "未备案";
        }else {

            return name;
        }
    }

    /**
     * 备案编号
     * @return
     */
    public static String isAlgorithmBak() {
        String name = SPUtils.getInstance().getString("beian.name.number","0");
        if ("0".equals(name)){
            return "未备案";
        }

        return name;
    }

    /**
     * 备案单位
     * @return
     */
    public static String isAlgorithmBakName() {
        // Reads the number key with a _NAME suffix, so the filing unit is stored separately from
        // the number that isAlgorithmBak returns.
        String name = SPUtils.getInstance().getString("beian.name.number_NAME","0");
        if ("0".equals(name)){
            return "未备案";
        }

        return name;
    }

}
