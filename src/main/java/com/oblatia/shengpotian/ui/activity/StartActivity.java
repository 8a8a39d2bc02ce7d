/*
 * Runs the launch screen: after a dialog's success callback it fires a batch of remote config
 * requests, stores their answers in SPUtils, and uses the ad switch answer to choose between
 * opening MainActivity directly and first showing a splash ad. The ad comes either from TopOn's
 * ATSplashAd or from AdCommonUtils, chosen by the platform the ad service returns. Navigation goes
 * through goToMainActivity, which waits 500 ms and calls toMainActivity. There the canJump flag,
 * also set in onResume and cleared in onPause, makes the switch happen only while the activity is
 * in the foreground, deferring it to the next onResume otherwise.
 */
package com.oblatia.shengpotian.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitUmConfig;
import com.oblatia.shengpotian.ui.dialog.AmDialog;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.widget.DeviceUuidFactory;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

/**
 * Holds the splash container and the TopOn ad object; the activity and context fields both point
 * to this instance and are read by the request and ad callbacks.
 */
public class StartActivity extends AppCompatActivity {
    private static final String TAG = "StartActivity";
    /**
     * Foreground handshake flag: false from creation until the first onResume and again after each
     * onPause. toMainActivity navigates only when it is true and otherwise just sets it, so the
     * next onResume navigates. Example: an ad click pauses the activity (false), the ad is
     * dismissed (toMainActivity sets true), and returning triggers the jump in onResume.
     */
    public boolean canJump = false;

    /**
     * Both ad paths render into this container; it is cleared after each AdCommonUtils outcome and
     * before finishing in toMainActivity.
     */
    @BindView(R.id.start_splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.main_view)
    FrameLayout rl_splash;
    private Activity activity;
    private Context context;
    /**
     * Created only on the TopOn path and null otherwise; onAdLoaded shows it and onDestroy drops
     * its listeners.
     */
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        setContentView(R.layout.acrivity_start);

        ButterKnife.bind(this);

        // Assigned before the dialog because initData and the ad callbacks read these fields; both
        // hold this activity.
        activity = StartActivity.this;
        context = StartActivity.this;
        // Nothing is initialized or requested until success; error quits the app through
        // App.exitAPP.
        AmDialog.showYsDialog(this, new AmDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                App.exitAPP();
            }
        });

    }

    /**
     * All requests are sent at once, and their replies arrive in any order. Only checkSplashAd
     * decides navigation. The others just store values; a network error in one of them is only
     * logged, so it neither opens MainActivity again nor cuts a showing splash ad short.
     */
    private void initData() {
        App.initUtils();
        App.initConfig();
        InitUmConfig.init(this);
        //获取广告开关
        checkSplashAd("app.ad.switch");
        //获取联系方式
        getConfig("app.contact.url");
        //获取QQ联系方式
        getConfig("app.contact.qq.url");

        //获取振铃开关
        getAdConfig("app.switch.ringing.tone");
        //获取QQ群开关
        getConfig("app.qq.group.switch");
        //获取微信群开关
        getConfig("app.wx.group.switch");
        // Keys with no special case in getConfig store only the first config value, or "-1" when a
        // successful reply has none.
        getConfig("app.frequently.switch");
        getConfig("app.positive.reviews");
        //获取备案开关
        getConfig("app.filing.switch");
        //获取备案名称和编号
        getConfig("beian.name.number");

    }

    /**
     * A value of "0" leads to getPlatformAd; any other value, an unsuccessful reply or a network
     * error goes to MainActivity. An exception while building the request is only printed, so in
     * that case nothing navigates from this call.
     */
    private void checkSplashAd(String checkKeyWord) {
        try {
            ReqConfig mReqConfig = new ReqConfig();
            mReqConfig.setAppId("YOUR_APP_ID");
            mReqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            mReqConfig.setAppCode("1.0.8");
            mReqConfig.setKeyword(checkKeyWord);
            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaId = SPUtils.getInstance().getString("app_aoid");
            // A non-empty stored oaId wins over the DeviceUuidFactory UUID. Example: app_aoid ""
            // sends the UUID string; app_aoid "abc" sends "abc".
            deviceNo = StringUtils.isEmpty(oaId) ? deviceNo : oaId;
            mReqConfig.setDeviceNo(deviceNo);

            RequestConfig.getData(mReqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // the parsing.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, realResponse);

                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        final String resultInfo;
                        String adtype = "csjad";
                        String payType = "-1";

                        // No config entry gives "-1", which is not "0", so this case also goes to
                        // MainActivity; the ad type and pay switch keep their defaults "csjad" and
                        // "-1".
                        if (null == configBean || null == configBean.getData() || configBean.getData().size() <= 0) {
                            resultInfo = "-1";
                        } else {
                            // Only the first entry is read.
                            resultInfo = configBean.getData().get(0).getConfigValue();
                            adtype = configBean.getData().get(0).getAdType();
                            payType = configBean.getData().get(0).getPayType();

                            // An empty ad type from the server also falls back to "csjad".
                            adtype = EmptyUtils.isEmpty(adtype) ? "csjad" : adtype;
                        }
                        // All three values are written before navigation is decided, so they are
                        // stored whether or not an ad is shown.
                        SPUtils.getInstance().put("app.ad.switch", resultInfo);
                        SPUtils.getInstance().put("app.ad.type", adtype);
                        SPUtils.getInstance().put("app.pay.switch", payType);
                        Log.d(TAG, "getAppAdSwitch resutl= " + resultInfo);
                        // Only exactly "0" enables the splash ad; for example "1" or "-1" skips
                        // it.
                        if ("0".equals(resultInfo)) {
                            getPlatformAd();
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike checkSplashAd, an exception here also navigates, so a failure while building the
     * request still moves on.
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean mPlatAdBean = new ReqPlatAdBean();
            mPlatAdBean.setAdType("splash");
            mPlatAdBean.setAppId("YOUR_APP_ID");
            mPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "umeng"));
            mPlatAdBean.setAppCode("1.0.8");
            mPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");

            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaId = SPUtils.getInstance().getString("app_aoid");
            deviceNo = StringUtils.isEmpty(oaId) ? deviceNo : oaId;
            mPlatAdBean.setDeviceNo(deviceNo);

            RequestPlatAd.getAdsenseData(mPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        // With no data in a successful reply, code "66" triggers a request with
                        // the customad platform set here; any other code moves on.
                        if (null == platAdBean || null == platAdBean.getData()) {
                            if ("66".equals(platAdBean.getCode())) {
                                ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                                reqAdParamBean.setDownloadPopup(false);
                                reqAdParamBean.setReqPermission(false);
                                reqAdParamBean.setAdType("splash");
                                reqAdParamBean.setAdPlatform("customad");
                                // Each of the five outcomes clears the container and navigates;
                                // the result string passed to them is not read.
                                AdCommonUtils.sendAdRequest(reqAdParamBean, StartActivity.this, StartActivity.this, mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }
                                });
                            } else {
                                goToMainActivity();
                            }
                        } else {
                            // The platform match ignores case; "toponad" uses the TopOn SDK
                            // directly, and any other platform hands the returned bean to
                            // AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(platAdBean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.testModeDeviceInfo(context, info -> Log.i(TAG, "deviceInfo: " + info));

                                // A non-empty remark is used as the SDK key in place of adKey; for
                                // example, remark "" sends adKey.
                                ATSDK.init(context, platAdBean.getData().getAdAppId(), StringUtils.isEmpty(platAdBean.getData().getRemark()) ? platAdBean.getData().getAdKey() : platAdBean.getData().getRemark());
                                final String customData = platAdBean.getData().getAdSetting();

                                // 5000 is the load timeout in milliseconds, and adSetting is
                                // passed as the extra config string. Only onAdLoadTimeout,
                                // onNoAdError and onAdDismiss navigate, so a shown ad keeps this
                                // screen until it is dismissed.
                                splashAd = new ATSplashAd(context, platAdBean.getData().getAdCodeId(), new ATSplashExListener() {
                                    @Override
                                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                                        Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");
                                    }

                                    @Override
                                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                                        Log.d(TAG, "TopOn SDK onDownloadConfirm: ");
                                    }

                                    @Override
                                    public void onAdLoaded(boolean isTimeout) {
                                        Log.d(TAG, "TopOn SDK onAdLoaded: " + isTimeout);
                                        // Only an ad loaded in time is shown, because a late load
                                        // follows onAdLoadTimeout, which has already navigated.
                                        if (!isTimeout)
                                            splashAd.show(activity, mSplashContainer);
                                    }

                                    @Override
                                    public void onAdLoadTimeout() {
                                        Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onNoAdError(AdError adError) {
                                        Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdShow(ATAdInfo atAdInfo) {
                                        Log.d(TAG, "TopOn SDK onAdShow: ");
                                    }

                                    @Override
                                    public void onAdClick(ATAdInfo atAdInfo) {
                                        Log.d(TAG, "TopOn SDK onAdClick: ");
                                    }

                                    @Override
                                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                                        Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                        goToMainActivity();
                                    }

                                }, 5000, customData);

                                // Loading starts only after the constructor has attached the
                                // listener; the ad is shown later, from onAdLoaded.
                                splashAd.loadAd();
                            } else {
                                // The server's data object is already a ReqAdParamBean, so it is
                                // sent as is once the permission request and the download popup
                                // are turned off.
                                ReqAdParamBean reqAdParamBean = platAdBean.getData();
                                reqAdParamBean.setReqPermission(false);
                                reqAdParamBean.getAdCodeId();

                                reqAdParamBean.setDownloadPopup(false);
                                AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String resultInfo) {
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }
                                }, false);
                            }
                        }
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            goToMainActivity();
        }
    }

    /**
     * Stores one config value under its own key in SPUtils. Only a successful reply writes: an
     * error is logged, and an unsuccessful reply leaves any earlier value in place.
     */
    private void getConfig(final String configkey) {
        try {
            ReqConfig mReqConfig = new ReqConfig();
            mReqConfig.setAppId("YOUR_APP_ID");
            mReqConfig.setKeyword(configkey);
            mReqConfig.setAppCode("1.0.8");
            mReqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));

            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(getApplicationContext()).getDeviceUuid());
            String oaId = SPUtils.getInstance().getString("app_aoid");
            deviceNo = StringUtils.isEmpty(oaId) ? deviceNo : oaId;
            mReqConfig.setDeviceNo(deviceNo);

            RequestConfig.getData(mReqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "getConfig " + configkey + ": " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Log.d(TAG, realResponse);
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        final String resultInfo;

                        if (null == configBean || null == configBean.getData() || configBean.getData().size() <= 0) {
                            resultInfo = "-1";
                        } else {
                            resultInfo = configBean.getData().get(0).getConfigValue();
                            // For "beian.name.number", the entry's remark is also stored under
                            // "beian.name.number_NAME", next to the value.
                            if ("beian.name.number".equals(configkey)) {
                                String remark = configBean.getData().get(0).getRemark();
                                SPUtils.getInstance().put(configkey + "_NAME", remark);
                            }
                        }

                        // Empty data stores "-1", so once a successful reply has arrived, readers
                        // see "-1" rather than a missing key.
                        SPUtils.getInstance().put(configkey, resultInfo);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the request schedules navigation, unlike a failed or
            // unsuccessful reply.
            goToMainActivity();
        }
    }

    /**
     * Same flow as getConfig, but the result is written under "app.switch.ringing.tone" whatever
     * keyword is passed, and an exception is only printed.
     */
    private void getAdConfig(String checkKeyWord) {
        try {
            ReqConfig mReqConfig = new ReqConfig();
            mReqConfig.setAppId("YOUR_APP_ID");
            mReqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            mReqConfig.setAppCode("1.0.8");
            mReqConfig.setKeyword(checkKeyWord);
            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaId = SPUtils.getInstance().getString("app_aoid");
            deviceNo = StringUtils.isEmpty(oaId) ? deviceNo : oaId;
            mReqConfig.setDeviceNo(deviceNo);

            RequestConfig.getData(mReqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "getAdConfig: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "铃声开关：" + realResponse);

                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        final String resultInfo;

                        if (null == configBean || null == configBean.getData() || configBean.getData().size() <= 0) {
                            resultInfo = "-1";
                        } else {
                            resultInfo = configBean.getData().get(0).getConfigValue();
                        }

                        SPUtils.getInstance().put("app.switch.ringing.tone", resultInfo);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToMainActivity() {
        // The Handler binds to the calling thread's Looper, so callers must run on a thread that
        // has one; the delayed call runs on that same thread 500 ms later.
        new Handler().postDelayed(() -> toMainActivity(), 500L);
    }

    /**
     * 跳到首页
     **/
    private void toMainActivity() {
        // Navigates only while the activity is in the foreground after an onResume; otherwise it
        // only sets canJump, so onResume performs the jump.
        if (canJump) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            mSplashContainer.removeAllViews();
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump is true here only if toMainActivity ran while the activity was paused, so the
        // deferred jump happens now; otherwise it is set so later navigation goes straight
        // through.
        if (canJump) {
            //跳转到主页面
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
        canJump = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is out of the foreground, toMainActivity defers instead of
        // navigating.
        canJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the TopOn path creates splashAd; clearing its listeners keeps SDK callbacks from
        // reaching this destroyed activity through them.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }
}
