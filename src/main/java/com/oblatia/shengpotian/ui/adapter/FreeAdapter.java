/*
 * Shows free courses with the same grid cell and click handling as CodewordAdapter, which it
 * extends without changes.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * 免费课程：与歌词课程相同的格子（item_code_word）
 */
public class FreeAdapter extends CodewordAdapter {

    public FreeAdapter(Activity activity, List<VideoInfoBean> list) {
        super(activity, list);
    }
}
