/*
 * Shows a single-column list of course videos from one category, loaded by one asynchronous
 * RequestGetVideo call. onViewCreated sets the navigation bar colour, makes the status bar
 * full-screen and transparent, and sizes myTopBar. It then calls initView, which starts the
 * request and wires CompleteAdapter over otherList. The response callback decrypts and parses the
 * body and records the total and page count on the first page. It then replaces or appends rows in
 * both otherList and the adapter, and tapping a row opens CourseDetailActivity with that row's
 * details.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.activity.CourseDetailActivity;
import com.oblatia.shengpotian.ui.adapter.CompleteAdapter;
import com.oblatia.shengpotian.ui.adapter.TodayAdapter;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.view.BaseFragment;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CompleteFragment extends BaseFragment implements View.OnClickListener{

    private static String TAG = "CompleteFragment";
    private static final String SECTION_STRING = "fragment_string";
    @BindView(R.id.iKunVideoView)
    RecyclerView iKunVideoView;
    @BindView(R.id.myTopBar)
    View myTopBar;
    private TodayAdapter todayAdapter;
    /**
     * Holds the inflated root; the view parameter of onViewCreated is a separate reference to the
     * same root returned by onSubViewLoaded.
     */
    private View view;
    private int pageIndex = 1;
    /**
     * With pageIndex fixed at 1, a single request asks for up to 80 videos. totalPage is the
     * ceiling of total / 80: total 81 gives 1 + 1 = 2.
     */
    private int pageSize = 80;
    private int total = 0;
    //总页数
    private int totalPage = 1;

    private CompleteAdapter adapter;

    //加载状态--true:加载结束--false:正在加载
    private boolean loadFlag = true;
    /**
     * Backing list for both the adapter and the click handler. On page 1 the callback points it at
     * the response's row list.
     */
    private List<VideoInfoBean> otherList = new ArrayList<>();

    /**
     * Same pattern as CodewordFragment.newInstance: the string goes into the arguments Bundle
     * under SECTION_STRING.
     */
    public static  CompleteFragment newInstance(String fragmentString) {
        CompleteFragment fragment = new CompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, fragmentString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onSubViewLoaded(LayoutInflater inflater, ViewGroup container) {
        // The root is inflated without attaching, and ButterKnife.bind fills myTopBar and
        // iKunVideoView before onViewCreated uses them.
        view = inflater.inflate(R.layout.complete_fragment_itme, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置导航栏颜色
        StatusBarUtil.setNavbarColor(getActivity());
        // 设置全屏 及状态栏为透明色
        StatusBarUtil.setStatusBar(getActivity(), R.color.color_00000000);
        //设置导航栏高度 适配刘海屏幕 动态调整高度
        StatusBarUtil.setMyBarHeight(myTopBar, getContext());
        initView();
    }


    private void initView() {
        // The same literal category id is sent with each tapped row as the "sourceId" extra.
        setVideoList("3076");
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getContext(),1);
        adapter = new CompleteAdapter(getActivity(), otherList);
        iKunVideoView.setLayoutManager(manager);
        iKunVideoView.setAdapter(adapter);
        iKunVideoView.setFocusable(false);
        iKunVideoView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(),CourseDetailActivity.class);
            VideoInfoBean vo = otherList.get(position);
            intent.putExtra("sourceId","3076");
            intent.putExtra("sourceUrl",vo.getLink());
            intent.putExtra("coverImage",vo.getCoverImage());
            intent.putExtra("sourceTitle",vo.getTitle());
            intent.putExtra("sourceKeywords",vo.getKeywords());
            intent.putExtra("sourceDuration",vo.getDuration());
            // mPosition is put as a String here, so a receiver reading it must read a String
            // extra.
            intent.putExtra("mPosition",String.valueOf(position));
            startActivity(intent);
        });
    }

    /**
     * 获取视频数据——课程列表
     */
    private void setVideoList(String categoryId) {
        try {
            Log.d(TAG, "setCourseVideoList: "+categoryId);
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            // This request sets no video type, unlike the three requests in CodewordFragment.
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setAppId("spotify");
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String decryptJsonStr = ResponseBaseUtils.getRealResponse(response);
                    // Logs the full decrypted body before the success check.
                    Log.d(TAG, "返回:"+decryptJsonStr);
                    if (ResponseUtils.isSuccess(decryptJsonStr)) {
                        RespVideoBean resultInfo = new Gson().fromJson(decryptJsonStr,RespVideoBean.class);
                        if (resultInfo != null && "0".equals(resultInfo.getCode())) {
                            if (EmptyUtils.isNotEmpty(resultInfo.getTotal()) && pageIndex == 1) {
                                // Integer.valueOf is unboxed into total; a non-numeric total
                                // throws NumberFormatException in this callback, outside the
                                // surrounding try.
                                total = Integer.valueOf(resultInfo.getTotal());
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            loadFlag = true;
                            if (resultInfo.getRows() != null) {
                                // Page 1 replaces both the list and the adapter data, and later
                                // pages append the same rows to both, so click positions match the
                                // shown rows.
                                if (pageIndex == 1) {
                                    otherList = resultInfo.getRows();
                                    adapter.updateData(resultInfo.getRows());
                                } else {
                                    otherList.addAll(resultInfo.getRows());
                                    adapter.addData(resultInfo.getRows());
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Only defers to the base class; nothing here is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Only defers to the base class; the list and adapter are left for garbage collection with the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only defers to the base class; hiding or showing the fragment does not reload the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
