/*
 * Paints one swatch per FontColorBean, using its color resource as the background. It sends the
 * tapped swatch's adapter position to an optional listener, and the caller maps that position back
 * into the list it passed in.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.bean.FontColorBean;

import java.util.List;

/**
 * 字体颜色色块
 */
public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.RecyclerViewHolder> {

    private Context mContext;

    private List<FontColorBean> mList;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FontColorAdapter(Context context, List<FontColorBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the item layout's own layout
        // params, and RecyclerView then attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_font_color, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.fontColorView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // getFontColor holds a @ColorRes id, not an ARGB value, so it is resolved through
        // ContextCompat first.
        holder.fontColorView.setBackgroundColor(ContextCompat.getColor(mContext, mList.get(position).getFontColor()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no swatches.
        return mList == null ? 0 : mList.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        View fontColorView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            fontColorView = itemView.findViewById(R.id.font_color_view);
        }
    }
}
