/*
 * Lists VideoInfoBean entries as cards from item_home_page_music, each showing a cover image, a
 * title and up-vote text. onCreateViewHolder wires a tap on the card container. The tap records
 * the index in currentPosition, forwards it to OnItemClickListener and redraws all rows.
 * onBindViewHolder loads the cover with Glide and fills the two text views. The updateData and
 * addData overloads replace or append to the list handed to the constructor, then redraw the whole
 * list; some of them also set currentPosition.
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

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.RecyclerViewHolder> {
    /**
     * Kept by reference, so clearing or appending here also changes the list the caller passed in.
     */
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public HomePageAdapter(Activity activity, List<VideoInfoBean> mList) {
        // The list must not be null, since its size is read here before it is stored.
        Log.d("TAG--", "" + mList.size());
        this.mActivity = activity;
        this.mList = mList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_page_music, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(convertView);
        try {
            recyclerViewHolder.itemMoto.setOnClickListener(view -> {
                // Looked up at tap time so the index matches the row the holder currently shows;
                // the listener is called before the redraw.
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
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another row.
        holder.setIsRecyclable(false);
        try {
            // TextUtils.isEmpty is true for both null and empty text, so a missing cover URL shows
            // the no_banner drawable instead of a network load.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.drawable.no_banner).into(holder.imageMoto);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.imageMoto);
            }
            holder.txtTitle.setText(mList.get(position).getTitle());
            holder.txtGiveUp.setText(mList.get(position).getUpVote());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<VideoInfoBean> list, int position) {
        try {
            // The argument must be a different object from mList, because mList is cleared before
            // the new items are copied in.
            mList.clear();
            mList.addAll(list);
            this.currentPosition = position;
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

    /**
     * Replaces the entries but leaves currentPosition as it was.
     */
    public void updateData(List<VideoInfoBean> videoInfoList) {
        try {
            mList.clear();
            mList.addAll(videoInfoList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<VideoInfoBean> list, int position) {
        // currentPosition is set before the append and is not checked against the new list size.
        this.currentPosition = position;
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageMoto;
        private TextView txtGiveUp;
        private TextView txtTitle;
        private LinearLayout itemMoto;

        public RecyclerViewHolder(View view) {
            super(view);
            imageMoto = (ImageView) view.findViewById(R.id.imageMoto);
            txtGiveUp = (TextView) view.findViewById(R.id.txtGiveUp);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            itemMoto = (LinearLayout) view.findViewById(R.id.itemMoto);
        }
    }
}
