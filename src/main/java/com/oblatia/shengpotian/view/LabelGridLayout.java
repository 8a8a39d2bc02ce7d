/*
 * Builds a grid of text labels from filter groups and tracks picks through each view's selected
 * state, so the child views hold all selection data. setGridData replaces the children, clicks run
 * toggle, and getLabelData reads the selected texts back in child order.
 */
package com.oblatia.shengpotian.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.oblatia.shengpotian.ui.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签网格：点选标签（多选或单选），getLabelData 返回选中的标签文字
 */
public class LabelGridLayout extends GridLayout {
    private boolean mulEnable;
    /**
     * Read only while labels are built, so setLabelBg must be called before setGridData. A value
     * of 0 leaves the labels without a background.
     */
    private int labelBg;

    public LabelGridLayout(Context context) {
        super(context);
    }

    public LabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMulEnable(boolean mulEnable) {
        this.mulEnable = mulEnable;
    }

    public void setLabelBg(@DrawableRes int labelBg) {
        this.labelBg = labelBg;
    }

    public void setGridData(List<FilterBean> data) {
        removeAllViews();
        int margin = dp(4);
        // Selected labels draw white text and all others 0xFF333333. The empty state set matches
        // any state, so it must come last.
        ColorStateList textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFF333333});
        for (FilterBean group : data) {
            for (FilterBean.TableMode mode : group.getItems()) {
                TextView label = new TextView(getContext());
                label.setText(mode.getName());
                label.setGravity(Gravity.CENTER);
                label.setTextColor(textColor);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                label.setPadding(0, dp(8), 0, dp(8));
                if (labelBg != 0) {
                    label.setBackgroundResource(labelBg);
                }
                label.setOnClickListener(this::toggle);
                // A weight of 1 on the column spec, with width 0, makes the columns share the row
                // width equally.
                LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
                params.width = 0;
                params.setMargins(margin, margin, margin, margin);
                addView(label, params);
            }
        }
    }

    private void toggle(View label) {
        // The new state is taken before any clearing. In single mode, clicking the already
        // selected label clears all labels and leaves none selected; clicking another label moves
        // the selection to it.
        boolean selected = !label.isSelected();
        if (!mulEnable) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
        label.setSelected(selected);
    }

    public List<String> getLabelData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                list.add(((TextView) child).getText().toString());
            }
        }
        return list;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
