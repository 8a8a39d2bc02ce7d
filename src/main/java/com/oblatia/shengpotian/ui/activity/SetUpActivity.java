/*
 * Runs the settings screen. onCreate binds the views, and initView fills the cache-size label,
 * three labels read from InitAdConfig, the login-dependent rows and the recommendation switch.
 * onClick handles the bound rows: it opens the two protocol pages with a shared-element
 * transition, a browser page or the about screen, and it asks for confirmation before clearing the
 * cache, signing out or sending the log-off request. computeCacheSize, using getFolderSize and
 * getFormatSize, stores the formatted size in mCaches, which initView, the clear-cache dialog and
 * clearCache share. loginOff asks the server first and only then runs the local loginOut.
 */
package com.oblatia.shengpotian.ui.activity;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.util.CacheUtil;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 设置
 */
public class SetUpActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.my_topbar)
    View my_topbar;
    @BindView(R.id.mPrivacy_Policy)//隐私政策
            LinearLayout mPrivacy_Policy;
    @BindView(R.id.mProblem_User_greement)//用户协议
            LinearLayout mProblem_User_greement;
    @BindView(R.id.mAbout_us)//关于我们
            LinearLayout mAbout_us;
    @BindView(R.id.mCache_cleanup)//清理缓存
            LinearLayout mCache_cleanup;
    @BindView(R.id.mAboutUs)//关于我们
            LinearLayout mAboutUs;
    @BindView(R.id.mVersion)//版本升级
            LinearLayout mVersion;
    @BindView(R.id.signOut)//退出登录
            TextView signOut;
    @BindView(R.id.cancellation)//注销
            LinearLayout cancellation;
    @BindView(R.id.tvCleanup)//缓存大小
            TextView tvCleanup;
    @BindView(R.id.linFilingNumber)
    LinearLayout linFilingNumber;
    @BindView(R.id.txtFilingNumber)
    TextView txtFilingNumber;
    @BindView(R.id.tvBanben)//版本号
            TextView tvBanben;
    @BindView(R.id.tv_calc_name)//算法备案名称
            TextView tvCalcName;
    @BindView(R.id.tv_calc_num)//算法备案号
            TextView tvCalcNum;
    @BindView(R.id.switcher)//推荐开关
    Switch switcher;
    @BindView(R.id.viewVip)
    View viewVip;
    /**
     * Holds the formatted cache size from computeCacheSize; it stays null until the first
     * successful computation and is shown in the clear-cache dialog.
     */
    private String mCaches;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();
        final ActionBar bar = getSupportActionBar();
        if (bar != null){
            bar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_set_up);
        // Must come after setContentView, because the bound views are found in the decor view.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        promptDialog = new PromptDialog(this);
        // This 800 ms animation duration applies to every prompt this dialog shows.
        promptDialog.setViewAnimDuration(800L);
        // The version label is a fixed string, not read from the package info.
        tvBanben.setText("1.0.8");
        initView();
    }

    private void initView() {
        // computeCacheSize must run first, so that mCaches is set before it is read below.
        computeCacheSize();
        try {
            txtFilingNumber.setText(InitAdConfig.isUserFiling());
            tvCalcName.setText(InitAdConfig.isAlgorithmBakName());
            tvCalcNum.setText(InitAdConfig.isAlgorithmBak());

            // If computeCacheSize failed, mCaches is still null, so isEmpty throws and the catch
            // shows "0 MB". A failing InitAdConfig read also jumps to the catch, so the label falls
            // back to "0 MB" even when mCaches holds a value.
            if (mCaches.isEmpty()) {
                tvCleanup.setText("0 MB");
            } else {
                tvCleanup.setText(mCaches);
            }
        }catch (Exception e){
            e.printStackTrace();
            tvCleanup.setText("0 MB");
        }
        // Visibility is set once, from onCreate, so these rows reflect the login state at the
        // moment the screen was created.
        if(!ResponseUtils.isLogin()){
            signOut.setVisibility(View.GONE);
            cancellation.setVisibility(View.GONE);
            viewVip.setVisibility(View.GONE);
        }else {
            signOut.setVisibility(View.VISIBLE);
            cancellation.setVisibility(View.VISIBLE);
            viewVip.setVisibility(View.VISIBLE);
        }
        setSwitch();

    }

    private void setSwitch() {
        // The switch starts from InitAdConfig's flag; after that, each click writes "0" under
        // app.recommend.switch when the switch ends up checked and "1" when it ends up unchecked.
        switcher.setChecked(InitAdConfig.isOpenRecommendFlag());
        switcher.setOnClickListener((v) -> {
            // A Switch toggles itself before it calls its click listener, so isChecked already
            // holds the new state.
            if(switcher.isChecked()){
                SPUtils.getInstance().put("app.recommend.switch","0");
            }else {
                SPUtils.getInstance().put("app.recommend.switch","1");
            }
        });
    }

    @Override
    @OnClick({R.id.mPrivacy_Policy,R.id.mProblem_User_greement,R.id.imageBack,R.id.linFilingNumber,
            R.id.mAboutUs,R.id.mCache_cleanup,R.id.mVersion,R.id.signOut,R.id.cancellation})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageBack:
                // Reverses any shared-element animation that was used to open this screen.
                this.supportFinishAfterTransition();
                break;
            case R.id.mPrivacy_Policy:
                Intent intent = new Intent(this,ServiceProtocolActivity.class);
                intent.putExtra("txtTitle","隐私政策");
                intent.putExtra("protocol","app.privacy.url");
                // The transition names "zc" and "xy" must match the transition name of the
                // receiving view in ServiceProtocolActivity, or the shared-element animation won't
                // connect.
                Pair pair = new Pair(mPrivacy_Policy,"zc");
                // Scene transitions exist only from API 21; older devices start the activity
                // without the animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, pair).toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.mProblem_User_greement:
                Intent intentXy = new Intent(this,ServiceProtocolActivity.class);
                intentXy.putExtra("txtTitle","用户协议");
                intentXy.putExtra("protocol","app.protocol.url");
                Pair pairXy = new Pair(mProblem_User_greement,"xy");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intentXy, ActivityOptions.makeSceneTransitionAnimation(this, pairXy).toBundle());
                } else {
                    startActivity(intentXy);
                }
                break;
            case R.id.linFilingNumber:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")));
                break;
            case R.id.mAboutUs:
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            case R.id.mCache_cleanup:
                try {
                    // Only the confirm button does any work; cancelling just closes the dialog.
                    SelectDialog.show(SetUpActivity.this, "清理缓存!", "缓存：" + mCaches, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearCache();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCanCancel(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mVersion:
                // No version check is made; this warning appears on every tap.
                promptDialog.showWarn("已经是最新版本了！");
                break;
            case R.id.signOut:
                // The login check is repeated at click time, because row visibility was fixed at
                // creation; without a session it returns before any dialog opens.
                if(!ResponseUtils.isLogin()){
                    promptDialog.showWarn("暂未登录！");
                    return;
                }
                // Sign-out happens only after the user confirms, and loginOut also closes this
                // screen.
                SelectDialog.show(SetUpActivity.this,"温馨提醒","是否确定退出！","确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginOut();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;
            case R.id.cancellation:
                if(!ResponseUtils.isLogin()){
                    promptDialog.showWarn("暂未登录！");
                    return;
                }
                // Confirming calls loginOff; the cancel button does nothing.
                SelectDialog.show(SetUpActivity.this,"温馨提醒","是否确定注销！","确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginOff();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;

        }
    }
    //清理缓存
    private void clearCache(){
        promptDialog.showLoading("清理中...");
        Handler handler = new Handler();
        // new Handler() binds to this thread's looper (the main thread here). clearAllCache
        // therefore runs on the UI thread after a fixed 2 s delay. The size is measured again for
        // the next dialog, and the label is reset to "0 MB".
        handler.postDelayed(() -> {
            CacheUtil.clearAllCache(this);
            computeCacheSize();
            promptDialog.showSuccess("清理成功");
            tvCleanup.setText("0 MB");
        },2000);

    }


    private void computeCacheSize(){
        long cacheSize;
        try {
            // Adds the internal cache directory and, when external storage is mounted, the
            // external cache directory, then formats the total; for example, 1,048,576 + 524,288
            // bytes becomes "1.50MB".
            cacheSize = getFolderSize(getCacheDir());
            /*检查SD卡是否载入*/
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(getExternalCacheDir());
            }
            mCaches = getFormatSize(cacheSize);
        } catch (Exception e) {
            Toast.makeText(this,"计算失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 计算指定目录下所有文件大小
     */
    public static long getFolderSize(File file) throws Exception {
        // Adds the length of every file below file, recursing into subdirectories; directory
        // entries themselves add nothing.
        long size = 0;
        try {
            // listFiles returns null for something that is not a readable directory, and a null
            // file argument throws here as well; the resulting exception is caught and the size so
            // far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // A failure inside a subdirectory is caught by that recursive call, so it
                    // drops only that subtree's remaining files while the outer loop continues.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     */
    public static String getFormatSize(long size) {
        // For example, 1536 bytes gives kiloByte 1.5 and is shown as "1.50KB", while 500 bytes
        // prints "500Byte".
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        // For example, 5,242,880 bytes gives kiloByte 5120 and megaByte 5.0, so this branch prints
        // "5.00MB".
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the shortest decimal form, so HALF_UP rounds the digits as
            // printed; 1.005 becomes 1.01.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        // Each step divides by 1024, so 1 KB here is 1024 bytes and 1 MB is 1,048,576 bytes.
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Every size of 1024 GB and above ends here, built from teraBytes directly rather than
        // from its string form.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public void loginOut() {
        ResponseUtils.loginOut();
        // The local session is already cleared at this point. deleteOauth's callbacks are all
        // empty, so finish runs right away without waiting for its result.
        UMShareAPI.get(SetUpActivity.this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        ResponseUtils.setUserDataUpdate("1");
        this.finish();
    }
    public void loginOff() {
        try {
            ReqUser reqUser = new ReqUser();
            // The request carries this appId and the stored login_token, which is an empty string
            // if none was saved.
            reqUser.setAppId("spotify");
            reqUser.setToken(SPUtils.getInstance().getString("login_token",""));
            // The local sign-out (loginOut) waits for the server: only a successful answer signs
            // out; an error or a refusal is shown and keeps the session.
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("注销失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d("TAG", "onResponse: "+ResponseBaseUtils.getRealResponse(response));
                    if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        loginOut();
                    } else {
                        promptDialog.showError("注销失败");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed, and the user sees
            // no message.
            e.printStackTrace();
        }
    }



}
