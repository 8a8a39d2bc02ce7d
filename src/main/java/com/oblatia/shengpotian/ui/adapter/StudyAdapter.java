/*
 * Shows VideoInfoBean items as rows with a cover image and a title in a RecyclerView. A row tap
 * stores its adapter position in currentPosition, forwards it to the optional listener and rebinds
 * all rows. updateData replaces the contents of the list handed to the constructor and addData
 * appends to it, both followed by a full refresh.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblatia.shengpotian.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.RecyclerViewHolder> {
    /**
     * The initial empty ArrayList is replaced by the caller's list in the constructor, so that
     * list object is the one later cleared and filled.
     */
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private Context mContext;
    private int currentPosition = 0;
    private StudyAdapter.OnItemClickListener onItemClickListener;

    public StudyAdapter(Context context, List<VideoInfoBean> list) {
        mContext = context;
        mDataList = list;
    }

    /**
     * No try block here: null data or a null list throws to the caller.
     */
    public void updateData(List<VideoInfoBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(StudyAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_code_word_study, null);
        StudyAdapter.RecyclerViewHolder holder = new StudyAdapter.RecyclerViewHolder(view);
        try {
            // Attached once per holder, with the position read at click time so it stays right
            // after rows move.
            holder.itemStudy.setOnClickListener(v -> {
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(StudyAdapter.RecyclerViewHolder holder, int position) {
        try {
            // A null or empty cover URL shows the no_banner drawable instead of a remote image.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.drawable.no_banner).into(holder.imageStudy);
            } else {
                // fitCenter scales the whole cover to fit inside the view, keeping its aspect
                // ratio.
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.imageStudy);
            }

            holder.itemTitle.setText(mDataList.get(position).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so an adapter built with null shows no rows instead of
        // failing here.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Declared static, so the holder keeps no reference to the adapter; the click lambda in
     * onCreateViewHolder reaches the adapter instead.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTitle;
        private ImageView imageStudy;
        private LinearLayout itemStudy;


        public RecyclerViewHolder(View view) {
            super(view);
            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.imageStudy = view.findViewById(R.id.imageStudy);
            this.itemStudy = view.findViewById(R.id.itemStudy);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
