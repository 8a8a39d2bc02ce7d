/*
 * Renders RechageBean plans as cards from membership_center_vip_item, with one card highlighted as
 * the current choice. A tap on a card's container stores its index in currentPosition, notifies
 * OnItemClickListener and redraws everything. onBindViewHolder styles each card by comparing its
 * position with currentPosition. The selected card gets the highlighted background and dark text
 * colors, and the others get a plain background and white text. Both branches show the same name,
 * struck-through list price, sale price and savings, and the first card starts selected because
 * currentPosition begins at 0.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.shengpotian.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class MembershipCenterAdapter extends RecyclerView.Adapter<MembershipCenterAdapter.RecyclerViewHolder> {

    private Activity mActivity;

    /**
     * Kept by reference from the constructor; updateData clears and refills this same list.
     */
    private List<RechageBean> mList;

    /**
     * Index of the highlighted card; 0 at start, so the first plan shows as selected before any
     * tap.
     */
    private int currentPosition = 0;

    private OnItemClickListener onItemClickListener;

    private String type;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MembershipCenterAdapter(Activity activity, List<RechageBean> list) {
        // The list must not be null, since its size is logged before it is stored.
        Log.d("TAG--", "" + list.size());
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.membership_center_vip_item, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        recyclerViewHolder.itemContainer.setOnClickListener(view1 -> {
            // Taken at tap time so the stored index is the row the holder shows now.
            int position = recyclerViewHolder.getAdapterPosition();
            currentPosition = position;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
            // A full redraw is needed because both the newly selected card and the previously
            // selected one change style.
            notifyDataSetChanged();
        });
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Keeps the holder out of the recycled pool, so it is not reused for another row.
        holder.setIsRecyclable(false);

        Log.d("TAG---", String.valueOf(position));
        try {
        // The description is set for every card, whether selected or not.
        holder.txtDescription.setText(mList.get(position).getDescription());

            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());

                // The list price follows a fixed prefix label, and the next lines strike it
                // through.
                holder.priceView.setText("原价:¥" + mList.get(position).getPrice());

                Log.d("TAG", "h返回2: " + mList.get(position).getSignType());
                holder.salePriceView.setText(mList.get(position).getSalePrice() + "");
                // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is passed along with
                // STRIKE_THRU_TEXT_FLAG to keep the struck-through text smooth.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
                // Savings is list price minus sale price. For example, a price of 30 and a sale
                // price of 18 give 12, formatted by String.valueOf for the fields' numeric type.
                String saving = String.valueOf(mList.get(position).getPrice() - mList.get(position).getSalePrice());
                holder.tvPtonts.setText("立省" + saving);
                // The tvSonter badge shows only when the first card is the selected one; any other
                // selected card, and every unselected card, hides it.
                if(position==0){
                    holder.tvSonter.setVisibility(View.VISIBLE);
                }else{
                    holder.tvSonter.setVisibility(View.GONE);
                }
                // Selected style: the highlighted card background, dark title, coin and sale-price
                // text, grey list price and dark savings text.
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.membership_center_rel_itme));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_883309));
                holder.tvGoldCoin.setTextColor(mActivity.getResources().getColor(R.color.color_883309));

                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_B8BCC2));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_883309));
                holder.linProvince.setBackground(mActivity.getResources().getDrawable(R.drawable.vip_establish_a_province_off));
               holder.tvPtonts.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            } else {

                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价:¥" + mList.get(position).getPrice());

                holder.salePriceView.setText(mList.get(position).getSalePrice() + "");
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
                String saving = String.valueOf(mList.get(position).getPrice() - mList.get(position).getSalePrice());
                holder.tvPtonts.setText("立省" + saving);
                // Unselected style: plain card background, white title, coin, sale-price and
                // savings text, and the grey list price unchanged.
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.tvSonter.setVisibility(View.GONE);
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tvGoldCoin.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_B8BCC2));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.linProvince.setBackground(mActivity.getResources().getDrawable(R.drawable.vip_establish_a_province_no));
                 holder.tvPtonts.setTextColor(mActivity.getResources().getColor(R.color.white));
            }

        } catch (Exception e) {
            // A failure partway through, such as a null bean, is logged, and the card is left
            // partly filled and styled.
            Log.d("TAG", "h返回2: "+e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<RechageBean> list) {
        // The argument must be a different object from mList, because mList is cleared before the
        // copy.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private TextView txtDescription;
        private TextView tvGoldCoin;
        private RelativeLayout itemContainer;
       private TextView tvPtonts;
       private  LinearLayout linProvince;
       private LinearLayout tvSonter;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.rechage_item_title);
            priceView = (TextView) itemView.findViewById(R.id.rechage_item_price);
            salePriceView = (TextView) itemView.findViewById(R.id.salePriceView);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            tvGoldCoin = (TextView) itemView.findViewById(R.id.tvGoldCoin);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            tvPtonts = (TextView) itemView.findViewById(R.id.tvPtonts);
            linProvince = (LinearLayout) itemView.findViewById(R.id.linProvince);
             tvSonter = (LinearLayout) itemView.findViewById(R.id.tvSonter);

        }
    }


}
