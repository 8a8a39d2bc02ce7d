/*
 * Drives the launch screen, which shows a consent dialog. If the box is not ticked, closing only
 * raises a toast; declining finishes the screen; accepting stores "ysxy" as "1" and, after a
 * posted delay, opens MainActivity while settings from TestServer are written into SPUtils. Tests
 * tap dialog views through click, then use awaitNext to advance the looper in 100 ms steps until
 * an activity start is recorded. The third launch in the second test shows that a stored
 * acceptance skips the dialog.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.ui.dialog.AmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        // blankj tracks activities (App.exitAPP) through the Application it was given first;
        // each test has a new one
        Utils.init(RuntimeEnvironment.getApplication());
        // Empty preferences leave the consent flag unset, so the dialog appears on launch.
        SPUtils.getInstance().clear();
        TestServer.start();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Drains the main looper so that the effects of the dialog's listeners, such as
        // dismissing, the toast and the preference write, are visible at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (the jump is posted 500 ms late) until the start opens the next screen. */
    private static Intent awaitNext(StartActivity start) {
        TestServer.await(() -> {
            // Each poll advances the clock by 100 ms, so the 500 ms delay passes after about five
            // polls while TestServer.await keeps retrying.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        // Taking the intent, rather than peeking at it, consumes it, so a later call waits for a
        // new start.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void newUserAcceptsAndGoesOnWithTheServersSettings() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AmDialog && dialog.isShowing());

        click(dialog, R.id.yszcBox);
        click(dialog, R.id.tv_close);
        assertFalse(dialog.isShowing());
        // Accepting stores the consent flag as the string "1"; declining stores "0", as the next
        // test checks.
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));

        Intent next = awaitNext(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The settings fetch can finish after the jump, so the test waits for the key
        // "beian.name.number_NAME" before checking every stored value.
        TestServer.await(() -> SPUtils.getInstance().contains("beian.name.number_NAME"));
        assertEquals("0", SPUtils.getInstance().getString("app.ad.switch"));
        assertEquals("csjad", SPUtils.getInstance().getString("app.ad.type"));
        assertEquals("0", SPUtils.getInstance().getString("app.pay.switch"));
        assertEquals("0", SPUtils.getInstance().getString("app.switch.ringing.tone"));
        assertEquals("京ICP备00000000号-1A", SPUtils.getInstance().getString("app.filing.switch"));
        assertEquals("词曲创作生成算法", SPUtils.getInstance().getString("beian.name.number_NAME"));
        assertEquals("Umeng", SPUtils.getInstance().getString("app_channel_no"));
    }

    @Test
    public void consentMustBeTickedDeclineExitsAndAcceptIsRemembered() {
        StartActivity first = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_close);
        // Without the ticked box, closing only shows the toast and leaves the dialog open.
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        click(dialog, R.id.tv_finish);
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        assertEquals("0", SPUtils.getInstance().getString("ysxy"));

        StartActivity second = Robolectric.setupActivity(StartActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        // A declined consent is not remembered, so the second launch builds and shows a new
        // dialog.
        assertNotSame(dialog, again);
        click(again, R.id.yszcBox);
        click(again, R.id.tv_close);
        awaitNext(second);

        StartActivity third = Robolectric.setupActivity(StartActivity.class);
        // The latest dialog is still the second launch's dialog, which means the third launch
        // showed none because acceptance was stored.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), awaitNext(third).getComponent().getClassName());
    }
}
