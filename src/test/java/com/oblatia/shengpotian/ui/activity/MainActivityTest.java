/*
 * Robolectric tests for the main screen. Each test starts from empty shared preferences and a
 * running local test server, then builds MainActivity. The tests check three things: which tab set
 * the stored ringing-tone switch selects, that the complaint bar starts ReportActivity and then
 * hides, and that the notice dialog is created on the first launch but not on a second one. The
 * page helper identifies a tab by the class of the object the pager's adapter gives for a
 * position.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.ui.fragment.AtlasFragment;
import com.oblatia.shengpotian.ui.fragment.CodewordFragment;
import com.oblatia.shengpotian.ui.fragment.HomePageFragment;
import com.oblatia.shengpotian.ui.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Clearing shared preferences first stops values written by an earlier test, such as the
        // ringing-tone switch, from reaching the next one.
        SPUtils.getInstance().clear();
        TestServer.start();
    }

    /**
     * instantiateItem returns the adapter's page object for the position, so the fragment class
     * can be checked without swiping the pager.
     */
    private static Class<?> page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return pager.getAdapter().instantiateItem(pager, position).getClass();
    }

    @Test
    public void ringingToneSwitchChoosesTheTabSet() {
        // With the switch at "0", indicator row 01 shows and pages 0 to 2 are home, atlas and my
        // fragments. At "1", row 02 shows and page 0 becomes CodewordFragment.
        SPUtils.getInstance().put("app.switch.ringing.tone", "0");
        MainActivity music = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, music.findViewById(R.id.alphaIndicator01).getVisibility());
        assertEquals(View.GONE, music.findViewById(R.id.alphaIndicator02).getVisibility());
        assertEquals(HomePageFragment.class, page(music, 0));
        assertEquals(AtlasFragment.class, page(music, 1));
        assertEquals(MyFragment.class, page(music, 2));

        SPUtils.getInstance().put("app.switch.ringing.tone", "1");
        // A second activity is built after the new value is written, so it reads "1". Page 1 of
        // this set is not checked.
        MainActivity courses = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, courses.findViewById(R.id.alphaIndicator01).getVisibility());
        assertEquals(View.VISIBLE, courses.findViewById(R.id.alphaIndicator02).getVisibility());
        assertEquals(CodewordFragment.class, page(courses, 0));
        assertEquals(MyFragment.class, page(courses, 2));
    }

    @Test
    public void complaintBarOpensTheReportAndHides() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.imgComplain).performClick();
        // Idling the main looper runs any work the click posted before the started intent and the
        // bar's visibility are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.imgStop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.linComplain).getVisibility());
    }

    @Test
    public void noticeShowsOnlyOnce() {
        Robolectric.setupActivity(MainActivity.class);
        // ShadowDialog keeps the most recently shown dialog. After the second launch the same
        // instance is still the latest, which shows that no new notice was built.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("温馨提示", shadowOf((AlertDialog) notice).getTitle().toString());

        Robolectric.setupActivity(MainActivity.class);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }
}
