/*
 * Shows a titled page fetched from remote config in a WebView. onCreate puts the "txtTitle" extra
 * into the title view and sends the "protocol" extra to getConfig as the config keyword. On a
 * successful response, setData receives the first config value, or the string "-1" when there are
 * no entries, then sets up the WebView and loads that value. Errors and unsuccessful responses
 * leave the page empty.
 */
package com.oblatia.shengpotian.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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

public class ServiceProtocolActivity extends AppCompatActivity implements View.OnClickListener  {


    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.web_common_view)
    WebView webPrivacy;
    @BindView(R.id.txtFrequently)
    TextView txtFrequently;

    private boolean frequentlyBoole = false;
    /**
     * Replaced in onCreate by the "txtTitle" extra. If that extra is absent, the title view
     * receives null and shows empty text.
     */
    private String title = "标题";
    private String protocol = "";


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
        // The content is set before binding because the binding searches the decor view.
        setContentView(R.layout.activity_frequently);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        title = getIntent().getStringExtra("txtTitle");
        txtTitle.setText(title);
        protocol = getIntent().getStringExtra("protocol");
        // A missing "protocol" extra sends a null keyword.
        getConfig(protocol);

    }
    private void getConfig(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("spotify");
            reqConfig.setKeyword(keyword);
            String channel = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqConfig.setChannelNumber(channel);
            reqConfig.setAppCode("1.0.8");
            RequestConfig.getData(reqConfig, new StringCallback() {
                // onError does nothing, so after a failed request the web view stays blank under
                // the title.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        String configValue;
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            configValue = configBean.getData().get(0).getConfigValue();
                        } else {
                            // With no entries, the fallback "-1" is still handed to setData and
                            // loaded as an address.
                            configValue = "-1";
                        }
                        // Every response that passes isSuccess reaches setData, including one
                        // whose first value is null.
                        setData(configValue);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a client that keeps navigation inside webPrivacy and cancels loads on certificate
     * errors, applies the settings, then loads url.
     */
    private void setData(String url) {
        webPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView.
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

        WebSettings webSettings = webPrivacy.getSettings();
        // 设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms out so that a wide page fits the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);

        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);// 打开本地缓存提供JS调用,至关重要
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkLoads(false); // 关闭禁止加载网络资源的加载

        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // The config value is loaded unchanged as the address.
        webPrivacy.loadUrl(url);

    }


    @Override
    protected void onResume() {
        // Only calls through to the superclass.
        super.onResume();
    }

    @OnClick({R.id.imageBack,})
    @Override
    public void onClick(View v) {
        // Closes the activity and runs any shared-element return transition.
        if (v.getId() == R.id.imageBack) {
            supportFinishAfterTransition();
        }
    }
}
