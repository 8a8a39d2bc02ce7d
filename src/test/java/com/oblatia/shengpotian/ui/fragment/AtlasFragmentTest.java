/*
 * Drives the lyrics generation tab, hosted in a bare FragmentActivity. fill types the style and
 * keyword and taps mood labels, and login passes through the login screen started for a result,
 * returning its token to the tab. Generating then opens ArticleDetailsActivity, whose editor
 * receives the generated text. Input checks are expected in order: style, keyword and mood, then a
 * server check for sensitive words; a user whose quota is used up is sent to the membership centre
 * instead. Replies come from TestServer, so results are polled with TestServer.await.
 */
package com.oblatia.shengpotian.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.ui.activity.ArticleDetailsActivity;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.view.LabelGridLayout;
import com.oblatia.shengpotian.view.RichEditor;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class AtlasFragmentTest {

    private ActivityController<FragmentActivity> host;
    private View view;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        TestServer.start();
        // setup runs the host through create, start and resume, so the fragment attaches to a live
        // activity.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AtlasFragment fragment = AtlasFragment.newInstance(null);
        // commitNow adds the fragment synchronously, and the idle after it lets posted work run
        // before getView is read.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        view = fragment.getView();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String style, String keyword, int... labels) {
        ((EditText) view.findViewById(R.id.editMeritName)).setText(style);
        ((EditText) view.findViewById(R.id.editMeritResult)).setText(keyword);
        LabelGridLayout grid = view.findViewById(R.id.lgl_label);
        for (int label : labels) {
            // Labels are picked by child index in the grid; an index past the child count gives a
            // null child and a NullPointerException on the click.
            click(grid.getChildAt(label));
        }
    }

    /** Generate while logged out: the login screen, whose token the tab stores. */
    private void login(String phone) {
        click(view.findViewById(R.id.linGenerate));
        // With no token set, the generate button starts the login screen for a result instead of
        // generating.
        ShadowActivity.IntentForResult request = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginBaseActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(android.R.id.edit)).setText(phone);
        login.findViewById(android.R.id.button1).performClick();
        TestServer.await(login::isFinishing);
        Intent result = shadowOf(login).getResultIntent();
        // Robolectric records startActivityForResult as a plain start as well; consuming that
        // entry keeps awaitStarted from returning the login intent.
        shadowOf(host.get()).getNextStartedActivity();
        // Hands the login result back to the host, which passes it to the fragment; the assertion
        // checks that the stored token equals the "resultKey" extra.
        shadowOf(host.get()).receiveResult(request.intent, shadowOf(login).getResultCode(), result);
        assertEquals(result.getStringExtra("resultKey"), ResponseUtils.getUserToken());
    }

    /** The latest toast's text, also for blankj's ToastUtils (its text sits in the toast's view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own text, as from Toast.makeText, returns that text directly; otherwise
        // the text is read from the message view of the custom toast view. With no toast at all,
        // null is returned.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private Intent awaitStarted() {
        TestServer.await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void generatesLyricsFromTheTabAndShowsTheText() {
        // Labels 3 and 6 are two mood choices; the expected text below mixes the keyword with the
        // style in book-title marks.
        fill("青花瓷", "月光", 3, 6);
        login("13900139010");

        click(view.findViewById(R.id.linGenerate));
        Intent task = awaitStarted();
        assertEquals(ArticleDetailsActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("青花瓷", task.getStringExtra("meritName"));

        ArticleDetailsActivity details = Robolectric.buildActivity(ArticleDetailsActivity.class, task).setup().get();
        RichEditor editor = details.findViewById(R.id.richEditor);
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each poll runs one second of looper time, and the text counts as complete once the
            // editor HTML ends with the generated-content marker.
            return editor.getHtml() != null && editor.getHtml().endsWith("(内容由AI生成)");
        });
        assertTrue(editor.getHtml().contains("风吹过月光的街角<br/>心里装着伤感思念的温度<br/>学着《青花瓷》的样子轻轻唱"));

        // the use is counted: the tab shows one generation fewer
        TextView left = view.findViewById(R.id.txtDescription);
        TestServer.await(() -> {
            // Cycling the host through pause and resume makes the tab show the remaining count
            // again, which after one use must read 2.
            host.pause().resume();
            return "可使用生成次数: 2 次".contentEquals(left.getText());
        });
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    @Test
    public void checksInputsInOrderAndRefusesSensitiveWords() {
        // Any token counts as logged in for the local checks; only the sensitive-word check needs
        // the server.
        ResponseUtils.setUserToken("some-token");
        View generate = view.findViewById(R.id.linGenerate);
        click(generate);
        assertEquals("作词/作曲风格不可为空！", toast());
        fill("青花瓷", "");
        click(generate);
        assertEquals("作词/作曲主题，关键词不可为空！", toast());
        fill("青花瓷", "赌博");
        click(generate);
        assertEquals("请选择作词/作曲情绪基调", toast());

        fill("青花瓷", "赌博", 0);
        click(generate);
        TestServer.await(() -> "包含敏感词,请修改".equals(toast()));
        // A refused keyword must start no screen.
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void noGenerationLeftOpensTheMembershipCentre() {
        fill("青花瓷", "月光", 0);
        login("13900139011");
        // Exhausts the stub server's quota for this token, so the next generation is refused.
        TestServer.useUpQuota(ResponseUtils.getUserToken());

        click(view.findViewById(R.id.linGenerate));
        assertEquals(MembershipCenterActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
