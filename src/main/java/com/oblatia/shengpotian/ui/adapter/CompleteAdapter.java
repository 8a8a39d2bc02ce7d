/*
 * Reuses SecondAdapter unchanged, passing the activity and the list straight through; it adds no
 * behaviour of its own.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * 一行一课：封面、标题、时长，即 SecondAdapter 的列表
 */
public class CompleteAdapter extends SecondAdapter {

    public CompleteAdapter(Activity activity, List<VideoInfoBean> list) {
        super(activity, list);
    }
}
