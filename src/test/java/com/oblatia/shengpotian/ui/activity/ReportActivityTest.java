/*
 * Robolectric tests for the report form, which sends a comment and a contact to the local test
 * server. setUp builds the activity and keeps both input fields. submit clicks send and advances
 * the main looper by 600 ms, so work delayed by the click runs. promptText and firstText read the
 * showing dialog's first visible text and are also used by RecordsActivityTest. The tests cover a
 * successful send clearing both fields, rejecting a malformed contact and the 200-character
 * comment limit.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private ReportActivity activity;
    private EditText comment;
    private EditText contact;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        TestServer.start();
        activity = Robolectric.setupActivity(ReportActivity.class);
        comment = activity.findViewById(R.id.comment_edit);
        contact = activity.findViewById(R.id.contact_edit);
    }

    /** The text of the prompt dialog shown last. */
    static String promptText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing or when no visible TextView is found.
        return dialog == null || !dialog.isShowing() ? null : firstText(dialog.getWindow().getDecorView());
    }

    private static String firstText(View view) {
        // The search is depth-first and returns the first visible TextView, even when its text is
        // empty. Hidden TextViews are skipped, but the children of a hidden group are still
        // searched.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private void submit() {
        activity.findViewById(R.id.textSubmit).performClick();
        // idleFor moves the looper clock 600 ms forward, so anything the click posts with a delay
        // up to that long also runs before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void sendReachesTheServerAndClearsTheFields() {
        comment.setText("歌词里有侵权内容");
        contact.setText("13800138000");
        submit();
        // The server's answer arrives asynchronously, so the success prompt is awaited before both
        // fields are checked empty.
        TestServer.await(() -> "举报成功".equals(promptText()));
        assertEquals("", comment.getText().toString());
        assertEquals("", contact.getText().toString());
    }

    @Test
    public void contactNeitherPhoneNorMailIsRefused() {
        comment.setText("歌词里有侵权内容");
        contact.setText("12345");
        // A contact of 12345 is rejected before sending. The prompt is there without waiting, and
        // the comment text is kept.
        submit();
        assertEquals("请输入正确的联系方式", promptText());
        assertEquals("歌词里有侵权内容", comment.getText().toString());
    }

    @Test
    public void the201stCharacterIsCutAndTheCounterStopsAt200() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append('词');
        }
        comment.setText(text);
        comment.setSelection(200);
        // Inserting a 201st character leaves the text at 200 characters, the cursor at 200 and the
        // counter at 200/200字.
        comment.getText().insert(200, "曲");
        assertEquals(text.toString(), comment.getText().toString());
        assertEquals(200, comment.getSelectionEnd());
        assertEquals("200/200字", ((TextView) activity.findViewById(R.id.leftNum)).getText().toString());

        // a paste far over the limit keeps its first 200 characters
        comment.setText("");
        // Here 400 characters arrive in one insert at position 0. The text keeps only the first
        // 200, and the cursor ends at 200 rather than 400.
        comment.getText().insert(0, text.toString() + text);
        assertEquals(text.toString(), comment.getText().toString());
        assertEquals(200, comment.getSelectionEnd());
    }
}
