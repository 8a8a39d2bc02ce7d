/*
 * Shows locally stored Records rows in a RecyclerView, each with its title, modification day and
 * an icon chosen by record type, plus a per-row bottom menu to edit, rename or delete. Row taps
 * and menu choices both store the holder's adapter position in currentPosition, which the rename
 * dialog, the delete step and the share helpers then use to pick the record from mList. After a
 * delete or rename the rows are reloaded from DB and copied into mList in place through
 * updateData. toShared gates sharing behind membership for some artifact types, and shared hands a
 * file to the system share chooser.
 */
package com.oblatia.shengpotian.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.SelectDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.activity.PublishActivity;
import com.oblatia.shengpotian.util.DB;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.view.HttpUrlEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.RecyclerViewHolder> {
    /**
     * The caller's own list object, not a copy, so updateData's clear and addAll change the list
     * the caller holds too.
     */
    List<Records> mList;
    Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private String type;
    /**
     * Adapter position of the row last tapped or last acted on from its menu; starts at 0 and is
     * read by changeName, the delete branch and the share helpers.
     */
    int currentPosition = 0;
    public RecordsAdapter(Activity activity, List<Records> list) {
        Log.d("TAG--", list.size() + "");
        this.mActivity = activity;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_records_data, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // Set once per holder, but getAdapterPosition is read at click time, so the index is the
        // row's current position even after rebinding; notifyDataSetChanged then rebinds every
        // row.
        holder.item_container.setOnClickListener(v -> {
            currentPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Log.d("TAG---", String.valueOf(position));
        try {
            holder.file_title.setText(mList.get(position).getTitle());
            // The pattern keeps only year, month and day, so two edits on the same day show the
            // same text.
            holder.file_time.setText(TimeUtils.date2String(mList.get(position).getModify(), "yyyy-MM-dd"));

            // Type 0 gets the xieci icon and every other type value gets the qupu icon.
            if (mList.get(position).getType() == 0)
                Glide.with(mActivity).load(R.mipmap.xieci_ic).into(holder.makeRecords);
            else
                Glide.with(mActivity).load(R.mipmap.qupu_ic).into(holder.makeRecords);

            // Re-set on every bind because holders are reused; the menu is built per tap and
            // destroyed on dismiss, and its three entries map to indexes 0, 1 and 2 in the switch
            // below.
            holder.records_more.setOnClickListener(v -> {
                new XPopup.Builder(mActivity).isDarkTheme(false).isDestroyOnDismiss(true).asBottomList("",
                        new String[]{"编辑", "重命名", "删除"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int i, String text) {
                                // The position is taken again when an entry is chosen, not when
                                // the menu opened, so it matches the row if the list shifted
                                // meanwhile.
                                currentPosition = holder.getAdapterPosition();
                                switch (i) {
                                    case 0: {
                                        //跳转写词
                                        Intent intent = new Intent(mActivity, PublishActivity.class);
                                        // Blankj StringUtils.isEmpty treats null and "" alike, so
                                        // a missing title is sent as an empty string rather than
                                        // null.
                                        intent.putExtra("title", StringUtils.isEmpty(mList.get(currentPosition).getTitle()) ? "" : mList.get(currentPosition).getTitle());
                                        // The stored content is wrapped in a single div element
                                        // before being handed to the editor screen.
                                        intent.putExtra("content", "<div>" + mList.get(currentPosition).getContent() + "</div>");
                                        // isFrom 1 together with the record's id, key and artifact
                                        // type tells PublishActivity it is opening an existing
                                        // record.
                                        intent.putExtra("isFrom", 1);
                                        intent.putExtra("id", mList.get(currentPosition).getId());
                                        intent.putExtra("key", mList.get(currentPosition).getKey());
                                        intent.putExtra("artifactType", mList.get(currentPosition).getArtifactType());
                                        mActivity.startActivity(intent);
                                        break;
                                    }
                                    case 1: {
                                        changeName();
                                        break;
                                    }
                                    case 2: {
                                        // After deleting by id, rows are reloaded for the type
                                        // saved under "recordType" in SharedPreferences, falling
                                        // back to 0 when unset.
                                        DB.deleteById(mList.get(currentPosition).getId());
                                        Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                                        //重新查询数据库
                                        List<Records> recordsList = DB.findAll(SPUtils.getInstance().getInt("recordType", 0));
                                        // A non-empty result is copied in through updateData,
                                        // which already notifies; an empty one just clears mList,
                                        // and the notify below covers that case.
                                        if (recordsList.size() > 0) {
                                            updateData(recordsList);
                                        } else {
                                            mList.clear();
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the record's local file either directly or after a membership check; any exception is
     * only printed.
     */
    private void toShared(int position) {
        try {
            Log.d("TAG", "ArtifactType: " + mList.get(position).getArtifactType());
            // Sharing is free when the artifact type is the string "0" or the pay flag is off;
            // otherwise a non-VIP user sees a dialog whose confirm button opens
            // MembershipCenterActivity, and nothing is shared.
            if ("0".equals(mList.get(position).getArtifactType()) || !InitAdConfig.isOpenPayFlag()) {
                shared(mActivity, mList.get(currentPosition).getLocalPath());
            } else {
                if (!ResponseUtils.isVipUser()) {
                    SelectDialog.show(mActivity, "温馨提示", "此功能仅会员使用，去开通会员？", "确定",
                            (dialog, which) -> {
                                Intent intent = new Intent(mActivity, MembershipCenterActivity.class);
                                mActivity.startActivity(intent);
                            }, "取消", (dialog, which) -> {
                            }).setCanCancel(true);
                } else {
                    shared(mActivity, mList.get(currentPosition).getLocalPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重命名
     */
    final void changeName() {
        // Opens an input dialog prefilled with the current title and a hint text; the record is
        // taken from mList again at confirm time using currentPosition.
        new XPopup.Builder(mActivity)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .asInputConfirm("重命名", null,
                        mList.get(currentPosition).getTitle(), "请输入文章新标题",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                Records info = mList.get(currentPosition);
                                // Empty or null input changes nothing and shows no message.
                                if (!StringUtils.isEmpty(text)) {
                                    info.setTitle(text);
                                    // The edited Records object is the same instance held in
                                    // mList, so its title changes in memory before the reload.
                                    DB.saveOrUpdate(info);
                                    Toast.makeText(mActivity, "重命名成功", Toast.LENGTH_SHORT).show();
                                    List<Records> recordsList = DB.findAll(mList.get(currentPosition).getType());
                                    // If the reload comes back empty the list and display are left
                                    // as they were.
                                    if (recordsList.size() > 0) {
                                        updateData(recordsList);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        })
                .show();
    }

    /**
     * 调用系统分享
     */
    public void shared(final Context ctx, String path) {
        // Builds an ACTION_SEND chooser for the file at path; every exception, including a failing
        // FileProvider lookup, is only printed.
        try {
            Log.d("TAG", "shared: " + path);
            // TextUtils.isEmpty also catches null: an empty path posts HttpUrlEvent("1") on the
            // default EventBus instead of sharing, while a non-empty path to a missing file shows
            // a toast naming the path.
            if (TextUtils.isEmpty(path)) {
                EventBus.getDefault().post(new HttpUrlEvent("1"));
                return;
            } else {
                if (!new File(path).exists()) {
                    Toast.makeText(ctx, "路径不存在 path = " + path, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            checkFileUriExposure(); //检查是否需要开启分享权限
            Intent intent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK lets this start from a non-Activity Context as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The wildcard MIME type lets any share target that accepts streams appear in the
            // chooser.
            intent.setType("*/*");
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(ctx, ctx.getPackageName(), new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            ctx.startActivity(Intent.createChooser(intent, "分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置 StrictMode 的 VM 策略
     */
    private void checkFileUriExposure() {
        // On API 18 and later this installs the policy of a fresh, unconfigured VmPolicy builder,
        // replacing whatever VM policy was set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Clears before copying, so list must not be mList itself, or both would end up empty.
     */
    public void updateData(List<Records> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once per holder so binding only sets text and images.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView file_title, file_time;
        private ImageView records_more, makeRecords;
        private LinearLayout item_container;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            file_title = itemView.findViewById(R.id.file_title);
            records_more = itemView.findViewById(R.id.records_more);
            file_time = itemView.findViewById(R.id.file_time);
            makeRecords = itemView.findViewById(R.id.make_record_iv);
            item_container = itemView.findViewById(R.id.item_container);
        }
    }

    /**
     * Receives the adapter position read at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
