/*
 * Checks that the course detail screen shows the course extras and hands a resolved media URL to
 * its VideoView. Each screen is opened through open, which waits up to 10 s for the video to get a
 * URI.
 */
package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static CourseDetailActivity open(Intent intent) {
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // The wait ends as soon as ShadowVideoView records any URI; the tests then compare the
        // exact value.
        TestServer.await(() -> video(activity).getVideoURIString() != null);
        return activity;
    }

    private static ShadowVideoView video(CourseDetailActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoView));
    }

    @Test
    public void freeCourseShowsItsDetailsAndPlaysTheResolvedUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("sourceId", "3499-2")
                .putExtra("sourceUrl", "/course/3499-2")
                .putExtra("coverImage", "")
                .putExtra("sourceTitle", "免费课：哼唱记录")
                .putExtra("sourceDuration", "06:10")
                .putExtra("mPosition", 1);
        CourseDetailActivity activity = open(intent);
        assertEquals("免费课：哼唱记录", ((TextView) activity.findViewById(R.id.txtCourseTitle)).getText().toString());
        assertEquals("时长：06:10", ((TextView) activity.findViewById(R.id.txtDuration)).getText().toString());
        // The played URL is built from sourceUrl: "/course/3499-2" becomes a media path with a
        // .wav suffix under the server address.
        assertEquals("http://api.example:8889/media/course/3499-2.wav", video(activity).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        // The video has been told to start, and the cover image is hidden once playback is set up.
        assertEquals(View.GONE, activity.findViewById(R.id.imageCover).getVisibility());
    }

    @Test
    public void completeTabCoursesShareACategoryIdYetPlayTheirOwnUrls() {
        // Both courses carry sourceId 3076, so the distinct URLs asserted for i = 1 and 2 show
        // that the URL follows sourceUrl, not sourceId. mPosition is passed as a String here.
        for (int i = 1; i <= 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                    .putExtra("sourceId", "3076")
                    .putExtra("sourceUrl", "/course/3076-" + i)
                    .putExtra("sourceTitle", "完整创作")
                    .putExtra("sourceDuration", "25:00")
                    .putExtra("mPosition", String.valueOf(i - 1));
            assertEquals("http://api.example:8889/media/course/3076-" + i + ".wav", video(open(intent)).getVideoURIString());
        }
    }
}
