/*
 * Drives the article detail screen end to end. A generation task is created on the stub server,
 * the screen is opened on its taskId, and the back key is pressed to reach the save prompt. One
 * test accepts and checks the saved record, the exported Word file and the next screen; the other
 * declines and checks that nothing is stored.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.gpt.ChatGPTUtils;
import com.oblatia.shengpotian.view.RichEditor;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    @Before
    public void setUp() {
        // Preferences and stored records are wiped before each test, so the record count asserted
        // later starts from zero.
        SPUtils.getInstance().clear();
        App.getDaoSession().getRecordsDao().deleteAll();
        TestServer.start();
    }

    @Test
    public void backAsksToSaveThenSavesAndExportsToWord() throws Exception {
        String[] taskId = new String[1];
        ChatGPTUtils.chatData02("帮我生成歌词请按照以下步骤进行1选择模仿的目标对象《青花瓷》2确定歌曲的情绪基调思念3歌词内容的关键词月光",
                "按要求生成", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Keeps only the word characters inside "taskId":"...", so a body with
                        // "taskId":"ab12" gives "ab12". A body without that field is kept whole,
                        // which still ends the wait.
                        taskId[0] = response.replaceAll(".*\"taskId\":\"(\\w+)\".*", "$1");
                    }
                });
        TestServer.await(() -> taskId[0] != null);
        Intent intent = new Intent().putExtra("taskId", taskId[0]).putExtra("meritName", "青花瓷").putExtra("type", 0);
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
        RichEditor editor = activity.findViewById(R.id.richEditor);
        // the first answer is "生成中": the screen asks again after 5 s
        TestServer.await(() -> {
            // Each poll moves the simulated clock 1 s forward, so the scheduled retry runs within
            // a few polls instead of waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return editor.getHtml() != null && editor.getHtml().endsWith("(内容由AI生成)");
        });
        assertTrue(editor.getHtml().contains("风吹过月光的街角<br/>"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前文章暂未保存！是否保存", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> {
            // Advancing the clock by 500 ms per poll lets the save and export complete and the
            // activity finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return activity.isFinishing();
        });

        assertEquals(SuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<Records> saved = App.getDaoSession().getRecordsDao().loadAll();
        assertEquals(1, saved.size());
        // The stored title is the meritName extra wrapped in 《 and 》, and the type follows the
        // type extra of 0.
        assertEquals("《青花瓷》", saved.get(0).getTitle());
        assertEquals(0, saved.get(0).getType());
        File doc = new File(saved.get(0).getLocalPath());
        assertTrue(doc.getName().endsWith(".doc"));
        String word = new String(Files.readAllBytes(doc.toPath()), "UTF-8");
        // The export is HTML tagged with the Word namespace and saved under a .doc name, with the
        // title as an h2.
        assertTrue(word.contains("urn:schemas-microsoft-com:office:word"));
        assertTrue(word.contains("<h2>《青花瓷》</h2>") && word.contains("风吹过月光的街角"));
    }

    @Test
    public void backThenCancelLeavesWithoutSaving() {
        // Only meritName is passed here; no task is created first.
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent().putExtra("meritName", "青花瓷")).setup().get();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // One idle lets the negative button's handler finish the activity before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(App.getDaoSession().getRecordsDao().loadAll().isEmpty());
    }
}
