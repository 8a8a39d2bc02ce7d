/*
 * Drives the home tab. Categories from TestServer become tabs over a ViewPager, each page is a
 * MusicFragment child listing songs in a RecyclerView, and tapping a song plays it through
 * MediaPlayer in a play bar. ShadowMediaPlayer is given a duration for each URL and a create
 * listener that keeps the latest player shadow in player, so its state can be asserted. Tests also
 * cover releasing the player when the view is torn down, the ring-tone page, and a download gated
 * first on login and then on membership, which saves the song to the external music directory.
 * open must run first in every test, because tearDown destroys the controller it creates.
 */
package com.oblatia.shengpotian.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.activity.SetRBTWebViewActivity;
import com.oblatia.shengpotian.ui.fragment.tab.MusicFragment;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private HomePageFragment home;
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Tearing the host down ends the fragment, so a song still playing does not carry over
        // into the next test.
        controller.pause().stop().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        home = new HomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waits until there are three tab views and page 0 lists three songs; these counts match
        // the stub's data.
        TestServer.await(() -> tabs().getChildCount() == 3 && songs(0) != null && songs(0).getChildCount() == 3);
    }

    private ViewGroup tabs() {
        // The indicator's first child holds one view per tab title.
        return (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.moretab_indicator)).getChildAt(0);
    }

    private RecyclerView songs(int page) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Child pages are matched by the index in their arguments. A page that is not yet
            // created, or whose view is gone, yields null, and callers poll on that.
            if (f.getArguments().getInt(MusicFragment.INTENT_INT_INDEX) == page && f.getView() != null) {
                return f.getView().findViewById(R.id.musicView);
            }
        }
        return null;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesBecomeTabsAndATappedSongPlaysInThePlayBar() {
        open();
        assertEquals(View.GONE, home.getView().findViewById(R.id.linVipHome).getVisibility());
        assertEquals("流行", ((TextView) tabs().getChildAt(0)).getText().toString());
        assertEquals("民谣", ((TextView) tabs().getChildAt(1)).getText().toString());
        assertEquals("古风", ((TextView) tabs().getChildAt(2)).getText().toString());
        assertEquals("晚风", text(songs(0).getChildAt(0), R.id.txtSongTitle));

        click(tabs().getChildAt(1));
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.moretab_viewPager)).getCurrentItem());
        TestServer.await(() -> songs(1) != null && songs(1).getChildCount() == 2);
        View row = songs(1).getChildAt(0);
        assertEquals("远方", text(row, R.id.txtSongTitle));
        assertEquals("赵川", text(row, R.id.txtSinger));
        assertEquals("背上吉他去远方", text(row, R.id.txtLyric));

        String url = "http://api.example:8889/media/song/10201.wav";
        // Declares 2000 ms of media for this URL with no preparation delay, so playback starts at
        // once and completes after two seconds of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The listener overwrites player for every new MediaPlayer, so player always refers to the
        // most recently created one.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        View bar = home.getView().findViewById(R.id.linPlay);
        assertEquals(View.GONE, bar.getVisibility());
        click(row.findViewById(R.id.linMusicData));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        click(home.getView().findViewById(R.id.imagePlay));
        // Tapping play while a song is playing releases the player, which the shadow reports as
        // END, and hides the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(View.GONE, bar.getVisibility());

        click(row.findViewById(R.id.linMusicData));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // 2600 ms is past the 2000 ms duration, so the player reaches PLAYBACK_COMPLETED and the
        // bar hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        assertEquals(View.GONE, bar.getVisibility());

        click(row.findViewById(R.id.imageRing));
        Intent ring = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetRBTWebViewActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("10201", ring.getStringExtra("musicId"));
        SetRBTWebViewActivity page = Robolectric.buildActivity(SetRBTWebViewActivity.class, ring).setup().get();
        // The ring-tone page loads a URL ending in the song id passed as musicId.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.rBTwebView)).getLastLoadedUrl().endsWith("=10201"));
    }

    @Test
    public void aRecreatedViewReleasesThePlayerAndPlaysAgain() {
        open();
        String url = "http://api.example:8889/media/song/10101.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        click(songs(0).getChildAt(0).findViewById(R.id.linMusicData));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Detaching destroys the fragment's view, which must release the player to END; attaching
        // builds a new view that loads the songs again.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestServer.await(() -> songs(0) != null && songs(0).getChildCount() == 3);
        click(songs(0).getChildAt(0).findViewById(R.id.linMusicData));
        // player now holds the new player created for the second play, not the released one.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.linPlay).getVisibility());
    }

    @Test
    public void downloadAsksForLoginThenMembershipThenSavesTheSong() throws Exception {
        // "0" turns payment on: the member entry shows, and downloads are gated on membership.
        SPUtils.getInstance().put("app.pay.switch", "0");
        open();
        click(home.getView().findViewById(R.id.linVipHome));
        assertEquals(MembershipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View download = songs(0).getChildAt(0).findViewById(R.id.imageDownload);
        click(download);
        // Logged out, the download button starts the login screen for a result.
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginBaseActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(android.R.id.edit)).setText("13900139011");
        login.findViewById(android.R.id.button1).performClick();
        TestServer.await(login::isFinishing);
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        // The user type becomes "0" once the user info for the new login has arrived; this is the
        // non-member state the next click relies on.
        TestServer.await(() -> "0".equals(ResponseUtils.getUserType()));

        click(download);
        // A logged-in non-member only gets a toast, and nothing is saved.
        assertEquals("您还不是会员，无法提供下载服务！请开通会员后重试", ShadowToast.getTextOfLatestToast());

        StubServer.markPaid(ResponseUtils.getUserToken());
        ResponseUtils.updateLogin();
        TestServer.await(ResponseUtils::isVipUser);
        click(download);
        File song = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "晚风.wav");
        TestServer.await(() -> prompt().startsWith("已保存到"));
        assertEquals("已保存到 " + song.getAbsolutePath(), prompt());
        // The file is named after the song title with ".wav", and its first four bytes must be the
        // WAV header "RIFF".
        assertEquals("RIFF", new String(Files.readAllBytes(song.toPath()), 0, 4, "US-ASCII"));
    }

    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning an empty string rather than null lets callers use startsWith while no dialog
        // is showing.
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The message is read from the second child of the dialog's content layout.
        return ((TextView) content.getChildAt(1)).getText().toString();
    }
}
