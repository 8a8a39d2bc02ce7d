/*
 * Shows the save-success screen; tapping the back image finishes the activity and closes the
 * screen.
 */
package com.oblatia.shengpotian.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatia.shengpotian.R;

/**
 * 保存成功
 */
public class SuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        findViewById(R.id.imageBack).setOnClickListener(v -> finish());
    }
}
