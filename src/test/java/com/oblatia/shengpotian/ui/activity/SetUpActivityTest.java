/*
 * Drives the settings screen under Robolectric, checking sign-out, account cancellation on the
 * server, cache measuring and cleaning, the recommendation switch and the links to the agreement
 * and about screens. Each test starts from cleared SPUtils preferences and builds the activity
 * with Robolectric.setupActivity. It then presses a view through click and accepts the latest
 * AlertDialog through confirm, and both drain the main looper so posted work runs before any
 * assertion. The cancellation test starts TestServer and polls with TestServer.await, because
 * replies arrive on network threads.
 */
package com.oblatia.shengpotian.ui.activity;

import static com.oblatia.shengpotian.ui.activity.ReportActivityTest.promptText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    @Before
    public void setUp() {
        // Clears shared preferences so that a token or switch value stored by an earlier test
        // cannot leak into this one; the screen reads login state and the switch from here.
        SPUtils.getInstance().clear();
    }

    private static void click(SetUpActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, such as showing a dialog, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void signOutClearsTheSession() {
        ResponseUtils.setUserToken("tk-1");
        ResponseUtils.setUserName("小明");
        SetUpActivity activity = Robolectric.setupActivity(SetUpActivity.class);
        // With a token set, the cancellation entry is visible; the cache test checks the
        // logged-out case, where signOut is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancellation).getVisibility());

        click(activity, R.id.signOut);
        confirm();
        // TestServer is not started in this test, yet after confirming, the token and the name are
        // already cleared.
        assertFalse(ResponseUtils.isLogin());
        assertEquals("", ResponseUtils.getUserName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellationLogsTheUserOffOnTheServer() {
        TestServer.start();
        // the server refuses a session it doesn't know: the user stays signed in
        ResponseUtils.setUserToken("tk-unknown");
        // Each case needs a fresh activity, since a successful cancellation finishes the screen.
        SetUpActivity refused = Robolectric.setupActivity(SetUpActivity.class);
        click(refused, R.id.cancellation);
        confirm();
        // Waits for the failure prompt that ReportActivityTest.promptText reads from the visible
        // dialog, because the refusal comes back asynchronously.
        TestServer.await(() -> "注销失败".equals(promptText()));
        assertTrue(ResponseUtils.isLogin());
        assertFalse(refused.isFinishing());

        // A real session from the stub server, so that this time the cancellation request is
        // accepted.
        String token = TestServer.login("13800138011");
        ResponseUtils.setUserToken(token);
        SetUpActivity activity = Robolectric.setupActivity(SetUpActivity.class);

        click(activity, R.id.cancellation);
        confirm();
        TestServer.await(() -> !ResponseUtils.isLogin());
        assertTrue(activity.isFinishing());
        // The screen logs the raw reply under the tag "TAG"; a JSON code of "0" marks the
        // successful call.
        TestServer.await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.contains("\"code\":\"0\"")));

        // Asking for user info with the cancelled token must fail, which shows that the server no
        // longer knows the session.
        ReqUser user = new ReqUser();
        user.setToken(token);
        // A one-element array lets the anonymous callback hand back the reply. Null means no
        // answer yet, and onError stores an empty string so that the wait also ends on a failure.
        String[] answer = new String[1];
        RequestGetUserInfo.getUserInfo(user, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        TestServer.await(() -> answer[0] != null);
        assertFalse(ResponseUtils.isSuccess(answer[0]));
    }

    @Test
    public void cacheIsMeasuredAndCleaned() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.tmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes give exactly "2.00KB" in the size label, since 2048 / 1024 = 2.
            out.write(new byte[2048]);
        }
        SetUpActivity activity = Robolectric.setupActivity(SetUpActivity.class);
        TextView size = activity.findViewById(R.id.tvCleanup);
        assertEquals("2.00KB", size.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.signOut).getVisibility());

        click(activity, R.id.mCache_cleanup);
        confirm();
        // Cleaning completes on a delay, so two seconds of looper time are run before the file and
        // the label are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(file.exists());
        // After cleaning, the label is written in a different format, "0 MB", than the measured
        // "2.00KB".
        assertEquals("0 MB", size.getText().toString());
        assertEquals("清理成功", promptText());
    }

    @Test
    public void recommendationSwitchStoresZeroWhenOnAndOneWhenOff() {
        SetUpActivity activity = Robolectric.setupActivity(SetUpActivity.class);
        // With no stored value the switch starts checked. The first click turns it off and stores
        // "1", and the second turns it back on and stores "0".
        assertTrue(((Switch) activity.findViewById(R.id.switcher)).isChecked());
        click(activity, R.id.switcher);
        assertEquals("1", SPUtils.getInstance().getString("app.recommend.switch"));
        click(activity, R.id.switcher);
        assertEquals("0", SPUtils.getInstance().getString("app.recommend.switch"));
    }

    @Test
    public void entriesOpenTheAgreementAndAboutScreens() {
        SetUpActivity activity = Robolectric.setupActivity(SetUpActivity.class);
        click(activity, R.id.mPrivacy_Policy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("txtTitle"));
        // The extra carries the key name "app.privacy.url" rather than a URL.
        assertEquals("app.privacy.url", privacy.getStringExtra("protocol"));

        click(activity, R.id.mAboutUs);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The started intent is fed into a real AboutUsActivity to check the app name and version
        // text it shows.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("词曲创作", ((TextView) aboutUs.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("版本号：1.0.8", ((TextView) aboutUs.findViewById(R.id.txtVersion)).getText().toString());
    }
}
