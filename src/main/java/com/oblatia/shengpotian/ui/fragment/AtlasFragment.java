/*
 * Builds a text request for AI-generated song lyrics or song notation from the user's inputs,
 * checks it for sensitive words, and opens a detail screen for the task id that the chat service
 * returns. The shared field type is switched by the two tabs and selects the labels, hints and
 * prompt wording. Generation runs setGenerate, then ChatMusicUtils.sensitive, then either
 * initChatGPT directly for VIP users or getUserFunction first to check the remaining count. Login
 * goes through LoginBaseActivity; its returned token is saved, and getUserInfo then stores the
 * user type, expiry date and name.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.gpt.AdjJobBean;
import com.oblatia.shengpotian.gpt.ChatGPTUtils;
import com.oblatia.shengpotian.reqeust.ChatMusicUtils;
import com.oblatia.shengpotian.ui.activity.ArticleDetailsActivity;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.activity.RecordsActivity;
import com.oblatia.shengpotian.ui.adapter.AtlasAdapter;
import com.oblatia.shengpotian.ui.bean.FilterBean;
import com.oblatia.shengpotian.ui.bean.SensitiveBean;
import com.oblatia.shengpotian.ui.bean.SensitiveDataBean;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.view.BaseFragment;
import com.oblatia.shengpotian.view.LabelGridLayout;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestUserFuction;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class AtlasFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "AtlasFragment";
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.linRecords)
    LinearLayout linRecords;

    @BindView(R.id.linWritingWords)
    LinearLayout linWritingWords;
    @BindView(R.id.linComposing)
    LinearLayout linComposing;
    @BindView(R.id.txtWritingWords)
    TextView txtWritingWords;
    @BindView(R.id.txtComposing)
    TextView txtComposing;
    @BindView(R.id.txtWritingStyle)
    TextView txtWritingStyle;
    @BindView(R.id.txtKeynote)
    TextView txtKeynote;
    @BindView(R.id.editMeritName)
    EditText editMeritName;
    @BindView(R.id.topBar)
    View topBar;
    /**
     * Argument key under which newInstance stores its string.
     */
    private static final String SECTION_STRING = "fragment_string";
    /**
     * Holds a single group, "全部", with seven mood labels; it is built in initData and handed to
     * the label grid in initView, so it must exist before initView runs.
     */
    private List<FilterBean> labelLists;
    @BindView(R.id.lgl_label)
    LabelGridLayout lglLabel;

    @BindView(R.id.editMeritResult)
    EditText editMeritResult;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.linGenerate)
    LinearLayout linGenerate;
    @BindView(R.id.linVipTo)
    LinearLayout linVipTo;
    private AtlasAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * Current tab: 0 for lyrics, 1 for notation. It starts at 0, is changed only by the two tab
     * clicks, and is read by initView, setGenerate and initChatGPT.
     */
    private int type = 0;
    @BindView(R.id.txtLyricsTheme)
    TextView txtLyricsTheme;
    @BindView(R.id.editMeritData)
    EditText editMeritData;

    /**
     * Puts the given string into the argument bundle under SECTION_STRING, so the system keeps it
     * when it re-creates the fragment.
     */
    public static AtlasFragment newInstance(String string) {
        AtlasFragment fragment = new AtlasFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, string);
        fragment.setArguments(bundle);
        return fragment;
    }

    private View view;

    @Override
    protected View onSubViewLoaded(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves the view unattached; the container only supplies layout parameters.
        view = inflater.inflate(R.layout.atlas_fragment_itme,
                container, false);
        // Binding must happen here, before onViewCreated, because initData and initView touch the
        // bound views straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setMyBarHeight(topBar, getContext());
        // 初始化
        promptDialog = new PromptDialog(getActivity());
        //设置自定义属性
        promptDialog.setViewAnimDuration(1000L);

        // initData must run before initView: it creates labelLists, which initView passes to the
        // grid, and it sets the visibility of the VIP entry. setFunction then fetches the
        // remaining count asynchronously.
        initData();
        initView();
        setFunction();
    }

    /**
     * 获取 功能剩余次数
     */
    private void setFunction() {
        // The count is requested only when logged in. Failures are only logged, so the label keeps
        // its previous text.
        if (ResponseUtils.isLogin()) {
            try {
                ReqUserFuction reqUserFuction = new ReqUserFuction();
                reqUserFuction.setAppId("spotify");
                reqUserFuction.setToken(ResponseUtils.getUserToken());
                reqUserFuction.setProductCode("spotify");
                reqUserFuction.setAppCode("1.0.8");
                RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(resp)) {
                            RespCommon common = new Gson().fromJson(resp, RespCommon.class);
                            // Only a code of "0" updates the label; any other code leaves it
                            // unchanged.
                            if ("0".equals(common.getCode())) {
                                Log.d(TAG, "onResponse: " + resp);
                                RespReqUserFuctionBean userFunctionBean = new Gson().fromJson(resp, RespReqUserFuctionBean.class);
                                Log.e(TAG, "MaxNum: " + userFunctionBean.getData().getMaxNum() + "UseNum" + userFunctionBean.getData().getUseNum());
                                // Remaining uses are the maximum minus the used count: for
                                // example, maxNum 5 and useNum 2 show "可使用生成次数: 3 次". The label is
                                // made visible only for non-VIP users.
                                long num = userFunctionBean.getData().getMaxNum() - userFunctionBean.getData().getUseNum();
                                long funcId = userFunctionBean.getData().getId();
                                txtDescription.setText("可使用生成次数: " + num + " 次");
                                if (!ResponseUtils.isVipUser()) {
                                    txtDescription.setVisibility(View.VISIBLE);
                                } else {
                                    txtDescription.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        // The membership entry appears only when the pay flag from the ad config is on.
        if (InitAdConfig.isOpenPayFlag()) {
            linVipTo.setVisibility(View.VISIBLE);
        } else {
            linVipTo.setVisibility(View.GONE);
        }
        labelLists = new ArrayList<FilterBean>();
        List<FilterBean.TableMode> moodLabels = new ArrayList();
        moodLabels.add(new FilterBean.TableMode("欢快愉悦"));
        moodLabels.add(new FilterBean.TableMode(" 忧愁 "));
        moodLabels.add(new FilterBean.TableMode(" 寂寞 "));
        moodLabels.add(new FilterBean.TableMode("伤感"));
        moodLabels.add(new FilterBean.TableMode("恬淡"));
        moodLabels.add(new FilterBean.TableMode("闲适"));
        moodLabels.add(new FilterBean.TableMode("思念"));
        // All seven moods sit under one "全部" group, so the grid receives a list of size one.
        labelLists.add(new FilterBean(new FilterBean.TableMode("全部"), moodLabels));
        Log.e("rcw", "labelLists=" + labelLists.size());
        Log.e("rcw", "TableMode=" + moodLabels.size());
    }

    private void initView() {
        // type is 0 unless a tab was switched earlier in this fragment's life, so on first
        // creation the lyrics hint is set. After a tab switch, cleanStyleOpen sets the hint
        // instead.
        if (type == 0) {
            editMeritResult.setHint("例如：月光、长剑、红衣、烈酒、沙滩、阳光等");
        } else {
            editMeritResult.setHint("例如：欧洲风、中国风、摇滚、古典等");
        }
        // Multi-select lets the user pick several moods; setGenerate reads the selection back
        // through getLabelData.
        lglLabel.setMulEnable(true);
        lglLabel.setColumnCount(4);
        lglLabel.setLabelBg(R.drawable.flow_popup);
        lglLabel.setGridData(labelLists);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isMul;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics resume call in onResume.
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume ---");
        super.onResume();
        // Each resume refreshes the stored user info (when logged in) and the remaining count.
        // Returning from the login, membership or detail screens therefore updates the label.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        }
        if (ResponseUtils.isVipUser()) {
            txtDescription.setVisibility(View.VISIBLE);
        }
        setFunction();
        MobclickAgent.onResume(getContext());
    }

    @OnClick({R.id.linRecords, R.id.linWritingWords, R.id.linComposing, R.id.linEmpty, R.id.linGenerate, R.id.linVipTo})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linRecords) {
            startActivity(new Intent(getContext(), RecordsActivity.class));
        } else if (v.getId() == R.id.linWritingWords) {
            // Each tab click stores the new type first and then restyles. The restyle also clears
            // the keyword field, so keywords typed in the other mode are not reused.
            type = 0;
            cleanStyleOpen(0, linWritingWords, linComposing, txtWritingWords, txtComposing, txtWritingStyle, txtKeynote, txtLyricsTheme, editMeritResult);
        } else if (v.getId() == R.id.linComposing) {
            type = 1;
            cleanStyleOpen(1, linWritingWords, linComposing, txtWritingWords, txtComposing, txtWritingStyle, txtKeynote, txtLyricsTheme, editMeritResult);
        } else if (v.getId() == R.id.linEmpty) {
            // Clears only the keyword field; the style name, the optional reference text and the
            // selected moods stay.
            editMeritResult.setText("");
        } else if (v.getId() == R.id.linGenerate) {// 生成
            Log.e("rcw", "label=" + lglLabel.getLabelData());
            if (ResponseUtils.isLogin()) {
                setGenerate();
            } else {//跳转到登录页
                // When not logged in, this opens the login screen with request code 0x999.
                // onActivityResult matches that code and reads the token from the extra named
                // "resultKey".
                Intent intent = new Intent(getActivity(), LoginBaseActivity.class);
                intent.putExtra("myAppId", "spotify");
                intent.putExtra("requestCode", 0x999);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("appVersion", "1.0.8");
                // The channel number falls back to a fixed default when none is stored in
                // preferences.
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                intent.putExtra("platform", "android");
                startActivityForResult(intent, 0x999);
            }
        } else if (v.getId() == R.id.linVipTo) {
            startActivity(new Intent(getContext(), MembershipCenterActivity.class));
        }
    }

    private String number = "800";
    private String mNumber;

    /**
     * Inputs are validated in a fixed order: style name, then keywords, then moods. The method
     * stops at the first empty one with a toast, so no request is sent on missing input.
     */
    private void setGenerate() {
        String name = editMeritName.getText().toString();
        String keyword = editMeritResult.getText().toString();
        String spectrum = editMeritData.getText().toString();
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "作词/作曲风格不可为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(keyword)) {
            Toast.makeText(getContext(), "作词/作曲主题，关键词不可为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selected labels are passed with a comma separator; an empty selection aborts here.
        String label = ChatMusicUtils.List2String(lglLabel.getLabelData(), ",");
        if (StringUtils.isEmpty(label)) {
            Toast.makeText(getContext(), "请选择作词/作曲情绪基调", Toast.LENGTH_SHORT).show();
            return;
        }
        String text;
        // There are four prompt shapes. type picks lyrics (0) or notation (1), and a non-empty
        // editMeritData adds a reference step: it is used as notation when asking for lyrics and
        // as lyrics when asking for notation. For example, type 0, name 晴天, no reference, label
        // string 伤感,思念 and keyword 月光 give "…1.选择模仿的目标对象：《晴天》2.确定歌曲的情绪基调：伤感,思念3.歌词内容的关键词：月光".
        if (type == 0) {
            if (!StringUtils.isEmpty(spectrum)) {
                text = "帮我生成歌词，请按照以下步骤进行：" + "1.选择模仿的目标对象：《" + name + "》"
                        + "2.参考此歌曲简谱：" + spectrum
                        + "3.确定歌曲的情绪基调：" + ChatMusicUtils.List2String(lglLabel.getLabelData(), ",")
                        + "4.歌词内容的关键词：" + keyword;
            } else {
                text = "帮我生成歌词，请按照以下步骤进行：" + "1.选择模仿的目标对象：《" + name + "》"
                        + "2.确定歌曲的情绪基调：" + ChatMusicUtils.List2String(lglLabel.getLabelData(), ",")
                        + "3.歌词内容的关键词：" + keyword;
            }
        } else {
            if (!StringUtils.isEmpty(spectrum)) {
                text = "帮我生成歌曲简谱，请按照以下步骤进行：" + "1.选择模仿的目标对象：《" + name + "》"
                        + "2.参考此歌词：" + spectrum
                        + "3.确定歌曲的情绪基调：" + ChatMusicUtils.List2String(lglLabel.getLabelData(), ",")
                        + "4.曲谱风格的关键词：" + keyword;
            } else {
                text = "帮我生成歌曲简谱，请按照以下步骤进行：" + "1.选择模仿的目标对象：《" + name + "》"
                        + "2.确定歌曲的情绪基调：" + ChatMusicUtils.List2String(lglLabel.getLabelData(), ",")
                        + "3.曲谱风格的关键词：" + keyword;
            }
        }
        Log.d(TAG, "请求内容: " + text);
        SensitiveBean sensitiveData = new SensitiveBean();
        sensitiveData.setKeyword(text);

        String finalText = text;
        ChatMusicUtils.sensitive(sensitiveData, new ChatMusicUtils.SensitiveListener() {
            @Override
            public void result(String response, int code) {
                // Code 0 means the text passed the check. VIP users go straight to initChatGPT
                // with function id 0; others first check their remaining count through
                // getUserFunction. Any other code only shows a toast.
                if (code == 0) {
                    if (ResponseUtils.isVipUser()) {
                        initChatGPT(0L, finalText, name);
                    } else {
                        getUserFunction(finalText, name);
                    }
                } else {
                    ToastUtils.showShort("包含敏感词,请修改");
                }
            }

            @Override
            public void error(String msg) {
                // On error, msg is parsed as a SensitiveDataBean; only code 9 shows its message,
                // and other error codes show nothing.
                SensitiveDataBean sensitiveDataBean = new Gson().fromJson(msg, SensitiveDataBean.class);
                if (sensitiveDataBean.getCode() == 9) {
                    Toast.makeText(getContext(), sensitiveDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取 功能剩余次数
     */
    private void getUserFunction(String text, String name) {
        // Sends the same count request as setFunction but without an app code. Here the result
        // decides whether generation starts, and a network error shows the error dialog instead of
        // only logging.
        try {
            Log.d(TAG, "token-to");
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("spotify");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setProductCode("spotify");
            RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError: " + e.getMessage());
                    promptDialog.showError("文章生成异常，请联系客服处理！");
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespCommon common = new Gson().fromJson(resp, RespCommon.class);
                        if ("0".equals(common.getCode())) {
                            Log.d(TAG, "onResponse: " + resp);
                            RespReqUserFuctionBean userFunctionBean = new Gson().fromJson(resp, RespReqUserFuctionBean.class);
                            Log.e(TAG, "MaxNum: " + userFunctionBean.getData().getMaxNum() + "UseNum" + userFunctionBean.getData().getUseNum());
                            long num = userFunctionBean.getData().getMaxNum() - userFunctionBean.getData().getUseNum();
                            long funcId = userFunctionBean.getData().getId();
                            long useNum = userFunctionBean.getData().getUseNum();
                            Log.e(TAG, "标识: spotify次数" + num);
                            // With at least one use left, generation starts with this function
                            // record's id. For example, maxNum 3 and useNum 3 give 0, which opens
                            // the membership center instead.
                            if (num >= 1) {
                                initChatGPT(funcId, text, name);
                            } else {
                                startActivity(new Intent(getContext(), MembershipCenterActivity.class));
                            }
                        }
                    } else {
                        // A failed but non-empty response shows the server message as a toast;
                        // code "1" also opens the membership center.
                        if (!EmptyUtils.isEmpty(resp)) {
                            RespCommon common = new Gson().fromJson(resp, RespCommon.class);
                            ToastUtils.showShort(common.getMsg());
                            if ("1".equals(common.getCode())) {
                                startActivity(new Intent(getContext(), MembershipCenterActivity.class));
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
     * functionId is 0 for VIP users and the count record's id otherwise. It is passed, along with
     * name, to the detail screen unchanged.
     */
    private void initChatGPT(long functionId, String finalText, String name) {
        try {
            if (TextUtils.isEmpty(number)) {
                number = "300";
            } else {
                number = mNumber;
            }
            // 去掉中英文标点和换行
            // The tab's type when the request is made goes with the task.
            final int taskType = type;
            // Listed ASCII and full-width punctuation, spaces and newlines are removed before
            // sending: for example, "进行：1.选择" becomes "进行1选择". Characters outside the class, such
            // as 《 and 》, and all digits are kept.
            String text = finalText.replaceAll("[\n`~!@#$%^&*+=|':;',\\./?~！@#￥%……&*——+|【】‘；：”“’。， 、？]", "");
            // The request is asynchronous. The detail screen opens only when the response passes
            // isSuccess, its code is "0" and it carries data; a different code or missing data
            // shows nothing at all.
            ChatGPTUtils.chatData02(text, "按要求生成", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("文章生成异常，请联系客服处理！");
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "onResponse: " + response);
                    try {
                        if (ResponseUtils.isSuccess(response)) {
                            AdjJobBean adjJobBean = new Gson().fromJson(response, AdjJobBean.class);
                            if (adjJobBean != null) {
                                if ("0".equals(adjJobBean.getCode())) {
                                    if (adjJobBean.getData() != null) {
                                        String taskId = adjJobBean.getData().getTaskId();
                                        Log.d(TAG, "TaskId: " + taskId);
                                        Intent intent = new Intent(getContext(), ArticleDetailsActivity.class);
                                        intent.putExtra("taskId", taskId);
                                        intent.putExtra("funcId", functionId);
                                        intent.putExtra("meritName", name);
                                        intent.putExtra("type", taskType);

                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            promptDialog.showError("文章生成异常，请联系客服处理！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters are the fragment's own bound views, passed in. Type 0 highlights the lyrics
     * tab and sets the lyric labels; any other value highlights the notation tab. Both branches
     * clear the keyword text.
     */
    private void cleanStyleOpen(int type, LinearLayout linWritingWords, LinearLayout linComposing, TextView txtWritingWords, TextView txtComposing, TextView txtWritingStyle, TextView txtKeynote, TextView txtLyricsTheme, EditText editMeritResult) {
        if (type == 0) {
            txtWritingWords.setTextColor(getResources().getColor(R.color.color_083C30));
            txtComposing.setTextColor(getResources().getColor(R.color.color_8C9A99));
            txtWritingStyle.setText("作词风格");
            txtKeynote.setText("选择你的歌词情绪基调");
            txtLyricsTheme.setText("歌词主题/关键词     (内容由AI生成)");
            editMeritResult.setHint("例如：月光、长剑、红衣、烈酒、沙滩、阳光等  (内容由AI生成)");
            editMeritResult.setText("");
            linWritingWords.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_s));
            linComposing.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_n));
        } else {
            txtWritingWords.setTextColor(getResources().getColor(R.color.color_8C9A99));
            txtComposing.setTextColor(getResources().getColor(R.color.color_083C30));
            txtWritingStyle.setText("作曲风格");
            txtKeynote.setText("选择你的歌曲情绪基调");
            txtLyricsTheme.setText("曲普主题/注意要点    (内容由AI生成)");
            editMeritResult.setHint("例如：欧洲风、中国风、摇滚、古典等  (内容由AI生成)");
            editMeritResult.setText("");
            linWritingWords.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_n));
            linComposing.setBackground(getResources().getDrawable(R.drawable.item_tab_wording_s));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code is handled, and only when data is present; a login that
        // returns no data or an empty token changes nothing.
        if (requestCode == 0x999 && data != null) {
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    // The token is stored first, and the user info is refreshed after.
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
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("spotify");
                // The token is read directly from the "login_token" preference key.
                reqUser.setToken(SPUtils.getInstance().getString("login_token", ""));
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error on this request logs the user out.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + realResponse);
                        // Only a successful response updates the stored user type, expiry date and
                        // name; other responses are logged and ignored.
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = userInfoBean.getData();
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
