/*
 * Shows MusicItemBean songs from item_music_data, each row with title, singer, lyric snippet,
 * duration and size texts plus a ring and a download button. Tapping a row records the index and
 * reports it through OnItemClickListener. The ring button opens SetRBTWebViewActivity with the
 * song id. The download button checks login state, the pay flag from InitAdConfig and VIP status
 * before handing the title and audio URL to DownloadUtils with the shared PromptDialog.
 * OnItemListener is called only when a download is tried while not logged in; updateData replaces
 * and addData appends to the list given to the constructor.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.ui.activity.SetRBTWebViewActivity;
import com.oblatia.shengpotian.ui.bean.MusicDataBean;
import com.oblatia.shengpotian.util.DownloadUtils;
import com.oblatia.shengpotian.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class MusicDataAdapter extends RecyclerView.Adapter<MusicDataAdapter.RecyclerViewHolder> {
    /**
     * Receives the row position when the download button is tapped while ResponseUtils reports no
     * login.
     */
    private OnItemListener onItemListener;



    /**
     * The initial ArrayList is replaced by the constructor's list, which is then kept by
     * reference.
     */
    private List<MusicDataBean.MusicItemBean> mDataList = new ArrayList<>();
    /**
     * Passed unchanged to DownloadUtils on every download.
     */
    private PromptDialog promptDialog;
    private int currentPosition = 0;
    private Activity activity;
    private Context mContext;

    public MusicDataAdapter(Activity activity, Context context, List<MusicDataBean.MusicItemBean> mDataList, PromptDialog promptDialog) {
        this.activity = activity;
        this.mContext = context;
        this.mDataList = mDataList;
        this.promptDialog = promptDialog;
    }

    public void updateData(List<MusicDataBean.MusicItemBean> mList) {
        // The argument must be a different object from mDataList, because mDataList is cleared
        // before the copy.
        mDataList.clear();
        mDataList.addAll(mList);
        notifyDataSetChanged();
    }

    public void addData(List<MusicDataBean.MusicItemBean> mList) {
        // Appends for paging and redraws every row rather than just the inserted range.
        mDataList.addAll(mList);
        notifyDataSetChanged();
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_music_data, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(convertView);
        try {
            // Records currentPosition, notifies the listener with the click-time adapter position,
            // then redraws all rows.
            recyclerViewHolder.linMusicData.setOnClickListener(view -> {
                int position = recyclerViewHolder.getAdapterPosition();
                currentPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // These listeners are created again on every bind and capture the bind-time position,
            // so a tap uses the index the row had when it was last bound.
            holder.imageRing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SetRBTWebViewActivity.class);
                    // The target activity receives the song id under the extra key musicId.
                    intent.putExtra("musicId", mDataList.get(position).getId());
                    mContext.startActivity(intent);

                }
            });
            holder.imageDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Checks run in this order: not logged in goes to onItemListener; logged
                        // in with the pay flag on downloads for VIP users and otherwise shows a
                        // toast asking the user to join; logged in with the pay flag off downloads
                        // for everyone.
                        if (!ResponseUtils.isLogin()) {
                            if (onItemListener != null) {
                                onItemListener.onItemClick(position);
                            }
                        } else {
                            if (InitAdConfig.isOpenPayFlag()) {
                                if (ResponseUtils.isVipUser()) {
                                    DownloadUtils.setDownload(mContext, mDataList.get(position).getTitle(), mDataList.get(position).getAudiourl(), promptDialog);
                                } else {
                                    Toast.makeText(mContext, "您还不是会员，无法提供下载服务！请开通会员后重试", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DownloadUtils.setDownload(mContext, mDataList.get(position).getTitle(), mDataList.get(position).getAudiourl(), promptDialog);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Both texts put "0." before the duration value; a duration of 35 shows as 0.35MB for
            // size and 0.35 for time.
            holder.txtSize.setText("0." + mDataList.get(position).getDuration() + "MB");
            holder.txtTime.setText("0." + mDataList.get(position).getDuration());
            holder.txtLyric.setText(mDataList.get(position).getAword());
            holder.txtSongTitle.setText(mDataList.get(position).getTitle());
            holder.txtSinger.setText(mDataList.get(position).getSinger());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }


    private void setDownloads() {
    }


    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView txtSize;
        private TextView txtSinger;
        private TextView txtSongTitle;
        private TextView txtTime;
        private TextView txtLyric;
        private LinearLayout linHot;
        private TextView txtType;
        private ImageView imageRing;
        private ImageView imageDownload;
        private LinearLayout linMusicData;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtSize = (TextView) itemView.findViewById(R.id.txtSize);
            txtSinger = (TextView) itemView.findViewById(R.id.txtSinger);
            txtSongTitle = (TextView) itemView.findViewById(R.id.txtSongTitle);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtLyric = (TextView) itemView.findViewById(R.id.txtLyric);
            linHot = (LinearLayout) itemView.findViewById(R.id.linHot);
            txtType = (TextView) itemView.findViewById(R.id.txtType);
            imageRing = (ImageView) itemView.findViewById(R.id.imageRing);
            imageDownload = (ImageView) itemView.findViewById(R.id.imageDownload);
            linMusicData = (LinearLayout) itemView.findViewById(R.id.linMusicData);

        }
    }
}
