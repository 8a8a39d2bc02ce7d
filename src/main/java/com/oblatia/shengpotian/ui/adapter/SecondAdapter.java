/*
 * Shows VideoInfoBean items as rows with a cover image, title and duration in a RecyclerView. A
 * row tap records its adapter position in currentPosition, forwards it to the optional listener
 * and rebinds all rows. updateData replaces the contents of the list given to the constructor and
 * addData appends to it, each followed by a full refresh.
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

public class SecondAdapter extends RecyclerView.Adapter<SecondAdapter.RecyclerViewHolder> {
    /**
     * The caller's list object, which updateData and addData change in place.
     */
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private SecondAdapter.OnItemClickListener onItemClickListener;
    /**
     * Written on each row tap with the tapped row's adapter position.
     */
    private int currentPosition = 0;

    public SecondAdapter(Activity activity, List<VideoInfoBean> list) {
        Log.d("TAG--", list.size() + "");
        this.mActivity = activity;
        mList = list;
    }

    public void setOnItemClickListener(SecondAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_second_grade, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // Attached once per holder; the position is read at click time so it stays right after
            // rows move.
            holder.itemSecond.setOnClickListener(v -> {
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
        // A holder marked non-recyclable is not put back into the recycled pool, so rows scrolled
        // in get new holders instead of reused ones.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        try {
            // A null or empty cover URL shows the no_banner drawable in place of a remote image.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.drawable.no_banner).into(holder.imageSecond);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.imageSecond);
            }
            holder.txtSecondTitle.setText(mList.get(position).getTitle());
            // The duration text is shown in the view named txtSecondType.
            holder.txtSecondType.setText(mList.get(position).getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If data is null, addAll throws after the clear, the exception is only printed and the notify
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
     * Appends without clearing, used for adding more rows; null data throws to the caller here.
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
        private ImageView imageSecond;
        private TextView txtSecondTitle, txtSecondType;
        private LinearLayout itemSecond;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageSecond = itemView.findViewById(R.id.imageSecond);
            txtSecondTitle = itemView.findViewById(R.id.txtSecondTitle);
            txtSecondType = itemView.findViewById(R.id.txtSecondType);
            itemSecond = itemView.findViewById(R.id.itemSecond);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
