/*
 * Shows saved records for one of two tabs in a single-column list, reads them from DB by the
 * current type, and opens PublishActivity for a tapped record. onCreate binds views, builds the
 * loading dialog and registers with EventBus before initView runs; onDestroy unregisters.
 * Switching tabs sets type, restyles both tabs, reloads the list and writes the type to
 * preferences under "recordType". HttpUrlEvent messages drive the loading dialog: "1" shows it,
 * and any other message hides it and shows a toast.
 */
package com.oblatia.shengpotian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.dialog.ShapeLoadingDialog;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.ui.adapter.RecordsAdapter;
import com.oblatia.shengpotian.util.DB;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.view.HttpUrlEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RecordsActivity";
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.linWritingWords)
    LinearLayout linWritingWords;
    @BindView(R.id.txtWritingWords)
    TextView txtWritingWords;
    @BindView(R.id.linComposing)
    LinearLayout linComposing;
    @BindView(R.id.txtComposing)
    TextView txtComposing;
    @BindView(R.id.file_view)
    RecyclerView recyclerView;
    @BindView(R.id.none_view)
    LinearLayout none_view;
    private int type = 0; // 0: linWritingWords tab, 1: linComposing tab

    private List<Records> files=new ArrayList<>();
    private RecordsAdapter adapter;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_records);
        // bind must follow setContentView, and setMyBarHeight must follow bind, because topBar is
        // only assigned by the binding.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        // Built once here. onEvent only shows and dismisses this same instance.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("Word生成中...")
                .build();
        // Registration lasts until onDestroy, so events are delivered while the activity is in the
        // background too.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Builds the adapter around the list loaded for the initial type and attaches it. setData then
     * queries the same type again to set list visibility and push data into the adapter.
     */
    private void initView() {
        List<Records> all = DB.findAll(type);
        if (all == null||all.size()==0){
            none_view.setVisibility(View.VISIBLE);
        }else {
            none_view.setVisibility(View.GONE);
        }
        files = all;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        adapter = new RecordsAdapter(this, files);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Taps read from files, the list assigned above. They pass the record's title (an empty
        // string when blank), its content wrapped in a div, isFrom 1, and its id, key and
        // artifactType.
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("title", StringUtils.isEmpty(files.get(position).getTitle()) ? "" : files.get(position).getTitle());
            intent.putExtra("content", "<div>" + files.get(position).getContent() + "</div>");
            intent.putExtra("isFrom",1);
            intent.putExtra("id", files.get(position).getId());
            intent.putExtra("key", files.get(position).getKey());
            intent.putExtra("artifactType", files.get(position).getArtifactType());
            startActivity(intent);
        });
        setData(type);
        SPUtils.getInstance().put("recordType",type);
    }

    /**
     * With an empty result it shows none_view and hides the list, leaving the adapter's previous
     * data in place; with one or more records it hands the new list to adapter.updateData.
     * Exceptions from the query or adapter are printed, and the method returns.
     */
    private void setData(int type) {
        try {
            List<Records> all = DB.findAll(type);
            for (int i = 0; i < all.size(); i++) {
                Records records = all.get(i);
                Log.d(TAG, "setData: "+records.getTitle()+"-----"+records.getId());
            }
            if (all == null||all.size()==0){
                none_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                none_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (all.size() > 0) {
                adapter.updateData(all);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes empty title and content with isFrom 0, in contrast to isFrom 1 and the record fields
     * sent when a list item is tapped.
     */
    private void toEidt() {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("content", "");
        intent.putExtra("isFrom",0);
        startActivity(intent);
    }

    @OnClick({R.id.imageBack, R.id.linWritingWords, R.id.linComposing})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // supportFinishAfterTransition lets a shared-element return transition play before
                // finishing; the two tab cases differ only in the type they set.
                supportFinishAfterTransition();
                break;
            case R.id.linWritingWords:
                type = 0;
                cleanStyleOpen(type, linWritingWords, linComposing, txtWritingWords, txtComposing);
                setData(type);
                SPUtils.getInstance().put("recordType",type);
                adapter.notifyDataSetChanged();
                break;
            case R.id.linComposing:
                type = 1;
                cleanStyleOpen(type, linWritingWords, linComposing, txtWritingWords, txtComposing);
                setData(type);
                SPUtils.getInstance().put("recordType",type);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Any open value other than 0 highlights the second tab. The parameters shadow the fields of
     * the same names, and callers pass those same fields.
     */
    private void cleanStyleOpen(int open, LinearLayout linWritingWords, LinearLayout linComposing, TextView txtWritingWords, TextView txtComposing) {
        if (open == 0) {
            txtWritingWords.setTextColor(getResources().getColor(R.color.color_083C30));
            txtComposing.setTextColor(getResources().getColor(R.color.color_8C9A99));
            linWritingWords.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_s));
            linComposing.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_n));
        } else {
            txtWritingWords.setTextColor(getResources().getColor(R.color.color_8C9A99));
            txtComposing.setTextColor(getResources().getColor(R.color.color_083C30));
            linWritingWords.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_n));
            linComposing.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_s));
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where the dialog and toast must be handled. A
     * null message falls into the else branch, since "1".equals(null) is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HttpUrlEvent event) {
        String msg = event.getMessage();
        try {
            if ("1".equals(msg)) {
                shapeLoadingDialog.show();
            }
            else {
                shapeLoadingDialog.dismiss();
                Toast.makeText(this, "Word 已生成！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the delivery started in onCreate; otherwise the bus would keep a
        // reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
