// Stands in for AlphaIndicator (com.lzy.widget), which no registry here serves: a LinearLayout
// whose children (any views, one per page) are the tabs of a ViewPager; the current page's
// child is selected and opaque, the others half transparent.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class AlphaIndicator extends LinearLayout {

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        int count = viewPager.getAdapter().getCount();
        if (getChildCount() != count) {
            throw new IllegalArgumentException("AlphaIndicator has " + getChildCount()
                    + " children but the ViewPager has " + count + " pages");
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
