/*
 * Feeds a tabbed view pager built on IndicatorViewPager, with one tab and one MusicFragment page
 * per MusicHeadCols entry. getViewForTab inflates or reuses a tab_top TextView, sets the entry's
 * name and sizes the tab from the measured text. getFragmentForPage creates a new MusicFragment
 * for the requested page. updateData swaps the entries, and because getItemPosition reports
 * POSITION_NONE, the pager rebuilds its pages instead of keeping the old fragments.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.bean.IFlytekMusicHeadBean;
import com.oblatia.shengpotian.ui.fragment.tab.MusicFragment;
import com.oblatia.shengpotian.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<IFlytekMusicHeadBean.MusicHeadCols> mDataList = new ArrayList<>();
    private int currentPosition = 0;
    private LayoutInflater inflater;

    private Context mContext;

    public MusicAdapter(FragmentManager fragmentManager, Context context, List<IFlytekMusicHeadBean.MusicHeadCols> mDataList) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        // Kept by reference, so updateData clears and refills the caller's list; the list given to
        // updateData must be a different object.
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * 替换列表数据
     */
    public void updateData(List<IFlytekMusicHeadBean.MusicHeadCols> mList) {
        mDataList.clear();
        // Clears before the copy, so passing the same list object as the held one would leave no
        // entries.
        mDataList.addAll(mList);
        notifyDataSetChanged();
    }


    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_top, container, false);
        }
        // The cast requires tab_top's root view to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(mDataList.get(position).getName());
        int paddingLeftAndRight = DisplayUtil.dipToPix(mContext, 8);
        int textWidth = getTextWidth(textView);

        // Tab width is 1.3 times the measured text plus 8 dp converted to pixels. For example,
        // text measuring 100 px gives (int)(100 * 1.3f) = 130, plus the converted padding.
        int tabWidth = (int) (textWidth * 1.3f) + paddingLeftAndRight;

        textView.setWidth(tabWidth);
        return convertView;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A fresh fragment is built on each call, not reused.
        MusicFragment categoryFragment = new MusicFragment();
        Bundle b = new Bundle();
        // The fragment gets the entry's target id and its index as arguments.
        b.putString(MusicFragment.INTENT_STRING_TABNAME, mDataList.get(position).getTargetid());
        b.putInt(MusicFragment.INTENT_INT_INDEX, position);
        categoryFragment.setArguments(b);
        return categoryFragment;
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // bounds.left is the gap between the drawing origin and the first glyph, so adding the
        // width gives the distance from the origin to the text's right edge.
        return bounds.left + bounds.width();
    }

    /**
     * Positioning an Item
     *
     * @param object
     * @return int
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged drop and recreate
        // all pages, so after updateData the pages match the new entries.
        return PagerAdapter.POSITION_NONE;
    }
}
