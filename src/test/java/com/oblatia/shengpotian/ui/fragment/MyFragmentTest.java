/*
 * Robolectric tests that host MyFragment in a bare FragmentActivity and check its account area.
 * The login entry must start LoginBaseActivity for a result; the token that screen returns must
 * end up under login_token, and the masked phone number must be shown. The settings row must start
 * SetUpActivity, and the membership row must appear and start MembershipCenterActivity once
 * app.pay.switch is "0". show() must run before started(), because it sets host and view; setUp
 * clears SPUtils so no login or switch carries over from an earlier test.
 */
package com.oblatia.shengpotian.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.activity.SetUpActivity;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Set by show(). Keeping the controller, not just the activity, lets a test pause and resume
     * the host, which the pay-switch test needs for the row to refresh.
     */
    private ActivityController<FragmentActivity> host;
    private View view;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
    }

    private void show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MyFragment fragment = MyFragment.newInstance(null);
        // commitNow attaches the fragment synchronously, and idling the main looper runs whatever
        // it posted, so getView is ready before any assertion.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        view = fragment.getView();
    }

    private String started(int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click started nothing, getNextStartedActivity gives null and getComponent throws,
        // which fails the test.
        return shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginStoresTheReturnedTokenAndShowsTheName() {
        TestServer.start();
        show();
        TextView name = view.findViewById(R.id.txtUserName);
        // With cleared preferences nobody is logged in, so the name field shows the login prompt.
        assertEquals("登录/注册", name.getText().toString());

        name.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Login is read from the for-result queue, so a plain startActivity would leave no request
        // here and fail the test.
        ShadowActivity.IntentForResult request = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), request.intent.getComponent().getClassName());

        // The login screen is built from the very intent the fragment sent, then given a phone
        // number and submitted.
        Activity login = Robolectric.buildActivity(LoginBaseActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(android.R.id.edit)).setText("13800138021");
        login.findViewById(android.R.id.button1).performClick();
        TestServer.await(login::isFinishing);
        Intent result = shadowOf(login).getResultIntent();
        // The result code and intent are handed back to the host by hand, because Robolectric does
        // not route a separately built activity's result to its caller.
        shadowOf(host.get()).receiveResult(request.intent, shadowOf(login).getResultCode(), result);

        // 13800138021 with its fourth to seventh digits masked gives 138****8021.
        TestServer.await(() -> "138****8021".contentEquals(name.getText()));
        assertEquals(result.getStringExtra("resultKey"), SPUtils.getInstance().getString("login_token"));
    }

    @Test
    public void settingsEntryOpensSetUp() {
        show();
        assertEquals(SetUpActivity.class.getName(), started(R.id.linSetUp));
    }

    @Test
    public void membershipEntryFollowsThePaySwitch() {
        show();
        assertEquals(View.GONE, view.findViewById(R.id.linVip).getVisibility());

        SPUtils.getInstance().put("app.pay.switch", "0");
        host.pause().resume();
        assertEquals(View.VISIBLE, view.findViewById(R.id.linVip).getVisibility());
        assertEquals(MembershipCenterActivity.class.getName(), started(R.id.linVip));
    }
}
