/*
 * Shows one tab's music items in a single-column RecyclerView and forwards taps either as an
 * EventBus event or into a login flow. onViewCreated reads the tab's target id from the arguments,
 * builds the PromptDialog and calls initView. initView starts the network fetch, then assigns the
 * adapter that the fetch's callback fills with the parsed items. The second item listener starts
 * the login activity for a result with request code 2457. onActivityResult then stores the
 * returned token and fetches the user's profile, caching its type, expiry date and name.
 */
package com.oblatia.shengpotian.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.reqeust.MusicUtils;
import com.oblatia.shengpotian.ui.adapter.MusicDataAdapter;
import com.oblatia.shengpotian.ui.bean.IKunEvent;
import com.oblatia.shengpotian.ui.bean.MusicDataBean;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.view.BaseFragment;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MusicFragment extends BaseFragment {

    public static final String INTENT_INT_INDEX = "intent_int_index";
    /**
     * Argument key under which the caller passes the target id that onViewCreated forwards to the
     * music request.
     */
    public static final String INTENT_STRING_TABNAME = "intent_String_tabname";
    private static final String TAG = "MusicFragment";

    private MusicDataAdapter adapter;
    @BindView(R.id.musicView)
    RecyclerView musicView;
    private PromptDialog promptDialog;

    @Override
    protected View onSubViewLoaded(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.music_fragment_itme, container, false);
        // Binds musicView on the inflated view; initView dereferences it, so binding must happen
        // before onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Backing list for click lookups. The page-1 response list replaces it and later pages are
     * appended, so adapter positions index into it.
     */
    private List<MusicDataBean.MusicItemBean> musicList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() returns null when the fragment was created without arguments, so the
        // creator must always supply a Bundle holding INTENT_STRING_TABNAME.
        Bundle mBundle = getArguments();
        String targetId = mBundle.getString(MusicFragment.INTENT_STRING_TABNAME);
        promptDialog = new PromptDialog(getActivity());
        //设置自定义属性
        promptDialog.setViewAnimDuration(1000);
        initView(targetId);
    }


    /**
     * Paging state: pageIndex selects replace (value 1) or append (any other value) in
     * setMusicList, and totalPage is derived from total and pageSize only while pageIndex is 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;

    private void initView(String targetId) {

        setMusicList(targetId);

        // A span count of 1 lays the items out as a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        // The adapter receives the current musicList reference and the prompt dialog created in
        // onViewCreated.
        adapter = new MusicDataAdapter(getActivity(), getContext(), musicList, promptDialog);
        musicView.setLayoutManager(mLayoutManager);
        musicView.setAdapter(adapter);
        musicView.setFocusable(false);
        // Not focusable and with nested scrolling disabled, the list neither takes focus nor
        // dispatches nested scroll events to a scrolling parent.
        musicView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(position -> {
            if ( musicList != null) {
                // Posts an event with type 1 plus the tapped item's title and audio URL; position
                // must index musicList, which is kept in step with the adapter's data.
                EventBus.getDefault().post(new IKunEvent(1, musicList.get(position).getTitle(),musicList.get(position).getAudiourl()));
            }
        });

        adapter.setOnItemListener(new MusicDataAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the login screen. The extras carry the app id, the request code, the key
                // under which the token returns, the app version, the saved channel number (with a
                // default when absent) and the platform.
                Intent intent = new Intent(getContext(), LoginBaseActivity.class);
                intent.putExtra("myAppId", "spotify");
                // 2457 must match the check in onActivityResult; it is sent both as the result
                // request code and as an extra.
                int requestCode = 2457;
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("appVersion", "1.0.8");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                intent.putExtra("platform", "android");
                startActivityForResult(intent, requestCode);
            }
        });

    }

    /**
     * Fetches the list for targetId. On page 1 the total is read and the list is replaced; on later
     * pages the items are appended to both musicList and the adapter.
     */
    public void setMusicList(String targetId) {
        try {
            MusicUtils.musicData(targetId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    String msg = "TAG \u7f51\u7edc\u9519\u8bef:" + e.getMessage();
                    // Network errors are only logged; the list keeps whatever it showed before.
                    Log.d(TAG, msg);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "onResponse: " + response);
                    if (response != null) {
                        // The body is parsed directly into MusicDataBean; a null result skips
                        // every update.
                        MusicDataBean musicData = new Gson().fromJson(response, MusicDataBean.class);
                        if (musicData != null) {
                            if (EmptyUtils.isNotEmpty(musicData.getTotal()) && pageIndex == 1) {
                                // Integer.valueOf throws NumberFormatException when total is not a
                                // plain integer string.
                                total = Integer.valueOf(musicData.getTotal());
                                // Rounds up to whole pages: total 23 with pageSize 10 gives 23/10
                                // = 2 plus 1 for the remainder 3, so 3 pages; total 20 gives
                                // exactly 2.
                                totalPage = (total / pageSize + (total % pageSize > 0 ? 1 : 0));
                                Log.d(TAG, "\u8fd4\u56de -total :" + total);
                                Log.d(TAG, "\u8fd4\u56de -totalPage :" + totalPage);
                            }

                            if (musicData.getData() != null) {
                                if (pageIndex == 1) {
                                    // On page 1 the field is pointed at the response list, so the
                                    // click handler reads the new items, and the adapter gets that
                                    // same list.
                                    musicList = musicData.getData();
                                    adapter.updateData(musicData.getData());
                                } else {
                                    // Appending to both the field and the adapter keeps click
                                    // positions aligned with what is shown.
                                    musicList.addAll(musicData.getData());
                                    adapter.addData(musicData.getData());
                                }

                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while starting the request are only printed.
            e.printStackTrace();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started in initView is handled; a missing intent or an empty token leaves
        // the login state as it was.
        if (requestCode == 2457) {
            try {
                if (data == null) {
                    return;
                }
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    // The token is stored before getUserInfo, which checks ResponseUtils.isLogin()
                    // and reads the token from the login_token preference.
                    ResponseUtils.setUserToken(resultKey);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getUserInfo() {
        try {
            // When not logged in, no request is sent.
            if (ResponseUtils.isLogin()) {
                ReqUser bean = new ReqUser();
                bean.setAppId("spotify");
                bean.setToken(SPUtils.getInstance().getString("login_token", ""));
                RequestGetUserInfo.getUserInfo(bean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 登陆失败、重新登陆
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is unwrapped first, and it is parsed only when
                        // ResponseUtils reports success.
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG,"getUserInfo resp:"+resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            RespUserInfoBean rub = new Gson().fromJson(resp, RespUserInfoBean.class);

                            //保存用户信息
                            RespUserInfoBean.UserInfo userInfo = rub.getData();
                            // rub.getData() is used without a null check, so a success response
                            // must carry user data.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            ResponseUtils.setUserName(userInfo.getUserName());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
