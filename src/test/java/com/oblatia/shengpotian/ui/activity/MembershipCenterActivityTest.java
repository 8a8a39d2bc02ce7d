/*
 * Robolectric tests for the membership purchase screen, run against the local test server. setUp
 * waits for the plan list to load and lay out three rows, and tearDown resets the static
 * AlipayUtils.answerPaid flag that one test sets. The tests drive the screen with clicks and read
 * results from TextViews, started intents, toasts and the latest dialog. They cover a full sign-in
 * and purchase, the order of checks before paying, and the pages opened by the protocol links.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipCenterActivityTest {

    private MembershipCenterActivity activity;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        TestServer.start();
        activity = Robolectric.buildActivity(MembershipCenterActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rechage_rec_view);
        // The wait needs both the adapter count and the child count at 3, so rows are bound and
        // laid out; the purchase test clicks a child view by index.
        TestServer.await(() -> plans.getAdapter().getItemCount() == 3 && plans.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        // answerPaid is static, so leaving it true would let a later test's payment succeed.
        AlipayUtils.answerPaid = false;
    }

    /**
     * Idling after the click lets posted UI updates and dialogs appear before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first non-empty text inside the latest dialog while it is showing, otherwise an
     * empty string, so callers can poll it with equals without null checks.
     */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? findText((ViewGroup) dialog.getWindow().getDecorView()) : "";
    }

    /**
     * This is a depth-first search. A TextView with text is returned at once, and a child group is
     * searched and, when it holds text, searched again to return that text. Empty TextViews are
     * skipped, and an empty string means nothing was found.
     */
    private static String findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).length() > 0) {
                return ((TextView) child).getText().toString();
            }
            if (child instanceof ViewGroup && !findText((ViewGroup) child).isEmpty()) {
                return findText((ViewGroup) child);
            }
        }
        return "";
    }

    @Test
    public void userSignsInPicksAPlanAndTheOrderEndsUnpaid() {
        assertEquals("登录/注册", text(R.id.tv_user_name));
        assertEquals("会员享更多特权", text(R.id.tv_vip_desc));
        assertEquals("年度会员", text(R.id.textIdentification));
        assertEquals("168", text(R.id.textPrice));

        click(R.id.tv_user_name);
        // Sign-in is started for a result, so the login screen's result intent is fed back through
        // receiveResult. The test then waits for the name field to show the number masked to its
        // first three and last four digits.
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginBaseActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(android.R.id.edit)).setText("13800138000");
        login.findViewById(android.R.id.button1).performClick();
        TestServer.await(login::isFinishing);
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        TestServer.await(() -> "138****8000".equals(text(R.id.tv_user_name)));
        // The token is kept so that the stub server can later be told this user's order is paid.
        String token = ResponseUtils.getUserToken();

        RecyclerView plans = activity.findViewById(R.id.rechage_rec_view);
        // Row 1 is the renewing monthly plan. Selecting it changes the label, the price, the
        // payment boxes and the agreement links, as the asserts below check.
        plans.getChildAt(1).findViewById(R.id.itemContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连续包月", text(R.id.textIdentification));
        assertEquals("18", text(R.id.textPrice));
        assertEquals(View.GONE, activity.findViewById(R.id.linBoxWixi).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textRenewal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textVipProtocol).getVisibility());
        assertTrue(text(R.id.txtRenewalContent).startsWith("体验结束后18元/月"));
        assertTrue(((CheckBox) activity.findViewById(R.id.cBoxZfb)).isChecked());

        // The agreement box has to be ticked before activating. While the payment answer flag is
        // off, the order ends in the failure prompt.
        click(R.id.linRenewBox);
        click(R.id.linActivateNow);
        TestServer.await(() -> "支付失败".equals(prompt()));

        // The second attempt succeeds only after both the client payment flag is set and the stub
        // server marks this token's order as paid.
        AlipayUtils.answerPaid = true;
        StubServer.markPaid(token);
        click(R.id.linActivateNow);
        TestServer.await(() -> text(R.id.tv_vip_desc).startsWith("会员到期："));
        // The expected expiry is today's date moved forward one year and formatted as yyyy-MM-dd,
        // matching the text shown after a paid order.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        assertEquals("会员到期：" + new SimpleDateFormat("yyyy-MM-dd").format(nextYear.getTime()), text(R.id.tv_vip_desc));
        assertTrue(ResponseUtils.isVipUser());
    }

    @Test
    public void activateChecksMethodThenAgreementThenLogin() {
        // Checks run in a fixed order. A missing payment method gives a dialog, then an unticked
        // agreement gives a toast, and only with both set is a signed-out user sent to sign-in.
        click(R.id.linActivateNow);
        assertEquals("请选择支付方式！", prompt());

        click(R.id.linBoxZfb);
        click(R.id.linActivateNow);
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());

        click(R.id.linRenewBox);
        click(R.id.linActivateNow);
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginBaseActivity.class.getName(), loginIntent.getComponent().getClassName());
        // The sign-in intent carries request code 2457 and the name of the extra under which the
        // token comes back, "resultKey".
        assertEquals(2457, loginIntent.getIntExtra("requestCode", 0));
        assertEquals("resultKey", loginIntent.getStringExtra("resultKey"));
    }

    @Test
    public void linksOpenTheConfiguredPages() {
        // Each link starts a page activity. The test builds that activity from the started intent
        // and waits for its WebView's last loaded URL, because the load does not happen during
        // setup.
        click(R.id.textPrivacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ServiceProtocolActivity privacy = Robolectric.buildActivity(ServiceProtocolActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.txtTitle)).getText().toString());
        WebView privacyWeb = privacy.findViewById(R.id.web_common_view);
        TestServer.await(() -> shadowOf(privacyWeb).getLastLoadedUrl() != null);
        assertEquals("http://api.example:8889/files/privacy.html", shadowOf(privacyWeb).getLastLoadedUrl());

        click(R.id.textRenewal);
        intent = shadowOf(activity).getNextStartedActivity();
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class, intent).setup().get();
        WebView renewalWeb = renewal.findViewById(R.id.renewalWebView);
        TestServer.await(() -> shadowOf(renewalWeb).getLastLoadedUrl() != null);
        assertEquals("http://api.example:8889/files/renewal.html", shadowOf(renewalWeb).getLastLoadedUrl());
    }
}
