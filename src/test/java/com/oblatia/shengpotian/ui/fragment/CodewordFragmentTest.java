/*
 * Drives the course tab. openTab hosts CodewordFragment in a bare FragmentActivity and waits until
 * the lyrics, composing and free grids each show three items from TestServer, and click taps one
 * item and returns the intent it started. Whether the lyrics and composing grids open
 * CourseDetailActivity or MembershipCenterActivity depends on the "app.pay.switch" preference and
 * on the user's member state. The free grid opens course details in both tests.
 */
package com.oblatia.shengpotian.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.ui.activity.CourseDetailActivity;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.util.ResponseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CodewordFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        TestServer.start();
    }

    private void openTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CodewordFragment.newInstance("课程")).commitNow();
        // The grids fill asynchronously after the fragment's requests get their replies, so the
        // test polls the child counts; 3 is what the stub serves for each grid.
        TestServer.await(() -> grid(R.id.lyricsView).getChildCount() == 3
                && grid(R.id.composingView).getChildCount() == 3 && grid(R.id.freeView).getChildCount() == 3);
    }

    private RecyclerView grid(int id) {
        return activity.findViewById(id);
    }

    private String title(int gridId, int position) {
        // getChildAt indexes laid-out rows, so position must be one of the rows currently shown.
        return ((TextView) grid(gridId).getChildAt(position).findViewById(R.id.itemTitle)).getText().toString();
    }

    private Intent click(int gridId, int position) {
        grid(gridId).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridsFillAndPaidCoursesAskForMembership() {
        // With "0" stored, paid courses are gated and the member entry is shown; the second test
        // leaves the key unset, and there every course opens.
        SPUtils.getInstance().put("app.pay.switch", "0");
        openTab();
        assertEquals("歌词入门：押韵", title(R.id.lyricsView, 0));
        assertEquals("和弦走向", title(R.id.composingView, 1));
        assertEquals("免费课：填词练习", title(R.id.freeView, 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linVipHome).getVisibility());

        assertEquals(MembershipCenterActivity.class.getName(), click(R.id.lyricsView, 0).getComponent().getClassName());
        assertEquals(MembershipCenterActivity.class.getName(), click(R.id.composingView, 0).getComponent().getClassName());

        Intent free = click(R.id.freeView, 1);
        assertEquals(CourseDetailActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("/course/3499-2", free.getStringExtra("sourceUrl"));
        // The free course passes its grid position as mPosition, here 1 for the second item.
        assertEquals(1, free.getIntExtra("mPosition", -1));

        // a paying member passes the gate
        String token = TestServer.login("13800138000");
        ResponseUtils.setUserToken(token);
        StubServer.markPaid(token);
        // Refreshes the user info so that the paid state set on the stub reaches ResponseUtils;
        // isVipUser turns true only once that reply arrives.
        ResponseUtils.updateLogin();
        TestServer.await(ResponseUtils::isVipUser);

        Intent lyrics = click(R.id.lyricsView, 2);
        assertEquals(CourseDetailActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals("/course/3240-3", lyrics.getStringExtra("sourceUrl"));
        assertEquals("意象的写法", lyrics.getStringExtra("sourceTitle"));
    }

    @Test
    public void withThePaySwitchOffEveryCourseOpensAndTheVipEntryIsHidden() {
        openTab();
        assertEquals(View.GONE, activity.findViewById(R.id.linVipHome).getVisibility());
        Intent composing = click(R.id.composingView, 0);
        assertEquals(CourseDetailActivity.class.getName(), composing.getComponent().getClassName());
        assertEquals("/course/3241-1", composing.getStringExtra("sourceUrl"));
    }
}
