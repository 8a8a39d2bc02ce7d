/*
 * Builds the personal tab: a name label that starts login when tapped, a membership entry and a
 * settings entry. Each onResume redraws the label from the stored login state. It shows the
 * membership entry only while InitAdConfig's pay flag is on. Login runs in LoginBaseActivity under
 * request code 2457. A returned resultKey is saved as the token, then user info is fetched and
 * stored through ResponseUtils, and the label is refreshed if the fragment is still attached.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.activity.SetUpActivity;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.view.BaseFragment;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import okhttp3.Call;

/**
 * 我的：登录状态、会员中心、设置
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MyFragment";
    private static final String SECTION_STRING = "fragment_string";
    private TextView txtUserName;
    private View linVip;

    public static MyFragment newInstance(String string) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, string);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onSubViewLoaded(LayoutInflater inflater, ViewGroup container) {
        // showLogin uses txtUserName and linVip, which stay null until this method has assigned
        // them.
        View view = inflater.inflate(R.layout.my_fragment_itme, container, false);
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.topBar), getContext());
        txtUserName = view.findViewById(R.id.txtUserName);
        linVip = view.findViewById(R.id.linVip);
        txtUserName.setOnClickListener(this);
        linVip.setOnClickListener(this);
        view.findViewById(R.id.linSetUp).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLogin();
    }

    private void showLogin() {
        // Logged in means a non-empty stored token; otherwise the label offers login or
        // registration.
        txtUserName.setText(ResponseUtils.isLogin() ? ResponseUtils.getUserName() : "登录/注册");
        // GONE rather than INVISIBLE, so the membership row takes no space while the pay flag is
        // off.
        linVip.setVisibility(InitAdConfig.isOpenPayFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtUserName) {
            if (!ResponseUtils.isLogin()) {
                Intent intent = new Intent(getActivity(), LoginBaseActivity.class);
                // The resultKey extra names the key that onActivityResult later reads the token
                // from, so the two strings must match.
                intent.putExtra("myAppId", "spotify");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("appVersion", "1.0.8");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                intent.putExtra("platform", "android");
                // The request code here, in the extra and in onActivityResult must all be equal,
                // or the login result is ignored.
                startActivityForResult(intent, 2457);
            }
        } else if (v.getId() == R.id.linVip) {
            startActivity(new Intent(getContext(), MembershipCenterActivity.class));
        } else if (v.getId() == R.id.linSetUp) {
            startActivity(new Intent(getContext(), SetUpActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is skipped, as when the login screen closes without setting a result;
        // an empty resultKey is skipped as well.
        if (requestCode == 2457 && data != null) {
            String resultKey = data.getStringExtra("resultKey");
            if (!StringUtils.isEmpty(resultKey)) {
                // The token is stored before the fetch because getUserInfo reads it back through
                // ResponseUtils.
                ResponseUtils.setUserToken(resultKey);
                getUserInfo();
            }
        }
    }

    private void getUserInfo() {
        ReqUser reqUser = new ReqUser();
        reqUser.setAppId("spotify");
        reqUser.setToken(ResponseUtils.getUserToken());
        RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged, but the token is already saved, so isLogin is true and
                // the label shows whatever name is stored, possibly empty.
                Log.e(TAG, "getUserInfo: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realResponse)) {
                    // Saves type, end date and name for isVipUser and showLogin; a response that
                    // fails isSuccess leaves the old values in place.
                    RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class).getData();
                    ResponseUtils.setUserType(userInfo.getUserType());
                    ResponseUtils.setExpiresDate(userInfo.getEndDate());
                    ResponseUtils.setUserName(userInfo.getUserName());
                }
                // The reply can arrive after the fragment is detached, and isAdded keeps showLogin
                // from touching views that are gone; it still runs after a failed reply, redrawing
                // from the stored state.
                if (isAdded()) {
                    showLogin();
                }
            }
        });
    }
}
