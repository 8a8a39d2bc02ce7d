/*
 * Robolectric tests for the saved-records list, which shows Records in tabs by type. Each test
 * seeds the Records table through DB.saveOrUpdate, opens the activity through a kept controller
 * and destroys that controller in tearDown. Rows are read as child views of the file_view list,
 * and a row's more button opens a menu alert whose entries rename or delete the record. The tests
 * check tab filtering, newest-first order, the editing intent a row starts, reloading after rename
 * and delete, and the loading dialog and toast driven by HttpUrlEvent posts.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.util.DB;
import com.oblatia.shengpotian.view.HttpUrlEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

    private ActivityController<RecordsActivity> controller;
    private RecordsActivity activity;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        App.getDaoSession().getRecordsDao().deleteAll();
    }

    /**
     * Content, key and artifactType are all derived from the arguments. For example, title 春风 with
     * type 1 gives content 春风的正文, key k-春风 and artifactType "1", and modify sets the order.
     */
    private static Records save(String title, int type, long modify) {
        Records r = new Records();
        r.setTitle(title);
        r.setContent(title + "的正文");
        r.setType(type);
        r.setModify(new Date(modify));
        r.setKey("k-" + title);
        r.setArtifactType(String.valueOf(type));
        DB.saveOrUpdate(r);
        return r;
    }

    private void open() {
        // The controller is kept in a field so that tearDown can destroy this activity after every
        // test.
        controller = Robolectric.buildActivity(RecordsActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // unregisters from EventBus
        controller.destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.file_view);
    }

    /**
     * A position here is an index into the list's laid-out child views.
     */
    private View row(int position) {
        return list().getChildAt(position);
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.file_title)).getText().toString();
    }

    /**
     * Opens a row's more menu and picks an entry by index; the rename and delete test uses entry 1
     * to rename and entry 2 to delete.
     */
    private void menu(int position, int entry) {
        row(position).findViewById(R.id.records_more).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        idle();
    }

    @Test
    public void tabsListTheirRecordsNewestFirstAndARowOpensInTheEditor() {
        Records older = save("春风", 1, 1000);
        save("夏雨", 1, 2000);
        // The tab shown on opening has none of the two type-1 records, so the empty view shows and
        // the list is hidden until the composing tab is chosen.
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_view).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        click(R.id.linComposing);
        assertEquals(View.GONE, activity.findViewById(R.id.none_view).getVisibility());
        // A newer modify time sorts first, so 夏雨 at 2000 comes before 春风 at 1000.
        assertEquals(2, list().getChildCount());
        assertEquals("夏雨", title(0));
        assertEquals("春风", title(1));

        // Clicking a row starts the editor with the record's id, title, key, artifactType and
        // isFrom 1. Its content is wrapped in a div.
        row(1).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("春风", intent.getStringExtra("title"));
        assertEquals("<div>春风的正文</div>", intent.getStringExtra("content"));
        assertEquals(1, intent.getIntExtra("isFrom", 0));
        assertEquals(older.getId(), (Long) intent.getLongExtra("id", 0));
        assertEquals("k-春风", intent.getStringExtra("key"));
        assertEquals("1", intent.getStringExtra("artifactType"));

        // The writing tab holds none of the seeded records, so the empty view returns.
        click(R.id.linWritingWords);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none_view).getVisibility());
    }

    @Test
    public void renameAndDeleteReloadTheOpenTab() {
        save("旧词", 0, 1000);
        Records doomed = save("删我", 0, 2000);
        save("曲谱", 1, 3000);
        // left on the score tab before a restart
        SPUtils.getInstance().put("recordType", 1);
        // With recordType 1 stored, the screen opens on the tab listing the two type-0 records: 删我
        // at 2000 as row 0 and 旧词 at 1000 as row 1.
        open();

        menu(1, 1);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("新词");
        // Confirming the rename saves the new title and reloads the open tab, so row 1 shows 新词 at
        // once.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新词", title(1));
        assertEquals(2, DB.findAll(0).size());
        assertEquals("新词", DB.findAll(0).get(1).getTitle());

        // Entry 2 on row 0 deletes 删我 from the database. The reloaded list then holds only the
        // renamed record.
        menu(0, 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(DB.findById(doomed.getId()));
        assertEquals(1, list().getChildCount());
        assertEquals("新词", title(0));
    }

    @Test
    public void exportNoticeShowsAndEnds() {
        open();
        // Event "1" shows a loading dialog, and event "2" dismisses it and shows a toast.
        EventBus.getDefault().post(new HttpUrlEvent("1"));
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // promptText comes from ReportActivityTest and returns the showing dialog's first visible
        // text.
        assertTrue(ReportActivityTest.promptText().contains("Word生成中"));

        EventBus.getDefault().post(new HttpUrlEvent("2"));
        idle();
        assertFalse(loading.isShowing());
        assertEquals("Word 已生成！", ShadowToast.getTextOfLatestToast());
    }
}
