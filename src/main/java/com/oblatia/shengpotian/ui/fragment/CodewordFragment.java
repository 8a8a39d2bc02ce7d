/*
 * Builds a screen of three three-column grids of course videos: lyrics, composing and free. Each
 * grid is filled by one asynchronous RequestGetVideo call with its own category id. onViewCreated
 * sizes the top bar and shows the membership row only when InitAdConfig's pay flag is on. It then
 * sets up the lyrics, composing and free grids in that order. Each set-up starts its request
 * before creating its adapter, and the callback that later uses the adapter runs only after the
 * request call has returned. Each callback decrypts and parses the response, then replaces or
 * appends rows in both its backing list and its adapter.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.ui.activity.CourseDetailActivity;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.adapter.CodewordAdapter;
import com.oblatia.shengpotian.ui.adapter.FreeAdapter;
import com.oblatia.shengpotian.ui.adapter.StudyAdapter;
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

public class CodewordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used only as a log tag by the three request callbacks and their error handlers.
     */
    private static String TAG = "CodewordFragment";
    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String SECTION_STRING = "fragment_string";

    //歌词
    @BindView(R.id.lyricsView)
    RecyclerView lyricsView;
    //作曲
    @BindView(R.id.composingView)
    RecyclerView composingView;
    //免费课程
    @BindView(R.id.freeView)
    RecyclerView freeView;
    @BindView(R.id.txtTitleDate01)
    TextView txtTitleDate01;
    @BindView(R.id.txtTitleDate02)
    TextView txtTitleDate02;
    //切换会员版
    @BindView(R.id.linVipHome)
    LinearLayout linVipHome;
    //状态栏
    @BindView(R.id.topBar)
    View topBar;

    /**
     * The three adapters are created in their init methods and read by the matching callbacks, so
     * each must be assigned before a response is handled.
     */
    private CodewordAdapter adapter;
    private StudyAdapter studyAdapter;
    private FreeAdapter freeAdapter;
    //歌词
    private List<VideoInfoBean> lyricsList = new ArrayList<>();
    //免费
    private List<VideoInfoBean> freeList = new ArrayList<>();
    //作曲
    private List<VideoInfoBean> composingList = new ArrayList<>();

    /**
     * Paging state for the lyrics grid. pageIndex is never changed in this class, so every lyrics
     * response takes the replace branch. totalPage is the ceiling of total / pageSize: total 7
     * with pageSize 3 gives 2 + 1 = 3.
     */
    private int currentTabIndex = 0;
    private int pageIndex = 1;
    private int pageSize = 3;
    private int total = 0;
    //总页数
    private int totalPage = 1;

    /**
     * Separate paging state for the composing grid, read only by getComposingVideoList and its
     * callback, so composing paging does not disturb the lyrics fields.
     */
    private int currentTabIndex2 = 0;
    private int pageIndex2 = 1;
    private int pageSize2 = 3;
    private int total2 = 0;
    //总页数
    private int totalPage2 = 1;
    //加载状态--true:加载结束--false:正在加载
    private boolean loadFlag = true;
    /**
     * Set to true by the success path of each of the three callbacks, whichever finishes.
     */
    private boolean showMore = true;

    //歌词
    private String lyricsId = "3240";
    //作曲
    private String composingId = "3241";


    /**
     * Builds the fragment through the no-argument constructor and puts the string in the arguments
     * Bundle, which the framework keeps when it recreates the fragment.
     */
    public static CodewordFragment newInstance(String fragmentString) {
        CodewordFragment fragment = new CodewordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, fragmentString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onSubViewLoaded(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container. ButterKnife.bind then fills the @BindView
        // fields and the linVipHome click listener, and it must run before onViewCreated touches
        // any of them.
        View view = inflater.inflate(R.layout.codeword_fragment_itme, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置导航栏高度 适配刘海屏幕 动态调整高度
        StatusBarUtil.setMyBarHeight(topBar, getContext());
        // The pay flag is read once, when the view is created; the row's visibility is not
        // revisited if the flag changes later.
        if (InitAdConfig.isOpenPayFlag()) {
            linVipHome.setVisibility(View.VISIBLE);
        } else {
            linVipHome.setVisibility(View.GONE);
        }
        //歌词
        initLyrics();
        //作曲
        initComposing();
        //免费
        initFree();
    }



    /**
     * Free grid: three columns over freeList with FreeAdapter. Unlike the lyrics and composing
     * grids, its taps never check VIP status.
     */
    private void initFree(){
        getFreeVideoList("3499");
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        freeView.setLayoutManager(manager);
        freeAdapter = new FreeAdapter(getActivity(), freeList);
        freeView.setAdapter(freeAdapter);
        //设置固定大小
        freeView.setHasFixedSize(true);
        //不滚动
        freeView.setNestedScrollingEnabled(false);
        freeAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getContext(), CourseDetailActivity.class);
            // position indexes freeList, which the callback replaces with the same row list it
            // hands to updateData, so the indexes line up with what the adapter shows.
            VideoInfoBean vo = freeList.get(position);
            intent.putExtra("sourceId",vo.getVideoId());
            intent.putExtra("sourceUrl",vo.getLink());
            intent.putExtra("coverImage",vo.getCoverImage());
            intent.putExtra("sourceTitle",vo.getTitle());
            intent.putExtra("sourceViews",vo.getUpVote());
            intent.putExtra("sourceDuration",vo.getDuration());
            // The category id is repeated as a literal here and matches the one passed to
            // getFreeVideoList above.
            intent.putExtra("sourceItemId","3499");
            intent.putExtra("mPosition",position);
            startActivity(intent);
        });
    }

    /**
     * 免费课程
     * @param categoryId
     */
    public void getFreeVideoList(String categoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            // Page size and index are fixed literals here rather than the paging fields, so each
            // call asks for the first three videos of the category.
            reqVideoBean.setPageSize(String.valueOf(3));
            reqVideoBean.setPageIndex(String.valueOf(1));
            reqVideoBean.setVideoType("0");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setAppId("spotify");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // getRealResponse turns the raw body into the JSON string. Success is then
                    // checked twice: once by ResponseUtils on the string, then on the parsed code
                    // being "0".
                    String decryptJsonStr = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(decryptJsonStr)) {
                        RespVideoBean resultInfo = new Gson().fromJson(decryptJsonStr,RespVideoBean.class);
                        if (resultInfo != null && "0".equals(resultInfo.getCode())) {
                            loadFlag = true;
                            if (resultInfo.getRows() != null) {
                                if (pageIndex == 1) {
                                    // On the first page the field is pointed at the response's own
                                    // list, and later appends go into that list.
                                    freeList = resultInfo.getRows();
                                    freeAdapter.updateData(resultInfo.getRows());
                                } else {
                                    freeList.addAll(resultInfo.getRows());
                                    freeAdapter.addData(resultInfo.getRows());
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

    //歌词
    private void initLyrics() {
        // The request is started first; its callback fills lyricsList and CodewordAdapter once the
        // response arrives.
        getLyricsVideoList(lyricsId);
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        adapter = new CodewordAdapter(getActivity(), lyricsList);
        lyricsView.setLayoutManager(manager);
        lyricsView.setAdapter(adapter);
        lyricsView.setFocusable(false);
        lyricsView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(position -> {
            // Non-VIP users are sent to the membership center only while the pay flag is on. With
            // the flag off, everyone reaches CourseDetailActivity.
            if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                startActivity(new Intent(getContext(), MembershipCenterActivity.class));
            } else {
                Intent intent = new Intent(getActivity(),CourseDetailActivity.class);
                // lyricsList is replaced on page 1 and appended to on later pages together with
                // the adapter, so the tapped position maps to the same row.
                VideoInfoBean vo = lyricsList.get(position);
                intent.putExtra("sourceId",vo.getVideoId());
                intent.putExtra("sourceUrl",vo.getLink());
                intent.putExtra("coverImage",vo.getCoverImage());
                intent.putExtra("sourceTitle",vo.getTitle());
                intent.putExtra("sourceKeywords",vo.getKeywords());
                intent.putExtra("sourceDuration",vo.getDuration());
                startActivity(intent);
            }

        });
    }

    /**
     * 获取歌词课程列表
     * @param categoryId
     */
    public void getLyricsVideoList(String categoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            // With the defaults this asks for page 1 of size 3.
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            reqVideoBean.setVideoType("0");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setAppId("spotify");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String decryptJsonStr = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(decryptJsonStr)) {
                        RespVideoBean resultInfo = new Gson().fromJson(decryptJsonStr,RespVideoBean.class);
                        if (resultInfo != null && "0".equals(resultInfo.getCode())) {
                            // The total is read only on the first page, so later pages keep the
                            // first count and page total.
                            if (EmptyUtils.isNotEmpty(resultInfo.getTotal()) && pageIndex == 1) {
                                // A non-numeric total throws here. The outer try does not catch
                                // it, because this callback runs after getLyricsVideoList has
                                // returned.
                                total = Integer.parseInt(resultInfo.getTotal());
                                // Ceiling division: total 10 with pageSize 3 gives 3 + 1 = 4
                                // pages, and total 9 gives exactly 3.
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            loadFlag = true;
                            if (resultInfo.getRows() != null) {
                                // Page 1 replaces both the field and the adapter data; later pages
                                // append the same rows to both.
                                if (pageIndex == 1) {
                                    lyricsList = resultInfo.getRows();
                                    adapter.updateData(resultInfo.getRows());
                                } else {
                                    lyricsList.addAll(resultInfo.getRows());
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

    //作曲
    private void initComposing() {
        // Same layout as the lyrics grid, but with StudyAdapter over composingList and the second
        // set of paging fields.
        getComposingVideoList(composingId);
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        studyAdapter = new StudyAdapter(getActivity(), composingList);
        composingView.setLayoutManager(manager);
        composingView.setAdapter(studyAdapter);
        composingView.setFocusable(false);
        composingView.setNestedScrollingEnabled(false);
        studyAdapter.setOnItemClickListener(position -> {
            // Same gate as the lyrics grid: non-VIP users are sent to MembershipCenterActivity
            // only while the pay flag is on.
            if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                startActivity(new Intent(getContext(), MembershipCenterActivity.class));
            } else {
                Intent intent = new Intent(getActivity(),CourseDetailActivity.class);
                VideoInfoBean vo = composingList.get(position);
                intent.putExtra("sourceId",vo.getVideoId());
                intent.putExtra("sourceUrl",vo.getLink());
                intent.putExtra("coverImage",vo.getCoverImage());
                intent.putExtra("sourceTitle",vo.getTitle());
                intent.putExtra("sourceKeywords",vo.getKeywords());
                intent.putExtra("sourceDuration",vo.getDuration());
                startActivity(intent);
            }
        });

    }

    /**
     * 获取作曲课程列表
     * @param categoryId
     */
    public void getComposingVideoList(String categoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            // Sends pageSize2 and pageIndex2, by default page 1 of size 3.
            reqVideoBean.setPageSize(String.valueOf(pageSize2));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex2));
            reqVideoBean.setVideoType("0");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setAppId("spotify");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String decryptJsonStr = ResponseBaseUtils.getRealResponse(response);
                    // Logs the whole decrypted body before the success check, so even failed
                    // responses appear in the log.
                    Log.d(TAG, "作曲: " + decryptJsonStr);
                    if (ResponseUtils.isSuccess(decryptJsonStr)) {
                        RespVideoBean resultInfo = new Gson().fromJson(decryptJsonStr,RespVideoBean.class);
                        if (resultInfo != null && "0".equals(resultInfo.getCode())) {
                            // As in the lyrics callback, a non-numeric total throws in parseInt
                            // outside the surrounding try, because this runs after
                            // getComposingVideoList has returned.
                            if (EmptyUtils.isNotEmpty(resultInfo.getTotal()) && pageIndex2 == 1) {
                                total2 = Integer.parseInt(resultInfo.getTotal());
                                // total2 of 5 with pageSize2 3 gives 1 + 1 = 2 pages.
                                totalPage2 = total2 / pageSize2 + (total2 % pageSize2 > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total2);
                                Log.d(TAG, "返回 -totalPage :" + totalPage2);
                            }
                            loadFlag = true;
                            if (resultInfo.getRows() != null) {
                                // The replace or append choice follows pageIndex2, keeping
                                // composingList and the adapter in step for the click handler.
                                if (pageIndex2 == 1) {
                                    composingList = resultInfo.getRows();
                                    studyAdapter.updateData(resultInfo.getRows());
                                } else {
                                    composingList.addAll(resultInfo.getRows());
                                    studyAdapter.addData(resultInfo.getRows());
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
     * Called through the debouncing listener attached to linVipHome at bind time. Any other view
     * id reaches default and does nothing.
     */
    @Override
    @OnClick({R.id.linVipHome})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linVipHome:
                startActivity(new Intent(getContext(), MembershipCenterActivity.class));
                break;
            default:
                break;
        }
    }
}
