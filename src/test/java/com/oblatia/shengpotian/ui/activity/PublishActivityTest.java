/*
 * Robolectric tests for the rich-text editor screen that saves works to the local Records table.
 * start builds PublishActivity and reports the editor page as loaded. write then feeds HTML back
 * through the WebViewClient callback the editor page uses, so the activity sees an edit. Saved
 * works are read back as rows with an empty VideoId, while the draft lives in a row with VideoId
 * "temp" and in a text file. The tests cover saving with an image upload and Word export, editing
 * a stored score, refusing an untitled work or a used-up quota, toolbar styling, image picking and
 * the save prompt on back.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.entity.dao.RecordsDao;
import com.oblatia.shengpotian.util.DB;
import com.oblatia.shengpotian.util.DeviceUtils;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.Utils;
import com.oblatia.shengpotian.view.RichEditor;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    private PublishActivity activity;
    private RichEditor editor;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        // Records are deleted as well, because works() counts every row with an empty VideoId and
        // leftover rows would break the size checks.
        App.getDaoSession().getRecordsDao().deleteAll();
        TestServer.start();
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        editor = activity.findViewById(R.id.rich_Editor);
        // The editor page does not really load under Robolectric, so onPageFinished is called
        // directly to let the activity continue as though it had.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
    }

    /** What the editor page reports to the app after each change. */
    private void write(String html) {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the positive button of the most recent alert dialog, then idles so any follow-up
     * dialog or started intent is in place.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the latest alert's message while it is showing, otherwise an empty string.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : "";
    }

    /**
     * Reads the second child of the dialog's root content layout, which is where the quota prompt
     * puts its text. Any other layout shape yields an empty string.
     */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return layout.getChildAt(1) instanceof TextView ? ((TextView) layout.getChildAt(1)).getText().toString() : "";
    }

    /** Signs in on the stand-in login screen; returns its result intent. */
    private static Intent login(Intent loginIntent, String phone) {
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(android.R.id.edit)).setText(phone);
        login.findViewById(android.R.id.button1).performClick();
        // Waiting until the login screen finishes means its server round trip is done and its
        // result intent has been set.
        TestServer.await(login::isFinishing);
        return shadowOf(login).getResultIntent();
    }

    private static List<Records> works() {
        // The draft row, with VideoId "temp", has a non-empty VideoId, so it never counts as a
        // saved work here.
        return App.getDaoSession().getRecordsDao().queryBuilder().where(RecordsDao.Properties.VideoId.eq("")).list();
    }

    @Test
    public void newWorkIsSavedWithUploadedImageAndExportedToWord() throws Exception {
        // Upload settings are requested first and awaited until upload_url is stored, because
        // publishing uploads the local picture.
        DeviceUtils.initOssConfig();
        TestServer.await(() -> !SPUtils.getInstance().getString("upload_url").isEmpty());
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        // A three-byte file in the cache directory gives the editor a local picture path that
        // publishing must upload.
        File picture = new File(activity.getCacheDir(), "picture.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        ((EditText) activity.findViewById(R.id.edit_name)).setText("春天");
        write("<p>春风吹</p>");
        // a picked image the media store no longer knows stays as it is; the next one is still uploaded
        String html = "<p>春风吹</p>" + editor.getInsertImage("content://media/external/images/media/9", "dachshund")
                + editor.getInsertImage(picture.getPath(), "dachshund");
        write(html);
        // Each edit writes the HTML to temp_data.txt under the app root directory and keeps a
        // single "temp" record. After two writes the draft count is still 1.
        File draft = new File(Utils.getRootDirPath(activity) + "temp_data.txt");
        assertEquals(html, new String(Files.readAllBytes(draft.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, App.getDaoSession().getRecordsDao().queryBuilder()
                .where(RecordsDao.Properties.VideoId.eq("temp")).count());

        // Publishing while signed out shows an alert. Confirming it opens a list whose first item
        // starts sign-in for a result.
        click(R.id.txt_publish);
        assertEquals("请先登陆后使用", dialogMessage());
        confirm();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Feeding the login result back stores the user token, which is checked non-empty before
        // publishing again.
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, login(loginIntent, "13800138001"));
        assertFalse(ResponseUtils.getUserToken().isEmpty());

        click(R.id.txt_publish);
        // The wait requires the local path as well as the row, so the Word export has finished
        // before its file is read.
        TestServer.await(() -> works().size() == 1 && works().get(0).getLocalPath() != null);
        Records work = works().get(0);
        assertEquals("春天", work.getTitle());
        // The media-store URI that could not be resolved stays in the content. It is followed by
        // the uploaded picture, whose src now points at the server's files path. Both image tags
        // get width 100%, and the local file path is gone.
        assertTrue(work.getContent().contains("media/9\" alt=\"dachshund\" width=\"100%\"><img src=\"http://api.example:8889/files/"));
        assertFalse(work.getContent().contains(picture.getPath()));
        String doc = new String(Files.readAllBytes(new File(work.getLocalPath()).toPath()), StandardCharsets.UTF_8);
        // The exported .doc file holds HTML text, with the title as an h2 heading followed by the
        // body paragraphs.
        assertTrue(work.getLocalPath().endsWith(".doc"));
        assertTrue(doc.contains("<h2>春天</h2>") && doc.contains("<p>春风吹</p>"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingAScoreKeepsItsIdAndTypes() {
        // The score is stored with type 1, artifactType "0" and an empty VideoId, so it already
        // counts as one work before editing.
        Records score = new Records();
        score.setTitle("旧曲");
        score.setContent("<div>旧谱</div>");
        score.setModify(new Date());
        score.setType(1);
        score.setVideoId("");
        score.setArtifactType("0");
        DB.saveOrUpdate(score);
        // Signing in directly returns the token in the extra named by resultKey. Storing it skips
        // the sign-in prompt at publish time.
        ResponseUtils.setUserToken(login(new Intent(RuntimeEnvironment.getApplication(), LoginBaseActivity.class)
                .putExtra("resultKey", "resultKey"), "13800138002").getStringExtra("resultKey"));

        // isFrom 1 together with an id opens the stored record for editing, and the editor starts
        // with its content.
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("isFrom", 1).putExtra("id", score.getId()).putExtra("title", score.getTitle())
                .putExtra("content", score.getContent()).putExtra("artifactType", "0"));
        assertEquals("<div>旧谱</div>", editor.getHtml());
        write("<div>旧谱</div><p>新的一段</p>");
        click(R.id.txt_publish);

        // Saving updates the same row, so there is still one work and its type and artifactType
        // are kept. Success then starts SuccessActivity.
        TestServer.await(() -> DB.findById(score.getId()).getLocalPath() != null);
        assertEquals(SuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, works().size());
        Records saved = DB.findById(score.getId());
        assertEquals(1, saved.getType());
        assertEquals("0", saved.getArtifactType());
        assertTrue(saved.getContent().contains("<p>新的一段</p>"));

        // a score edited from the result screen is not stored yet: it is filed under the result's type
        ArticleDetailsActivity result = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent().putExtra("type", 1).putExtra("meritName", "新曲")).setup().get();
        // The result screen's edit button starts PublishActivity. Its intent goes to start, so the
        // new work takes the result's type 1 and meritName.
        result.findViewById(R.id.btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        start(shadowOf(result).getNextStartedActivity());
        write("<div>新谱</div>");
        click(R.id.txt_publish);
        TestServer.await(() -> works().size() == 2 && works().get(1).getLocalPath() != null);
        // The meritName is wrapped in book-title marks when saved, so 新曲 becomes 《新曲》. The work is
        // added as a second row rather than updating the first.
        assertEquals("《新曲》", works().get(1).getTitle());
        assertEquals(1, works().get(1).getType());
    }

    @Test
    public void workWithoutTitleIsNotPublished() {
        ResponseUtils.setUserToken(login(new Intent(RuntimeEnvironment.getApplication(), LoginBaseActivity.class)
                .putExtra("resultKey", "resultKey"), "13800138004").getStringExtra("resultKey"));
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        // Only the body is written and the title field stays empty, so publishing stops with a
        // toast and stores no row.
        write("<p>无题</p>");

        click(R.id.txt_publish);
        TestServer.await(() -> "标题不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(works().isEmpty());
    }

    @Test
    public void usedUpQuotaWithoutPaySwitchDoesNotPublish() {
        ResponseUtils.setUserToken(login(new Intent(RuntimeEnvironment.getApplication(), LoginBaseActivity.class)
                .putExtra("resultKey", "resultKey"), "13800138003").getStringExtra("resultKey"));
        // After this token's quota is used up on the test server, publishing shows the quota
        // prompt instead of storing the work.
        TestServer.useUpQuota(ResponseUtils.getUserToken());
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        ((EditText) activity.findViewById(R.id.edit_name)).setText("夏夜");
        write("<p>蝉鸣</p>");

        click(R.id.txt_publish);
        TestServer.await(() -> "使用次数不足".equals(prompt()));
        assertTrue(works().isEmpty());
    }

    @Test
    public void toolbarSwatchesAndSizeBarStyleTheText() {
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));

        click(R.id.button_bold);
        assertEquals("javascript:RE.setBold();", shadowOf(editor).getLastEvaluatedJavascript());
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-state://bold");
        ImageView bold = activity.findViewById(R.id.button_bold);
        assertEquals(R.mipmap.bold_s, shadowOf(bold.getDrawable()).getCreatedFromResId());

        click(R.id.button_font_size);
        RecyclerView swatches = activity.findViewById(R.id.font_color_rec);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sub_button_item).getVisibility());
        // The swatch list is measured and laid out by hand so its rows exist as children. Child 1
        // is the colour named in the script call below.
        swatches.measure(0, 0);
        swatches.layout(0, 0, 1000, 100);
        swatches.getChildAt(1).findViewById(R.id.font_color_view).performClick();
        assertEquals("javascript:RE.setTextColor('#E03131');", shadowOf(editor).getLastEvaluatedJavascript());
        ((SeekBar) activity.findViewById(R.id.text_size_bar)).setProgress(6);
        assertEquals("javascript:RE.setFontSize('6');", shadowOf(editor).getLastEvaluatedJavascript());
    }

    @Test
    public void pickedImageIsInsertedIntoTheEditor() {
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        // Both storage permissions are granted first, so the image button opens the picker
        // directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(R.id.button_image);
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath("/sdcard/DCIM/a.jpg");
        // The picker reports its choice through a static listener. The inserted path is the
        // media's path, not its real path, and the alt text is fixed.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        assertEquals("javascript:RE.insertImage('content://media/external/images/media/7', 'dachshund');",
                shadowOf(editor).getLastEvaluatedJavascript());
    }

    @Test
    public void backWithChangesAsksWhetherToSave() {
        start(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        write("<p>草稿</p>");

        // After an edit, back shows a save question and keeps the activity open. The negative
        // button then finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("是否保存当前内容？", dialogMessage());
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
