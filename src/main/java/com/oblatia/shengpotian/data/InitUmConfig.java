/*
 * Sets up Umeng analytics on each call to init. It chooses the release channel, saves it,
 * initializes the SDK with that channel, turns on automatic page tracking and asks for the device
 * OAID. The OAID is stored in SPUtils preferences when the callback arrives. Any exception thrown
 * by these calls is logged and swallowed, so the caller continues without analytics.
 */
package com.oblatia.shengpotian.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.oblatia.shengpotian.util.UmUtils;

public class InitUmConfig {

    /**
     * 友盟 appKey
     */
    public static String appKey = "YOUR_UMENG_APP_KEY";

    /**
     * 默认  Umeng
     */
    public static String channelNo = "Umeng";

    /**
     * 友盟统计数据采集
     *
     * @param context
     */
    public static void init(Context context) {
        // Starts from channelNo and keeps it whenever UmUtils returns a null or empty channel
        // name.
        String channelNumber = channelNo;
        try {
            String channelName = UmUtils.getChannelName(context);
            if (!TextUtils.isEmpty(channelName)) {
                channelNumber = channelName;
            }

            //存储渠道
            SPUtils.getInstance().put("app_channel_no", channelNumber);

            /**
             * 参数一：上下文
             * 参数二：在友盟下的appKey
             * 参数三：App发布渠道
             * 参数四：设备类型
             * 参数五：SECRET，传null
             */
            UMConfigure.init(context, appKey, channelNumber, UMConfigure.DEVICE_TYPE_PHONE, null);

            //采集模式：自动统计
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // 异步获取oaid，为空时存储空字符串
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    // The OAID arrives asynchronously, so app_aoid stays unset until this runs; a
                    // null or empty OAID is still written, as an empty string.
                    if (StringUtils.isEmpty(oaid)) {
                        SPUtils.getInstance().put("app_aoid", "");
                    }else {
                        SPUtils.getInstance().put("app_aoid", oaid);
                    }
                }
            });
        }catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null to Log.e.
            Log.e("友盟初始化异常", String.valueOf(ex.getMessage()));
            ex.printStackTrace();
        }
    }
}
