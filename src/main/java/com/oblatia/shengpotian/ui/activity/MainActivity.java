/*
 * Hosts the app's main screen: a three-page ViewPager, one of two bottom indicators, and a
 * complaint banner with report and close buttons. The stored "app.switch.ringing.tone" value picks
 * both the visible indicator and the first page, and MainAdapter reads the same key so they stay
 * matched. onCreate builds the pager and then runs start-up steps in a fixed order: dialog and
 * device setup, a one-time notice, login refresh, pay registration, an optional interstitial ad
 * request and an update check. getPlatformAd asks the ad server which platform to use and either
 * loads an ATInterstitial itself or hands the returned parameters to AdCommonUtils. The
 * interstitial field is shared with onDestroy, which detaches its listeners.
 */
package com.oblatia.shengpotian.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lzy.widget.AlphaIndicator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.ui.fragment.AtlasFragment;
import com.oblatia.shengpotian.ui.fragment.CodewordFragment;
import com.oblatia.shengpotian.ui.fragment.HomePageFragment;
import com.oblatia.shengpotian.ui.fragment.MyFragment;
import com.oblatia.shengpotian.util.DeviceUtils;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.widget.DeviceUuidFactory;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The View.OnClickListener contract is met by onClick, which the ButterKnife binding also calls
 * for the two banner buttons.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.alphaIndicator01)
    AlphaIndicator alphaIndicator01;
    @BindView(R.id.alphaIndicator02)
    AlphaIndicator alphaIndicator02;
    @BindView(R.id.linComplain)
    LinearLayout linComplain;
    @BindView(R.id.imgStop)
    ImageView imgStop;
    @BindView(R.id.imgComplain)
    ImageView imgComplain;

    /**
     * Set to this in onCreate so the anonymous network and ad callbacks, where this means the
     * callback, can still reach the activity.
     */
    private Context context;
    private Activity activity;
    /**
     * Stays null unless the ad server names the "toponad" platform; onDestroy checks it before
     * clearing listeners.
     */
    private ATInterstitial mInterstitialAd;//topOn广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        activity = this;
        context = this;
        // Only the exact string "0" selects the first layout; a missing key returns the "-1"
        // default and takes the else branch, as does any other stored value.
        if ("0".equals(SPUtils.getInstance().getString("app.switch.ringing.tone", "-1"))) {
            alphaIndicator01.setVisibility(View.VISIBLE);
            alphaIndicator02.setVisibility(View.GONE);
            viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
            alphaIndicator01.setViewPager(viewPager);
            // A limit of 3 pages on each side covers all three pages, so none of the fragments is
            // torn down while swiping.
            viewPager.setOffscreenPageLimit(3);
        } else {
            alphaIndicator01.setVisibility(View.GONE);
            alphaIndicator02.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
            alphaIndicator02.setViewPager(viewPager);
            viewPager.setOffscreenPageLimit(3);
        }
        // Called from onCreate, which already runs on the UI thread, so the block runs at once,
        // before onCreate returns. The single try means an exception in one step skips every step
        // after it but does not crash the activity.
        runOnUiThread(() -> {
            try {
                App.initKZDialog();
                DeviceUtils.addDevice(this);
                DeviceUtils.initOssConfig();
                showTips();
                ResponseUtils.updateLogin();
                WXPayUtil.registerApp(this);
                // An ad is requested only when the ad config flag is open and the user is not a
                // VIP.
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
                    getPlatformAd();
                }
                setToUpDate();
                // On API 21 and above this colour replaces the transparent navigation bar set by
                // ImmersionBar at the top of onCreate, because it is applied later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_333333));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void showTips() {
        // The flag is written right after show() as well as in the confirm callback, so the notice
        // appears once even if it is dismissed without pressing the button.
        if (!SPUtils.getInstance().getBoolean("app.is.show.tips", false)) {
            new XPopup.Builder(this)
                    .asConfirm("温馨提示", "请您务必遵守相关法律法规，不得利用应用功能从事违法活动!", "", "我知道了", () -> {
                        SPUtils.getInstance().put("app.is.show.tips", true);
                    }, () -> {
                    }, true)
                    .show();
            SPUtils.getInstance().put("app.is.show.tips", true);
        }
    }

    /**
     * Sends fixed app id, version code and package name with the stored channel; UpdateChecker
     * decides whether to prompt, and any exception is only printed.
     */
    private void setToUpDate() {
        try {
            ReqVersion reqVersion = new ReqVersion();
            reqVersion.setAppId("spotify");
            reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqVersion.setAppCode("1.0.8");
            reqVersion.setPackageName("com.oblatia.shengpotian");
            UpdateChecker.getInstance(this, reqVersion).checkForUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("spotify");
            reqPlatAdBean.setAdPosition("index");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.8");
            reqPlatAdBean.setAdsenseCode("1126533161543532545");
            // The stored OAID is sent as the device number when it is non-empty; otherwise the
            // generated device UUID is used.
            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaId = SPUtils.getInstance().getString("app_aoid");
            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(oaId) ? deviceNo : oaId);
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    // On a network error only a log line is written and no ad is shown.
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and both the success check and the JSON
                    // parsing below work on the unwrapped text.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean respAd = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if (respAd != null && respAd.getData() != null) {
                            // Matching ignores case, so a platform of "TopOnAd" or "TOPONAD" both
                            // take this branch.
                            if (StringUtils.equalsIgnoreCase(respAd.getData().getAdPlatform(), "toponad")) {
                                // The SDK is initialised with the server-supplied app id and key
                                // (remark) before the interstitial is created, and load() is only
                                // called after the listener is attached so the loaded callback is
                                // not missed.
                                ATSDK.init(getApplicationContext(), respAd.getData().getAdAppId(), respAd.getData().getRemark());
                                mInterstitialAd = new ATInterstitial(context, respAd.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {   //广告被加载完毕的时候回调
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        // Shows the ad as soon as it loads, on the activity saved
                                        // in onCreate, and only if the SDK reports it ready.
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show(activity);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {  //插屏广告加载失败回调
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo entity) {    //插屏广告被点击的时候回调
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo entity) { //插屏广告被展示的时候回调
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo entity) {   //插屏广告被关闭的时候回调
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });
                                mInterstitialAd.load();
                            } else {
                                // Any other platform reuses the server data as the ad request,
                                // with permission requests and the download popup turned off.
                                ReqAdParamBean reqAdParamBean = respAd.getData();
                                reqAdParamBean.setReqPermission(false);
                                reqAdParamBean.setDownloadPopup(false);
                                AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, null, null, false);
                            }
                        }
                    } else {
                        // A failed response is parsed again as a plain status; only code "66"
                        // leads to a local "customad" inscreen request built without server data,
                        // and other codes show nothing.
                        RespCommon commonBean = new Gson().fromJson(resp, RespCommon.class);
                        if (commonBean != null && "66".equals(commonBean.getCode())) {
                            ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setAdType("inscreen");
                            reqAdParamBean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, null, null, false);
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled. The first permission not granted opens this app's
        // system settings page, and the return stops the loop so at most one settings screen is
        // launched even if several permissions were denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(settingsIntent, 200);
                    return;
                }
            }
        }
    }

    @Override
    @OnClick({R.id.imgStop, R.id.imgComplain})
    public void onClick(View v) {
        // The report button opens ReportActivity; the close button hides the whole complaint
        // banner for the life of this activity.
        if (v.getId() == R.id.imgComplain){
            startActivity(new Intent(this,ReportActivity.class));
        }else if (v.getId() == R.id.imgStop){
            linComplain.setVisibility(View.GONE);
        }

    }

    private static class MainAdapter extends FragmentPagerAdapter {

        private String titles;

        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            // Reads the same key as onCreate, so page 0 matches the indicator shown there:
            // HomePageFragment for "0", CodewordFragment otherwise. Pages 1 and 2 are the same in
            // both cases.
            if ("0".equals(SPUtils.getInstance().getString("app.switch.ringing.tone", "-1"))) {
                fragments.add(HomePageFragment.newInstance(titles));
                fragments.add(AtlasFragment.newInstance(titles));
                fragments.add(MyFragment.newInstance(titles));
            } else {
                fragments.add(CodewordFragment.newInstance(titles));
                fragments.add(AtlasFragment.newInstance(titles));
                fragments.add(MyFragment.newInstance(titles));
            }
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }


        @Override
        public Fragment getItem(int position) {
            // The list is filled once in the constructor, so valid positions are 0 to 2 and each
            // position always returns the same fragment instance.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the share SDK so it can complete flows it started from this
        // activity; this also receives the settings screen result for request 200.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private static String TAG = "MainActivity";

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below are paired so the analytics SDK can time
        // each visible session.
        MobclickAgent.onResume(this);
        Log.d(TAG, "---onResume");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.d(TAG, "---onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three listeners are set to null so the interstitial no longer holds callbacks that
        // refer to this destroyed activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }

    }
}
