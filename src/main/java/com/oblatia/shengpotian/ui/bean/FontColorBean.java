/*
 * Wraps a color resource id, not a resolved color, for one font-color swatch.
 */
package com.oblatia.shengpotian.ui.bean;

import androidx.annotation.ColorRes;

public class FontColorBean {
    @ColorRes
    private int fontColor;

    public FontColorBean(@ColorRes int fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontColor() {
        return fontColor;
    }
}
