/*
 * Shows a remotely configured page in a WebView, or a text view when there is nothing to show.
 * onCreate sets up the status bar, binds the views and calls initView. initView passes the
 * "agreement" intent extra to getConfig as the request keyword. getConfig's callback takes the
 * first config value from the response and, when it is non-empty, hands it to setData, which
 * installs a WebViewClient, applies the settings and loads the value as a URL. The only shared
 * state the callbacks change is which of the web view and the text view is visible.
 */
package com.oblatia.shengpotian.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * Implements OnClickListener so that the binding can route taps on imageBack to onClick.
 */
public class RenewalActivity  extends AppCompatActivity implements View.OnClickListener  {

    /**
     * The bound fields are null until ButterKnife.bind runs in onCreate, which fills them through
     * RenewalActivity_ViewBinding.
     */
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.renewalWebView)
    WebView renewalWebView;
    @BindView(R.id.txtRenewalData)
    TextView txtRenewalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //增加状态栏后需要添加的代码
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // setContentView has to come before ButterKnife.bind, because the binding searches the
        // window's decor view and throws when a required view is missing.
        setContentView(R.layout.activity_renewal);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        initView();

    }

    /**
     * 初始化view
     */
    private void initView() {
        // A missing extra gives a null keyword, and that null is still sent with the request.
        try{
            getConfig(getIntent().getStringExtra("agreement"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a config request from the keyword, the stored channel number (or a fixed default when
     * none is saved), a fixed app id and a fixed app code, then sends it asynchronously.
     */
    private void getConfig(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("spotify");
            reqConfig.setKeyword(keyword);
            String channel = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqConfig.setChannelNumber(channel);
            reqConfig.setAppCode("1.0.8");
            // The callback runs after the request completes; on failure the text view is shown
            // instead of the page.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    renewalWebView.setVisibility(View.GONE);
                    txtRenewalData.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before any check, and the unwrapped text is what
                    // gets parsed.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d("RenewalActivity", "onResponse: " + response );
                    // When isSuccess is false nothing changes, so both views keep the visibility
                    // set in the layout.
                    if (ResponseUtils.isSuccess(response)){
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        String configValue;
                        // Only the first data entry is read. A null bean or an empty list gives "",
                        // which shows the text view.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            configValue = configBean.getData().get(0).getConfigValue();
                        } else {
                            configValue = "";
                        }
                        // StringUtils.isEmpty also treats null as empty, so an entry with a null
                        // value falls back to the text view too.
                        if (StringUtils.isEmpty(configValue)) {
                            renewalWebView.setVisibility(View.GONE);
                            txtRenewalData.setVisibility(View.VISIBLE);
                        } else {
                            renewalWebView.setVisibility(View.VISIBLE);
                            txtRenewalData.setVisibility(View.GONE);
                            //设置数据
                            setData(configValue);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once for each successful response that has a non-empty value. Each call installs a new
     * client and applies the settings again before loading url.
     */
    private void setData(String url) {
        renewalWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this WebView and true is returned, so links
                // never leave the app for an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载页面
            }
        });

        // The settings are applied before loadUrl, so the first page already has JavaScript, DOM
        // storage and the wide viewport.
        WebSettings webSettings = renewalWebView.getSettings();
        // 设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        // With the wide viewport on, overview mode zooms out so that a page wider than the screen
        // fits its width.
        webSettings.setLoadWithOverviewMode(true);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);

        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);

        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);// 打开本地缓存提供JS调用,至关重要
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkLoads(false); // 关闭禁止加载网络资源的加载

        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // The config value is passed unchanged as the address to load.
        renewalWebView.loadUrl(url);

    }

    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        // Only the back image is bound to this method. It closes the activity and runs any
        // shared-element return transition.
        if (v.getId() ==R.id.imageBack){
            supportFinishAfterTransition();
        }
    }
}
