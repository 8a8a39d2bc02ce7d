/*
 * Shows a list of HeadPortraitBean bitmaps in a RecyclerView, one image per row from layout
 * item_first_grade. onCreateViewHolder attaches a tap handler to each row. The handler stores the
 * tapped index in currentPosition, reports it through OnItemClickListener and redraws every row.
 * onBindViewHolder then only sets each row's bitmap. The updateData overloads and addData replace,
 * extend or re-point the held list, and each ends with notifyDataSetChanged.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.bean.HeadPortraitBean;

import java.util.List;

public class HeadPortraitAdapter extends RecyclerView.Adapter<HeadPortraitAdapter.RecyclerViewHolder> {
    /**
     * Kept by reference from the constructor, not copied, so updateData and addData change the
     * caller's list too.
     */
    private List<HeadPortraitBean> mList;
    private Activity mActivity;
    /**
     * Index of the last tapped row, or the position passed to the constructor or updateData; it
     * starts at 0.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public HeadPortraitAdapter(Activity activity, List<HeadPortraitBean> mList, int currentPosition) {
        this.currentPosition = currentPosition;
        this.mActivity = activity;
        this.mList = mList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_first_grade, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(convertView);
        try {
            recyclerViewHolder.itemFirst.setOnClickListener(view -> {
                // Read when the tap happens rather than when the holder is created, so it reflects
                // the row the holder is bound to at that moment.
                int position = recyclerViewHolder.getAdapterPosition();
                currentPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Keeps this holder out of RecyclerView's recycled pool, so it is not handed to another
        // row for reuse.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        try {
            // A null entry or an index outside the list throws here, and the exception is only
            // printed.
            holder.imageFirst.setImageBitmap(mList.get(position).getBitmap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<HeadPortraitBean> list, int position) {
        try {
            this.currentPosition = position;
            // The argument must be a different object from mList: mList is cleared before the
            // copy, so passing the same list would leave it empty.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateData(List<HeadPortraitBean> list) {
        try {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateData(int position) {
        try {
            this.currentPosition = position;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<HeadPortraitBean> list) {
        // Appends without clearing and redraws every row, not just the inserted range.
        mList.addAll(list);
        notifyDataSetChanged();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageFirst;
        private LinearLayout itemFirst;

        public RecyclerViewHolder(View view) {
            super(view);
            imageFirst = (ImageView) view.findViewById(R.id.imageFirst);
            itemFirst = (LinearLayout) view.findViewById(R.id.itemFirst);
        }
    }
}
