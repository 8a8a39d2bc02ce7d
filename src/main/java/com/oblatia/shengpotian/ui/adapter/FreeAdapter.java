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
 * 免费课程（item_free）
 */
public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.RecyclerViewHolder> {
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private FreeAdapter.OnItemClickListener onItemClickListener;

    public FreeAdapter(Activity activity, List<VideoInfoBean> list) {
        mActivity = activity;
        mList = list;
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

    public void setOnItemClickListener(FreeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_free, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.itemFree.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        VideoInfoBean vo = mList.get(position);
        if (TextUtils.isEmpty(vo.getCoverImage())) {
            Glide.with(mActivity).load(R.drawable.no_banner).into(holder.imageFree);
        } else {
            Glide.with(mActivity).load(vo.getCoverImage()).fitCenter().into(holder.imageFree);
        }
        holder.itemTitle.setText(vo.getTitle());
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTitle;
        private ImageView imageFree;
        private LinearLayout itemFree;

        public RecyclerViewHolder(View view) {
            super(view);
            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.imageFree = view.findViewById(R.id.imageFree);
            this.itemFree = view.findViewById(R.id.itemFree);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
