/*
 * Collects a report text and a contact and submits them as feedback. onCreate binds the views and
 * prepares a PromptDialog, and initView attaches a watcher that updates the character counter and
 * trims input beyond wordLimitNum. A tap on submit runs submitFeedBack, which checks the fields
 * and schedules sendMsg on the shared Handler. sendMsg builds the request, sends it and shows the
 * result in the dialog, and on success it clears both fields.
 */
package com.oblatia.shengpotian.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.widget.DeviceUuidFactory;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;
import com.zsxf.framework.util.ValidUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class ReportActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ReportActivity";
    /**
     * Created in onCreate and used for validation errors, the loading indicator and the result, so
     * it must exist before any click arrives.
     */
    private PromptDialog promptDialog;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.contact_edit)
    EditText contactEdit;
    @BindView(R.id.textSubmit)
    TextView textSubmit;
    @BindView(R.id.leftNum)
    TextView leftNum;
    @BindView(R.id.topBar)
    View topBar;

    /**
     * Counted as editable.length(), which counts UTF-16 units, so a surrogate pair uses two of the
     * 200.
     */
    private final int wordLimitNum = 200; // 最多写两百字
    /**
     * Created during construction on the main thread, so the delayed sends run there and can touch
     * the views.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //增加状态栏后需要添加的代码
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(0x3E8);
        initView();
    }

    private void initView() {
        try{
            commentEdit.addTextChangedListener(new TextWatcher() {
                // Last text seen in onTextChanged. That callback always runs before
                // afterTextChanged, so this is set by the time it is read.
                private CharSequence enterWords;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    enterWords = s;
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    int enteredNum = editable.length();
                    // The counter shows characters entered, not characters left; for example, 12
                    // typed characters show 12/200字.
                    leftNum.setText(enteredNum + "/" + wordLimitNum + "字");
                    int selectEnd = commentEdit.getSelectionEnd();
                    int selectStart = commentEdit.getSelectionStart();
                    // enterWords holds the text after the latest change. Over the limit, the
                    // characters over it just before the selection start, up to its end, are
                    // deleted and set back, the caret where the cut began; setText runs this
                    // watcher again with the text at the limit.
                    if (enterWords.length() > wordLimitNum) {
                        // For example, with 198 characters and the caret at the end, pasting 5
                        // gives a length of 203 and a selection of 203..203. So over is 3,
                        // characters 200 to 203 are removed, and the caret goes to 200.
                        int over = enterWords.length() - wordLimitNum;
                        editable.delete(selectStart - over, selectEnd);
                        commentEdit.setText(editable);
                        commentEdit.setSelection(selectStart - over);

                    }

                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.imageBack, R.id.textSubmit})
    public void onClick(View v) {
        if (v.getId() ==R.id.imageBack){
            supportFinishAfterTransition();
        }else if (v.getId() == R.id.textSubmit){
            submitFeedBack();
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedBack() {
        Log.d("submitFeedBack -- ", "=====");
        // TextUtils.isEmpty covers both null and zero-length text, so whitespace-only input passes
        // this check.
        if(TextUtils.isEmpty(commentEdit.getText())) {
            promptDialog.showError("举报问题描述不能为空");
            return;
        }
        if(TextUtils.isEmpty(contactEdit.getText())) {
            promptDialog.showError("联系方式不能为空");
            return;
        }
        // The contact is accepted if it is either a phone number or an email address under
        // ValidUtils rules.
        if(!ValidUtils.isPhone(String.valueOf(contactEdit.getText())) && !ValidUtils.isEmail(String.valueOf(contactEdit.getText()))) {
            promptDialog.showError("请输入正确的联系方式");
            return;
        }
        // The send runs 500 ms later on this thread's looper; a tap within that time replaces the
        // send still waiting.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::sendMsg, 500);


    }

    private void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            ReqFeedBack backReq = new ReqFeedBack();
            backReq.setAppId("spotify");
            backReq.setApp_id("spotify");
            // The fields are read when sendMsg runs, 500 ms after the tap, so any edits made in
            // between are what gets sent.
            backReq.setFeed_back(commentEdit.getText().toString());
            backReq.setPhone_num(contactEdit.getText().toString());
            String imei = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String aoid =  SPUtils.getInstance().getString("app_aoid","");
            // The stored aoid is preferred as the device id, and the device UUID is used only when
            // no aoid is saved.
            backReq.setImei(!StringUtils.isEmpty(aoid)? aoid : imei);
            backReq.setAppCode("1.0.8");
            String channel =  SPUtils.getInstance().getString("app_channel_no", "Umeng");
            backReq.setChannelNumber(channel);
            // An empty token is sent when none is stored.
            backReq.setToken(SPUtils.getInstance().getString("login_token", "")); //token
            Log.d(TAG, "params: " + backReq);
            RequsetFeedBack.addData(backReq, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The loading indicator is dismissed before the error is shown, so the two
                    // never appear together.
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "resp : " + response);
                    if (ResponseUtils.isSuccess(response)) {
                        JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                        int code = jsonObject.get("code").getAsInt();
                        // Even a response that passes isSuccess must have code 0 to count as
                        // success. Clearing commentEdit then runs the watcher again, which resets
                        // the counter to 0/200字.
                        if (code == 0) {
                            promptDialog.showSuccess("举报成功");
                            commentEdit.setText("");
                            contactEdit.setText("");
                        } else {
                            promptDialog.showError("举报失败");
                        }
                    } else {
                        promptDialog.showError("举报失败");
                    }
                }
            });
        } catch (Exception e) {
            // This covers exceptions from building or starting the request, not exceptions thrown
            // later inside the callbacks.
            promptDialog.showError("举报失败");
        }
    }
}
