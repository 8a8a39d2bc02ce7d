/*
 * Shows the app name and the installed version name under an immersive status bar. The back button
 * finishes the activity through supportFinishAfterTransition, which reverses a shared-element
 * transition when one was used.
 */
package com.oblatia.shengpotian.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.util.StatusBarUtil;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();
        setContentView(R.layout.activity_about_us);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.topBar), this);
        findViewById(R.id.imageBack).setOnClickListener(v -> supportFinishAfterTransition());
        ((TextView) findViewById(R.id.txtAppName)).setText(R.string.app_name);
        try {
            // Reads this package's own info. If NameNotFoundException is thrown, the version label
            // keeps the text from the layout.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txtVersion)).setText("版本号：" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
