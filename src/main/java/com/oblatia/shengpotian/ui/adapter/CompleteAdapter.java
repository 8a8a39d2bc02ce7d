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
 * One course per row: cover, title and duration (row layout shared with SecondAdapter).
 */
public class CompleteAdapter extends RecyclerView.Adapter<CompleteAdapter.RecyclerViewHolder> {
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private OnItemClickListener onItemClickListener;

    public CompleteAdapter(Activity activity, List<VideoInfoBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<VideoInfoBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_second_grade, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.item.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        VideoInfoBean bean = mList.get(position);
        if (TextUtils.isEmpty(bean.getCoverImage())) {
            Glide.with(mActivity).load(R.drawable.no_banner).into(holder.image);
        } else {
            Glide.with(mActivity).load(bean.getCoverImage()).into(holder.image);
        }
        holder.title.setText(bean.getTitle());
        holder.duration.setText(bean.getDuration());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, duration;
        private LinearLayout item;

        public RecyclerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageSecond);
            title = view.findViewById(R.id.txtSecondTitle);
            duration = view.findViewById(R.id.txtSecondType);
            item = view.findViewById(R.id.itemSecond);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
