/*
 * Builds a fresh list of color swatches for the font color picker, in a fixed order.
 */
package com.oblatia.shengpotian.util;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.bean.FontColorBean;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {

    /**
     * 编辑器可选的字体颜色
     */
    public static List<FontColorBean> getFontColorList() {
        // Array order becomes list order, so position 0 is always color_333333.
        int[] colors = {R.color.color_333333, R.color.font_red, R.color.font_orange, R.color.font_green,
                R.color.font_blue, R.color.font_purple, R.color.color_8C9A99};
        List<FontColorBean> list = new ArrayList<>();
        for (int color : colors) {
            list.add(new FontColorBean(color));
        }
        return list;
    }
}
