// Stands in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: a plain
// single-thumb SeekBar (range from android:min/android:max) whose changes call OnRangeChangedListener
// with the progress as both left and right value.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RangeSeekBar extends SeekBar {

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        // this bar shows no indicator text
    }

    public void setProgress(float value) {
        setProgress(Math.round(value));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onRangeChanged(RangeSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(RangeSeekBar.this, true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(RangeSeekBar.this, true);
            }
        });
    }
}
