/*
 * Extends the library editor with an image-tag builder and a scroll to the end of the content.
 */
package com.oblatia.shengpotian.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 富文本编辑器（richeditor-android），补充插入图片的标签和滚动到底部
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 插入图片时使用的标签（宽度铺满）
     */
    public String getInsertImage(String url, String alt) {
        // Only builds the markup string. url and alt are inserted as given, without escaping.
        return "<img src=\"" + url + "\" alt=\"" + alt + "\" width=\"100%\">";
    }

    public void scrollToBottom() {
        pageDown(true);
    }
}
