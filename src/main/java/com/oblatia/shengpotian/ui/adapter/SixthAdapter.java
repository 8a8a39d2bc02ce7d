/*
 * Shows VideoInfoBean items as rows with a cover image, title and duration, using the
 * item_sixth_grade layout. A row tap records its adapter position in currentPosition, forwards it
 * to the optional listener and rebinds every row. updateData replaces the contents of the
 * constructor's list and addData appends to it, each followed by a full refresh.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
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

public class SixthAdapter extends RecyclerView.Adapter<SixthAdapter.RecyclerViewHolder> {
    /**
     * The caller's list object, which updateData and addData change in place.
     */
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private SixthAdapter.OnItemClickListener onItemClickListener;
    /**
     * Written on each row tap with the tapped row's adapter position.
     */
    private int currentPosition = 0;

    public SixthAdapter(Activity activity, List<VideoInfoBean> list) {
        Log.d("TAG--", list.size() + "");
        this.mActivity = activity;
        mList = list;
    }

    public void setOnItemClickListener(SixthAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sixth_grade, null);
        SixthAdapter.RecyclerViewHolder holder = new SixthAdapter.RecyclerViewHolder(view);
        try {
            // Attached once per holder; the position is read at click time so it stays right after
            // rows move.
            holder.itemSixth.setOnClickListener(v -> {
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Non-recyclable holders are kept out of the recycled pool, so new rows get new holders
        // rather than reused ones.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        try {
            // A null or empty cover URL falls back to the no_banner drawable.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.drawable.no_banner).into(holder.imageSixth);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.imageSixth);
            }
            holder.txtSixthTitle.setText(mList.get(position).getTitle());
            // The duration text is shown in the view named txtSixthType.
            holder.txtSixthType.setText(mList.get(position).getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With null data, addAll throws after the clear, the exception is only printed and the notify
     * is skipped, leaving the list empty.
     */
    public void updateData(List<VideoInfoBean> data) {
        try {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing; null data throws to the caller here.
     */
    public void addData(List<VideoInfoBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageSixth;
        private TextView txtSixthTitle, txtSixthType;
        private LinearLayout itemSixth;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageSixth = itemView.findViewById(R.id.imageSixth);
            txtSixthTitle = itemView.findViewById(R.id.txtSixthTitle);
            txtSixthType = itemView.findViewById(R.id.txtSixthType);
            itemSixth = itemView.findViewById(R.id.itemSixth);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
