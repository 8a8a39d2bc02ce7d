/*
 * Shows a web page chosen by the musicId extra of the starting Intent. onCreate sets up the bars,
 * binds the views and calls initView. initView configures the pull-to-refresh container, builds
 * the address from httpUrl and musicId, and hands it to setData. setData installs a WebViewClient
 * that keeps navigation inside the view, applies the WebSettings and then starts the load; the
 * back image finishes the activity.
 */
package com.oblatia.shengpotian.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.util.StatusBarUtil;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.config.Constants;
import me.leefeng.promptlibrary.PromptDialog;

public class SetRBTWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SetRBTWebViewActivity";
    @BindView(R.id.rBTwebView)
    WebView rBTwebView;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.topBar)
    View topBar;
    private PromptDialog promptDialog;
    private SmoothRefreshLayout refreshLayout;
    private String musicId;
    /**
     * The musicId extra is appended directly after wno=, with no encoding, to form the address
     * that setData loads.
     */
    private String httpUrl = "https://iring.diyring.cc/friend/YOUR_PARTNER_ID?wno=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();
        final ActionBar bar = getSupportActionBar();
        if (bar != null){
            bar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_set_rbt_web_view);
        // Must follow setContentView: binding looks the views up in the decor view, and setData
        // later needs rBTwebView.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        promptDialog = new PromptDialog(this);
        initView();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.smoothRefreshLayout_test_scale_effect);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setMode(Constants.MODE_SCALE);
        refreshLayout.setDurationToClose(550);
        //创建回弹到精确位置使用的插值器
        Interpolator interpolatorOutQuart = (x) -> {
            // With t = x - 1 this returns t²(2.7t + 1.7) + 1. For example, x = 0 gives 0, x = 0.5
            // gives 1.0875 and x = 1 gives 1, so the spring-back passes the target and then
            // settles on it.
            float t = x - 1.0F;
            return (float) (t * t * (t * 2.7 + 1.7) + 1.0);
        };
        refreshLayout.setSpringBackInterpolator(interpolatorOutQuart);
//        设置试听铃声的连接服务地址
        musicId = getIntent().getStringExtra("musicId");
        // If the extra is absent, getStringExtra returns null and the concatenation appends the
        // text null.
        setData(httpUrl+musicId);
    }

    private void setData(String url) {
        rBTwebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps every link inside this WebView
                // instead of handing it to another app.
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
                // onPageFinished runs for each page the view finishes, so dismiss is also called
                // after later navigations.
                promptDialog.dismiss();
            }

            //证书错误时停止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });

        WebSettings webSettings = rBTwebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // 如果视图中包含JavaScript 通过window.open打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with overview mode, this lays the page out at its own viewport width and zooms
        // out so it fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否开启缩放
        webSettings.setSupportZoom(true);
        //  内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 是否显示缩放控件
        webSettings.setDisplayZoomControls(false);
        // 允许JS 访问文件资源
        webSettings.setAllowFileAccess(true);
        // 是否支持对DOM 的存储
        webSettings.setDomStorageEnabled(true);
        // 是否支持HTML5 本地存储
        webSettings.setDatabaseEnabled(true);
        // 是否要解析网络资源
        webSettings.setBlockNetworkLoads(false);
        // (可选）是否启用JavaScript 来执行脚本
        webSettings.setJavaScriptEnabled(true);
        // 是否启用缓存机制
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 是否开启HTML5 的localstorage
        webSettings.setDomStorageEnabled(true);

        // Because of LOAD_CACHE_ELSE_NETWORK above, a cached copy is used even when it has
        // expired, and the network is used only on a cache miss.
        rBTwebView.loadUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.imageBack)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageBack){
            // Plays the reverse shared-element transition if one was used to start this activity;
            // otherwise it simply finishes.
            this.supportFinishAfterTransition();
        }
    }
}
