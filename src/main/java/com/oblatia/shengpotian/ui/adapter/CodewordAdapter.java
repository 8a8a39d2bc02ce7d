/*
 * A RecyclerView adapter that shows each VideoInfoBean as a grid cell with a cover image and a
 * title. It reports taps by adapter position to an optional listener. It keeps the caller's list
 * object itself and changes it in place through updateData and addData, and each change is
 * followed by a full notifyDataSetChanged refresh. Each holder gets its click listener once, when
 * it is created, so the position is read at tap time rather than frozen at first bind.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;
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

import java.util.List;

/**
 * 歌词课程与免费课程的格子（item_code_word）
 */
public class CodewordAdapter extends RecyclerView.Adapter<CodewordAdapter.RecyclerViewHolder> {
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private CodewordAdapter.OnItemClickListener onItemClickListener;

    public CodewordAdapter(Activity activity, List<VideoInfoBean> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Clears and refills the same list object passed to the constructor, so that list must be
     * non-null and mutable, and the caller sees the new contents too.
     */
    public void updateData(List<VideoInfoBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CodewordAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_code_word, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.itemCodeWord.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        VideoInfoBean vo = mList.get(position);
        // TextUtils.isEmpty treats a null and an empty cover URL the same way, and both fall back
        // to the bundled no_banner drawable.
        if (TextUtils.isEmpty(vo.getCoverImage())) {
            Glide.with(mActivity).load(R.drawable.no_banner).into(holder.imageCodeWord);
        } else {
            Glide.with(mActivity).load(vo.getCoverImage()).fitCenter().into(holder.imageCodeWord);
        }
        holder.itemTitle.setText(vo.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return mList != null ? mList.size() : 0;
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTitle;
        private ImageView imageCodeWord;
        private LinearLayout itemCodeWord;

        public RecyclerViewHolder(View view) {
            super(view);
            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.imageCodeWord = view.findViewById(R.id.imageCodeWord);
            this.itemCodeWord = view.findViewById(R.id.itemCodeWord);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
