/*
 * Keeps login and account state in SPUtils under fixed keys and answers questions about it. A user
 * counts as logged in when a non-empty token is stored. VIP status needs user type "1" and an end
 * date no earlier than today. updateLogin refreshes name, avatar, type and end date, and clears
 * the stored login when the server reply fails. isSuccess is the shared test for a backend reply:
 * a JSON object whose code is "0".
 */
package com.oblatia.shengpotian.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录状态与用户信息（保存在 SPUtils）
 */
public class ResponseUtils {
    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_EXPIRES_DATE = "expires_date";
    private static final String KEY_DATA_UPDATE = "user_data_update";

    public static boolean isSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            // optString also turns a numeric 0 into "0", so both numeric and string codes pass;
            // non-JSON input lands in the catch and counts as failure.
            return "0".equals(new JSONObject(response).optString("code"));
        } catch (Exception e) {
            return false;
        }
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN, "");
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    /**
     * An empty stored token, as after loginOut, means logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * 会员：用户类型为 "1" 且到期日未过
     */
    public static boolean isVipUser() {
        if (!"1".equals(getUserType())) {
            return false;
        }
        // Reformatting through getExpiresDate makes a malformed stored date come back empty, which
        // then fails the check.
        String end = getExpiresDate("yyyy-MM-dd");
        // Both dates are compared as yyyy-MM-dd text, which sorts the same way the dates do, so an
        // end date equal to today still counts as VIP.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return !TextUtils.isEmpty(end) && end.compareTo(today) >= 0;
    }

    public static void setUserName(String name) {
        SPUtils.getInstance().put(KEY_USER_NAME, name);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString(KEY_USER_NAME, "");
    }

    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put(KEY_USER_AVATAR, avatar);
    }

    public static String getUserAvatar() {
        return SPUtils.getInstance().getString(KEY_USER_AVATAR, "");
    }

    public static String getUserType() {
        return SPUtils.getInstance().getString(KEY_USER_TYPE, "");
    }

    public static void setUserType(String type) {
        SPUtils.getInstance().put(KEY_USER_TYPE, type);
    }

    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put(KEY_EXPIRES_DATE, date);
    }

    /**
     * 到期日按 pattern 格式化；未保存或无法解析时为空
     */
    public static String getExpiresDate(String pattern) {
        String date = SPUtils.getInstance().getString(KEY_EXPIRES_DATE, "");
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // SimpleDateFormat.parse reads from the start of the string and ignores trailing text,
            // so a stored value with a time after the date still parses.
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(end);
        } catch (ParseException e) {
            return "";
        }
    }

    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(KEY_DATA_UPDATE, flag);
    }

    public static void loginOut() {
        SPUtils.getInstance().remove(KEY_TOKEN);
        SPUtils.getInstance().remove(KEY_USER_NAME);
        SPUtils.getInstance().remove(KEY_USER_AVATAR);
        SPUtils.getInstance().remove(KEY_USER_TYPE);
        SPUtils.getInstance().remove(KEY_EXPIRES_DATE);
    }

    /**
     * 已登录时从服务器刷新用户信息；登录失效时退出登录
     */
    public static void updateLogin() {
        // Without a token there is nothing to refresh, so no request is sent.
        if (!isLogin()) {
            return;
        }
        ReqUser reqUser = new ReqUser();
        reqUser.setAppId("YOUR_APP_ID");
        reqUser.setToken(getUserToken());
        RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error keeps the stored login; only a server reply that fails isSuccess
                // logs the user out.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                String resp = ResponseBaseUtils.getRealResponse(response);
                // Any unsuccessful or unparseable body clears the stored login, not only an
                // expired token.
                if (!isSuccess(resp)) {
                    loginOut();
                    return;
                }
                // Overwrites the four stored fields that getUserName, getUserAvatar, isVipUser and
                // getExpiresDate read.
                RespUserInfoBean.UserInfo info = new Gson().fromJson(resp, RespUserInfoBean.class).getData();
                setUserName(info.getUserName());
                setUserAvatar(info.getAvatar());
                setUserType(info.getUserType());
                setExpiresDate(info.getEndDate());
            }
        });
    }

    /**
     * 第三方授权信息转为登录参数，type："2" 微信，"3" QQ
     */
    public static ReqLoginBean getUserInfo(Map<String, String> map, String type) {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId("YOUR_APP_ID");
        bean.setType(type);
        // The keys uid, name and iconurl must match the authorization map; a missing key leaves
        // that field null.
        bean.setOpenId(map.get("uid"));
        bean.setNickname(map.get("name"));
        bean.setAvatar(map.get("iconurl"));
        return bean;
    }
}
