/*
 * Shows the membership purchase screen: the user's login state and VIP expiry, a horizontal list
 * of products, a WeChat/Alipay payment choice, agreement links and a flipper of past orders.
 * onCreate binds views, sets which payment rows are visible from InitPayConfig, and starts
 * asynchronous requests for the user profile and two product lists. The responses fill rechageList
 * and mRechageList and reset the price, payment rows and selection. The buy button only proceeds
 * when a payment method is set and the agreement box is ticked. toPay then creates a server order
 * and hands it to a WeChat web page, native WeChat pay or Alipay, and a successful Alipay result
 * reloads the user profile.
 */
package com.oblatia.shengpotian.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BaseDialogFragment;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.adapter.MembershipCenterAdapter;
import com.oblatia.shengpotian.util.EmptyUtils;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * @ClassName MembershipCenterActivity
 * @Description 会员信息主页
 **/
public class MembershipCenterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag taken from the simple class name, so log lines read "MembershipCenterActivity".
     */
    private static String TAG = MembershipCenterActivity.class.getSimpleName();

    /**
     * Top bar views that onCreate passes to StatusBarUtil.setMyBarHeight, so they are sized to the
     * status bar.
     */
    @BindView(R.id.my_topbar)
    View my_topbar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @BindView(R.id.my_user_head)
    ImageView my_user_head;

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.linRenewBox)
    LinearLayout linRenewBox;
    /**
     * Agreement checkbox: setVipPay refuses to pay while it is unchecked, and each product pick in
     * the list clears it again, so the user must re-accept for every product.
     */
    @BindView(R.id.renewBox)
    AnimCheckBox renewBox;
    @BindView(R.id.textPrivacy)
    TextView textPrivacy;
    @BindView(R.id.textProtocol)
    TextView textProtocol;
    /**
     * textVipProtocol and textRenewal are shown alternately: the renewal link and its text appear
     * only for products with signType 1, and the VIP protocol link appears for all others.
     */
    @BindView(R.id.textVipProtocol)
    TextView textVipProtocol;
    @BindView(R.id.textRenewal)
    TextView textRenewal;
    @BindView(R.id.txtRenewalContent)
    TextView txtRenewalContent;
    /**
     * Index into rechageList of the selected product. Item clicks set it, toPay reads it, and the
     * default of 0 means the first product is ordered if the user never taps the list.
     */
    private int currentPosition = 0;

    @BindView(R.id.linActivateNow)
    LinearLayout linActivateNow;

    @BindView(R.id.cBoxWixi)
    CheckBox cBoxWixi;
    @BindView(R.id.linBoxWixi)
    LinearLayout linBoxWixi;

    @BindView(R.id.cBoxZfb)
    CheckBox cBoxZfb;
    @BindView(R.id.linBoxZfb)
    LinearLayout linBoxZfb;


    /**
     * Payment method for the main screen: 0 none chosen yet, 1 WeChat, 2 Alipay. The checkbox
     * clicks and the product-type rules write it, and linActivateNow reads it.
     */
    private int mPaymentmethod;
    private String head_portrait;

    /**
     * Shared toast-style dialog for every success and error message, including messages from
     * network callbacks.
     */
    private PromptDialog promptDialog;


    /**
     * Kept so Glide calls inside network callbacks can use the activity as their context.
     */
    private Activity activity;

    @BindView(R.id.topBars)
    View topBars;

    @BindView(R.id.linRenewal)
    LinearLayout linRenewal;

    @BindView(R.id.flipper)
    ViewFlipper flipper;


    private String userDescString = "未开通";

    @BindView(R.id.textPrice)
    TextView textPrice;

    @BindView(R.id.textIdentification)
    TextView textIdentification;

    /**
     * Horizontal product list. initView gives it its layout manager and MembershipCenterAdapter.
     */
    @BindView(R.id.rechage_rec_view)
    RecyclerView rechagerecview;

    @BindView(R.id.imgRefuelingBag)
    ImageView imgRefuelingBag;
    private MembershipCenterAdapter adapter;
    /**
     * Index into mRechageList used by toPay2. Outside its initializer nothing here writes it, so
     * toPay2 orders the first entry of that list.
     */
    private int currentPositions = 0;
    /**
     * Payment method for the bottom-sheet dialog, kept apart from mPaymentmethod so the sheet's
     * choice does not change the main screen.
     */
    private int mPaymentmethods;// 支付方式 //1微信 ， 2 支付宝
    /**
     * Products with use type "0" from getProductDataList. The item click handler and toPay read
     * it. The response replaces the list object, and adapter.updateData gets the same new list.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    /**
     * Products with use type "3" from getProductDataSList, used only by toPay2.
     */
    private List<RechageBean> mRechageList = new ArrayList<>();


    /**
     * Sets up the screen in a fixed order: immersive bars, then the layout and view binding, then
     * payment rows, then the user and product requests, then the list and the order flipper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true).init();

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // ButterKnife.bind must come after setContentView, because the @BindView fields are looked
        // up in that layout; used earlier, they would be null.
        setContentView(R.layout.activity_membership_center);
        ButterKnife.bind(this);
        activity = this;

        StatusBarUtil.setMyBarHeight(my_topbar, this);
        StatusBarUtil.setMyBarHeight(topBars, this);

        promptDialog = new PromptDialog(this);

        //设置动画时长
        promptDialog.setViewAnimDuration(300);

        // Seeds mPaymentmethod from the layout's initial checkbox state. If both boxes start
        // checked, the second test wins and Alipay (2) is chosen; if neither is checked it stays
        // 0, and the buy button asks the user to pick one.
        if (cBoxWixi.isChecked()) {
            //1微信 ， 2 支付宝
            mPaymentmethod = 1;
        }
        if (cBoxZfb.isChecked()) {
            //1微信 ， 2 支付宝
            mPaymentmethod = 2;
        }

        // A payment row is shown only when its provider has been initialised. WeChat counts as
        // available if either native or H5 WeChat pay is flagged.
        if (InitPayConfig.ALI_INIT_FLAG) {
            linBoxZfb.setVisibility(View.VISIBLE);
        } else {
            linBoxZfb.setVisibility(View.GONE);
        }

        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
            linBoxWixi.setVisibility(View.VISIBLE);
        } else {
            linBoxWixi.setVisibility(View.GONE);
        }

        // A logged-in user gets a profile request; a guest sees the login prompt text and the
        // default avatar. onResume repeats this same branch, so on first launch a logged-in user's
        // profile is requested twice.
        try {
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            } else {
                tv_user_name.setText("登录/注册");
                tv_vip_desc.setText("会员享更多特权");

                Glide.with(this).load(R.mipmap.icon_sonter).fitCenter().into(my_user_head);
            }
            // Runs for guests too; the request then carries whatever ResponseUtils.getUserToken
            // returns for a logged-out user.
            getProductDataSList();
        } catch (Exception e) {
            e.printStackTrace();
        }


        initView();

        initFlipper();
    }

    /**
     * Hides the flipper, then passes it to SuccOrderUtils.getSuccOrderList with a request for page
     * 1, 20 orders per page. Whether it is shown again is left to that call.
     */
    private void initFlipper() {
        flipper.setVisibility(View.GONE);
        ReqOrderBean reqOrderBean = new ReqOrderBean();
        reqOrderBean.setAppId("spotify");
        reqOrderBean.setPageIndex("1");
        reqOrderBean.setPageSize("20");
        SuccOrderUtils.getSuccOrderList(reqOrderBean, this, flipper);
    }

    /**
     * Builds the product list and its click rules. The click handler repeats the visibility and
     * payment rules applied to the first product in getProductDataList's response.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rechagerecview.setLayoutManager(linearLayoutManager);
        // The request is asynchronous, so the adapter created on the next line starts with the
        // current, usually empty, rechageList. The response later fills the adapter through
        // updateData.
        getProductDataList();
        adapter = new MembershipCenterAdapter(this, rechageList);
        //设置Adapter
        rechagerecview.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            try {
                // The bounds check ignores clicks whose position is outside the current list, for
                // example a click that arrives while the list is being replaced.
                if (position >= 0 && position < rechageList.size()) {
                    currentPosition = position;
                    RechageBean rechageBean = rechageList.get(position);
                    textIdentification.setText(rechageBean.getName());
                    textPrice.setText(rechageBean.getSalePrice() + "");
                    renewBox.setChecked(false);
                    // A signType of 1 marks an auto-renewing product: only Alipay is offered, the
                    // renewal notice is shown, and the method is forced to 2 so a previous WeChat
                    // choice cannot carry over.
                    if (rechageList.get(position).getSignType() == 1) {
                        linBoxWixi.setVisibility(View.GONE);
                        linBoxZfb.setVisibility(View.VISIBLE);
                        textRenewal.setVisibility(View.VISIBLE);
                        textVipProtocol.setVisibility(View.GONE);
                        txtRenewalContent.setVisibility(View.VISIBLE);
                        // The renewal text has one %s for the monthly amount; a getSingleAmount of
                        // 15 produces a text beginning "体验结束后15元/月".
                        txtRenewalContent.setText(String.format(renewal, rechageList.get(position).getSingleAmount()));
                        cBoxWixi.setChecked(false);
                        cBoxZfb.setChecked(true);
                        mPaymentmethod = 2;
                    } else {
                        // For a one-off product with Alipay available, the Alipay row is shown, the
                        // WeChat row when WeChat pay is configured, and the user's choice is kept.
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            linBoxWixi.setVisibility(InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG ? View.VISIBLE : View.GONE);
                            linBoxZfb.setVisibility(View.VISIBLE);
                            textRenewal.setVisibility(View.GONE);
                            textVipProtocol.setVisibility(View.VISIBLE);
                            txtRenewalContent.setVisibility(View.GONE);

                        } else {
                            // Without Alipay, WeChat is the only row, so it is selected and the
                            // method forced to 1, even when WeChat pay itself is not flagged as
                            // initialised.
                            linBoxWixi.setVisibility(View.VISIBLE);
                            linBoxZfb.setVisibility(View.GONE);
                            textRenewal.setVisibility(View.GONE);
                            textVipProtocol.setVisibility(View.VISIBLE);
                            txtRenewalContent.setVisibility(View.GONE);
                            cBoxWixi.setChecked(true);
                            cBoxZfb.setChecked(false);
                            mPaymentmethod = 1;
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Renewal notice template with a single %s, filled with the product's getSingleAmount when a
     * signType 1 product is selected.
     */
    private final String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";

    /**
     * One ButterKnife-bound handler for all listed view ids. Each checkbox and its row map to the
     * same case, so tapping either selects that method.
     */
    @Override
    @OnClick({R.id.tv_user_name, R.id.my_user_head, R.id.imageBack,
            R.id.linActivateNow, R.id.cBoxWixi, R.id.cBoxZfb, R.id.linBoxWixi, R.id.linBoxZfb,
            R.id.linRenewBox, R.id.textRenewal, R.id.textPrivacy,
            R.id.textProtocol, R.id.textVipProtocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_name:
            case R.id.my_user_head:
                // Tapping the name or avatar opens login only for guests; for a logged-in user the
                // tap does nothing.
                if (!ResponseUtils.isLogin()) {
                    Intent loginIntent = new Intent(this, LoginBaseActivity.class);
                    loginIntent.putExtra("myAppId", "spotify");
                    // The login screen is started for result with 2457, and onActivityResult reads
                    // its "resultKey" extra as the new user token.
                    loginIntent.putExtra("requestCode", 2457);
                    loginIntent.putExtra("resultKey", "resultKey");
                    loginIntent.putExtra("appVersion", "1.0.8");
                    loginIntent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    loginIntent.putExtra("platform", "android");
                    startActivityForResult(loginIntent, 2457);
                }
                break;
            case R.id.imageBack:
                // Finishes with the reverse of any shared-element transition, the same as the
                // system back button in onBackPressed.
                supportFinishAfterTransition();
                break;
            case R.id.linActivateNow:
                try {
                    // With no method chosen, a prompt appears and nothing is ordered; otherwise
                    // the stored method is passed to setVipPay.
                    if (mPaymentmethod == 0) {
                        promptDialog.showSuccess("请选择支付方式！");
                    } else if (mPaymentmethod == 1) {
                        setVipPay(1);
                    } else if (mPaymentmethod == 2) {
                        setVipPay(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cBoxWixi:
            case R.id.linBoxWixi:
                cBoxWixi.setChecked(true);
                cBoxZfb.setChecked(false);
                mPaymentmethod = 1;
                break;
            case R.id.cBoxZfb:
            case R.id.linBoxZfb:
                cBoxWixi.setChecked(false);
                cBoxZfb.setChecked(true);
                mPaymentmethod = 2;
                break;
            case R.id.linRenewBox:
                // Tapping the surrounding row toggles the agreement box, so the user does not have
                // to hit the small checkbox.
                renewBox.setChecked(!renewBox.isChecked());
                break;
            case R.id.textVipProtocol:
                // ServiceProtocolActivity receives a key naming which document to show and a title
                // for its header.
                Intent intentVip = new Intent(this, ServiceProtocolActivity.class);
                intentVip.putExtra("protocol", "app.vip.service.protocol");
                intentVip.putExtra("txtTitle", "会员服务协议");
                startActivity(intentVip);

                break;
            case R.id.textRenewal:
                Intent intentRenewal = new Intent(this, RenewalActivity.class);
                intentRenewal.putExtra("agreement", "app.renewal.agreement");
                startActivity(intentRenewal);
                break;
            case R.id.textPrivacy:
                // 隐私政策
                Intent intent = new Intent(this, ServiceProtocolActivity.class);
                intent.putExtra("txtTitle", "隐私政策");
                intent.putExtra("protocol", "app.privacy.url");
                // The transition name here must match the one on the receiving view in
                // ServiceProtocolActivity, or no shared-element animation plays.
                Pair<View, String> pair = new Pair<>(textPrivacy, "zc");
                // Scene transitions need API 21; older devices open the page without the
                // shared-element animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation(this, pair)
                                    .toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.textProtocol:
                // 用户协议
                Intent intentXy = new Intent(this, ServiceProtocolActivity.class);
                intentXy.putExtra("txtTitle", "用户协议");
                intentXy.putExtra("protocol", "app.protocol.url");
                // Same pattern as the privacy link, with the protocol text view as the shared
                // element under the name "xy".
                Pair<View, String> pairXy = new Pair<>(textProtocol, "xy");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intentXy,
                            ActivityOptions.makeSceneTransitionAnimation(this, pairXy)
                                    .toBundle());
                } else {
                    startActivity(intentXy);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gate before ordering: a payment goes ahead only while the agreement box is ticked; otherwise
     * a toast asks the user to tick it.
     */
    private void setVipPay(int paytype) {
        try {
            if (renewBox.isChecked()) {
                toPay(paytype);
            } else {
                Toast.makeText(this, "请勾选相关协议", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom-sheet payment picker with its own price, payment rows and buy button. It
     * uses mPaymentmethods and toPay2, not the main screen's fields.
     */
    private void showDialogFragment2() {
        BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                // These locals shadow the activity's fields of the same names and refer to the
                // views inside the dialog layout, not to the main screen.
                TextView textPrice = v.findViewById(R.id.textPrice);
                LinearLayout linBoxWixi = v.findViewById(R.id.linBoxWixi);
                CheckBox cBoxWixi = v.findViewById(R.id.cBoxWixi);
                LinearLayout linBoxZfb = v.findViewById(R.id.linBoxZfb);
                CheckBox cBoxZfb = v.findViewById(R.id.cBoxZfb);
                LinearLayout linActivateNow = v.findViewById(R.id.linActivateNow);
                // Seeds mPaymentmethods from the dialog's initial checkboxes; if both start
                // checked, Alipay (2) wins because it is tested second.
                if (cBoxWixi.isChecked()) {
                    mPaymentmethods = 1;
                }
                if (cBoxZfb.isChecked()) {
                    mPaymentmethods = 2;
                }

                // Only the Alipay row's visibility depends on configuration here; the WeChat row
                // keeps its layout visibility.
                if (InitPayConfig.ALI_INIT_FLAG) {
                    linBoxZfb.setVisibility(View.VISIBLE);
                } else {
                    linBoxZfb.setVisibility(View.GONE);
                }

                // Both branches do the same thing: tapping the WeChat row always ends with WeChat
                // selected and mPaymentmethods set to 1.
                linBoxWixi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cBoxZfb.isChecked()) {
                            cBoxWixi.setChecked(true);
                            cBoxZfb.setChecked(false);
                            mPaymentmethods = 1;
                        } else {
                            cBoxWixi.setChecked(true);
                            cBoxZfb.setChecked(false);
                            mPaymentmethods = 1;
                        }
                    }
                });

                linBoxZfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cBoxWixi.isChecked()) {
                            cBoxWixi.setChecked(false);
                            cBoxZfb.setChecked(true);
                            mPaymentmethods = 2;
                        } else {
                            cBoxWixi.setChecked(false);
                            cBoxZfb.setChecked(true);
                            mPaymentmethods = 2;
                        }
                    }
                });
                linActivateNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (mPaymentmethods == 0) {
                                promptDialog.showSuccess("请选择支付方式！");
                            } else if (mPaymentmethods == 1) {
                                toPay2(1);
                            } else if (mPaymentmethods == 2) {
                                toPay2(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The sheet is dismissed after any tap on the buy button, including when
                        // no method was chosen and only the prompt was shown.
                        dialog.dismissDialogFragment();
                    }
                });

            }
        });
        dialog.setLayoutRes(R.layout.dialog_article_payment_layout);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.show();
    }

    /**
     * Places an order for an item of mRechageList and dispatches it like toPay, but decides
     * success with ResponseUtils.isSuccess, and also stores "0" under "price" after an Alipay
     * success.
     */
    private void toPay2(final int payType) {
        try {
            // This does not return; with an empty list the range check below skips the order, so
            // only the error message shows.
            if (mRechageList == null || mRechageList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            if (ResponseUtils.isLogin()) {
                if (currentPositions >= 0 && currentPositions < mRechageList.size()) {
                    final RechageBean mRechageBean = mRechageList.get(currentPositions);
                    ReqOrderBean mReqOrderBean = new ReqOrderBean();
                    mReqOrderBean.setPayType(payType);
                    mReqOrderBean.setAppId("spotify");
                    mReqOrderBean.setProductId(mRechageBean.getProductId());
                    mReqOrderBean.setToken(ResponseUtils.getUserToken());
                    mReqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    RequestGetOrderInfo.getData(mReqOrderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                            promptDialog.showError("支付失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The raw body is first passed through
                            // ResponseBaseUtils.getRealResponse, and every check after this uses
                            // the converted text.
                            response = ResponseBaseUtils.getRealResponse(response);
                            if (ResponseUtils.isSuccess(response)) {

                                RespCommon mRespCommon = new Gson().fromJson(response, RespCommon.class);
                                if (mRespCommon == null || !"0".equals(mRespCommon.getCode())) {
                                    promptDialog.showError(mRespCommon.getMsg());
                                } else {
                                    final RespOrderBean orderBean = new Gson().fromJson(response, RespOrderBean.class);
                                    if (payType == 1) {
                                        // 微信支付
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(MembershipCenterActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "spotify");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        } else {
                                            // 微信原生支付
                                            WXPayUtil.startPay(orderBean, mRechageBean);
                                        }
                                    } else if (payType == 2) {
                                        // 支付宝支付
                                        AlipayUtils mAlipayUtils = new AlipayUtils(MembershipCenterActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object o) {
                                                promptDialog.showSuccess("支付成功");
                                                // Resets the stored "price" preference to "0" after
                                                // a successful Alipay payment, before notifying the
                                                // server and reloading the profile.
                                                SPUtils.getInstance().put("price", "0");
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                getUserInfo();
                                            }

                                            @Override
                                            public void error(Object o) {
                                                promptDialog.showError("支付失败");
                                            }
                                        });
                                        mAlipayUtils.startPay(orderBean, mRechageBean);
                                    }
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            } else {
                Intent loginIntent = new Intent(MembershipCenterActivity.this, LoginBaseActivity.class);
                loginIntent.putExtra("myAppId", "spotify");
                loginIntent.putExtra("requestCode", 2457);
                loginIntent.putExtra("resultKey", "resultKey");
                loginIntent.putExtra("appVersion", "1.0.8");
                loginIntent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                loginIntent.putExtra("platform", "android");
                startActivityForResult(loginIntent, 2457);

            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Loads the purchasable products (use type "0") for this app and channel. On success it fills
     * rechageList and the adapter, then shows the first product and applies its payment rules.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean productData = new ReqRechageBean();
            productData.setUseType("0");

            productData.setAppId("spotify");
            productData.setAppCode("1.0.8");
            // Unlike the order requests, no "umeng" default is given here, so the channel is
            // whatever SPUtils returns for a missing key.
            productData.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
            RequestGetProductInfo.getData(productData, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + response);
                    RespRechageBean respBean = new Gson().fromJson(response, RespRechageBean.class);
                    // Code "0" and a non-empty list are both required. With an empty or failed
                    // response the list, price text and payment rows keep their previous state.
                    if (respBean != null && "0".equals(respBean.getCode()) && respBean.getData() != null
                            && !respBean.getData().isEmpty()) {
                        rechageList = respBean.getData();
                        adapter.updateData(respBean.getData());
                        // The first product becomes the displayed one, matching the default
                        // currentPosition of 0.
                        textIdentification.setText(respBean.getData().get(0).getName());
                        textPrice.setText(respBean.getData().get(0).getSalePrice() + "");
                        if (respBean.getData().get(0).getSignType() == 1) {
                            linBoxWixi.setVisibility(View.GONE);
                            linBoxZfb.setVisibility(View.VISIBLE);
                            textRenewal.setVisibility(View.VISIBLE);
                            textVipProtocol.setVisibility(View.GONE);
                            txtRenewalContent.setVisibility(View.VISIBLE);
                            txtRenewalContent.setText(String.format(renewal, respBean.getData().get(0).getSingleAmount()));
                            cBoxWixi.setChecked(false);
                            cBoxZfb.setChecked(true);
                            mPaymentmethod = 2;
                        } else {
                            if (InitPayConfig.ALI_INIT_FLAG) {
                                linBoxWixi.setVisibility(InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG ? View.VISIBLE : View.GONE);
                                linBoxZfb.setVisibility(View.VISIBLE);
                                textRenewal.setVisibility(View.GONE);
                                textVipProtocol.setVisibility(View.VISIBLE);
                                txtRenewalContent.setVisibility(View.GONE);
                            } else {
                                linBoxWixi.setVisibility(View.VISIBLE);
                                linBoxZfb.setVisibility(View.GONE);
                                textRenewal.setVisibility(View.GONE);
                                textVipProtocol.setVisibility(View.VISIBLE);
                                txtRenewalContent.setVisibility(View.GONE);
                                cBoxWixi.setChecked(true);
                                cBoxZfb.setChecked(false);
                                mPaymentmethod = 1;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * 充值引导支付
     *
     * @param payType
     */
    private void toPay(final int payType) {
        // Places an order for the product at currentPosition with the chosen pay type. Guests are
        // sent to login instead, and any thrown exception becomes a generic failure message.
        try {
            if (rechageList == null || rechageList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            if (ResponseUtils.isLogin()) {
                // Skips the order silently when currentPosition does not fit the list, for example
                // when the product request has not answered yet.
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    final RechageBean mRechageBean = rechageList.get(currentPosition);
                    ReqOrderBean mReqOrderBean = new ReqOrderBean();
                    mReqOrderBean.setPayType(payType);
                    mReqOrderBean.setAppId("spotify");
                    mReqOrderBean.setProductId(mRechageBean.getProductId());
                    mReqOrderBean.setToken(ResponseUtils.getUserToken());
                    mReqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    // The order request carries the pay type, product id, user token and channel
                    // number. The server's order data then decides which payment path runs.
                    RequestGetOrderInfo.getData(mReqOrderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                            promptDialog.showError("支付失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            response = ResponseBaseUtils.getRealResponse(response);
                            Log.d(TAG, "getPrepayId success=====" + response);
                            // Success here only needs a non-empty body; the "0" code in RespCommon
                            // then decides between showing the server message and paying.
                            if (EmptyUtils.isNotEmpty(response)) {
                                RespCommon mRespCommon = new Gson().fromJson(response, RespCommon.class);
                                if (mRespCommon == null || !"0".equals(mRespCommon.getCode())) {
                                    // If parsing yields null, a generic "支付异常" message is shown;
                                    // otherwise the server's own message is shown.
                                    promptDialog.showError(mRespCommon == null ? "支付异常" : mRespCommon.getMsg());
                                } else {
                                    final RespOrderBean orderBean = new Gson().fromJson(response, RespOrderBean.class);
                                    if (payType == 1) {
                                        // 微信支付
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(MembershipCenterActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "spotify");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            // Started with request code 2184, which
                                            // onActivityResult here does not check, so only
                                            // UMShareAPI receives that result.
                                            startActivityForResult(intent, 2184);
                                        } else {
                                            // 微信原生支付
                                            WXPayUtil.startPay(orderBean, mRechageBean);
                                        }
                                    } else if (payType == 2) {
                                        // 支付宝支付
                                        AlipayUtils mAlipayUtils = new AlipayUtils(MembershipCenterActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object o) {
                                                promptDialog.showSuccess("支付成功");
                                                // After payment the server is notified with the
                                                // prepay id, the login state is refreshed and the
                                                // profile reloaded, so the VIP expiry text updates
                                                // on this screen.
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                getUserInfo();
                                            }

                                            @Override
                                            public void error(Object o) {
                                                promptDialog.showError("支付失败");
                                            }
                                        });
                                        mAlipayUtils.startPay(orderBean, mRechageBean);
                                    }
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            } else {
                // A guest who reaches payment is sent to login with the same extras and request
                // code 2457 as the avatar tap.
                Intent loginIntent = new Intent(MembershipCenterActivity.this, LoginBaseActivity.class);
                loginIntent.putExtra("myAppId", "spotify");
                loginIntent.putExtra("requestCode", 2457);
                loginIntent.putExtra("resultKey", "resultKey");
                loginIntent.putExtra("appVersion", "1.0.8");
                loginIntent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                loginIntent.putExtra("platform", "android");
                startActivityForResult(loginIntent, 2457);

            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Handles results from started activities. Every result goes to UMShareAPI, and only code 2457
     * from login is used here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            // A login screen closed without returning data leaves the user logged out and the
            // screen unchanged.
            if (null == data) {
                return;
            }
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    // The returned "resultKey" is saved as the user token before the profile
                    // request, because getUserInfo sends ResponseUtils.getUserToken.
                    ResponseUtils.setUserToken(resultKey);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the profile for the stored token, caches name, avatar, type and end date in
     * ResponseUtils, and updates the header. Nothing is requested for guests.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("spotify");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error on this request calls ResponseUtils.loginOut, so an
                        // offline user is logged out.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + response);
                        // Fields are copied into ResponseUtils before any view is touched, so the
                        // cache is updated even if a later view step throws.
                        if (ResponseUtils.isSuccess(response)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(response, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo info = respUserInfoBean.getData();
                            ResponseUtils.setUserName(info.getUserName());
                            ResponseUtils.setUserAvatar(info.getAvatar());
                            ResponseUtils.setUserType(info.getUserType());
                            ResponseUtils.setExpiresDate(info.getEndDate());

                            tv_user_name.setText(info.getUserName());

                            // An empty avatar falls back to the bundled default image, the same
                            // one shown to guests.
                            if (StringUtils.isEmpty(info.getAvatar())) {
                                Glide.with(activity).load(R.mipmap.icon_sonter).fitCenter().into(my_user_head);  //展示图片
                            } else {
                                Glide.with(activity).load(info.getAvatar()).fitCenter().into(my_user_head);  //展示图片
                            }
                            // Only a user type of "1" gets an expiry line. The end date is read
                            // back as "yyyy-MM-dd", parsed and formatted again, so an end date
                            // stored as 2030-01-31 shows "会员到期：2030-01-31"; other types keep the
                            // existing text.
                            if ("1".equals(info.getUserType())) {
                                String expiresDate = ResponseUtils.getExpiresDate("yyyy-MM-dd");
                                if (EmptyUtils.isNotEmpty(expiresDate)) {
                                    Date date = DateUtils.parseDate(expiresDate, "yyyy-MM-dd");
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    tv_vip_desc.setText("会员到期：" + simpleDateFormat.format(date));
                                }

                            }

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the use type "3" product list for the bottom-sheet flow into mRechageList. No view is
     * updated.
     */
    public void getProductDataSList() {
        try {
            ReqRechageBean productData = new ReqRechageBean();
            productData.setUseType("3");
            productData.setAppId("spotify");
            productData.setProductCode("spotify");
            productData.setToken(ResponseUtils.getUserToken());
            RequestGetProductInfo.getData(productData, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespRechageBean respBean = new Gson().fromJson(response, RespRechageBean.class);
                        // Unlike getProductDataList, an empty list is accepted here and replaces
                        // mRechageList; toPay2 then shows its error message.
                        if (respBean != null && "0".equals(respBean.getCode()) && respBean.getData() != null) {
                            mRechageList = respBean.getData();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * Refreshes the header each time the screen returns, so a login or payment completed in
     * another screen shows here. Guests are reset to the login prompt, the default text and the
     * default avatar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        } else {
            tv_vip_desc.setText("会员享更多特权");
            tv_user_name.setText("登录/注册");
            Glide.with(this).load(R.mipmap.icon_sonter).fitCenter().into(my_user_head);
        }
    }

    /**
     * Back also finishes with the reverse shared-element transition, so it behaves like the
     * on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
}
