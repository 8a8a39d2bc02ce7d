/*
 * Checks BiliUtil.getUrl against the test server, through a listener that records every answer in
 * order. The first lookup of a video id arrives asynchronously as a media URL that the server
 * really serves as audio/wav. A second lookup of the same id is answered from a cache, even with a
 * path the server does not know. An id the server does not know comes back through error with the
 * message 视频不存在.
 */
package com.oblatia.shengpotian.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.oblatia.shengpotian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiliUtilTest {

    @Test
    public void playUrlComesFromServerThenFromCacheForTheSameVideo() throws Exception {
        TestServer.start();
        List<String> got = new ArrayList<>();
        // Successes are stored as they are and errors with an "error " prefix, so the list shows
        // both the order and the kind of each answer.
        BiliUtil.BiliListener listener = new BiliUtil.BiliListener() {
            @Override
            public void success(String res) {
                got.add(res);
            }

            @Override
            public void error(String res) {
                got.add("error " + res);
            }
        };
        BiliUtil.getUrl("3499-1", "/course/3499-1", listener);
        TestServer.await(() -> !got.isEmpty());
        assertEquals("http://api.example:8889/media/course/3499-1.wav", got.get(0));

        // Opening the URL proves the server serves that media, not merely that a string was built.
        HttpURLConnection conn = (HttpURLConnection) new URL(got.get(0)).openConnection();
        assertEquals(200, conn.getResponseCode());
        assertEquals("audio/wav", conn.getContentType());

        // a path the server doesn't know: the cached URL of this video answers at once
        BiliUtil.getUrl("3499-1", "/course/none", listener);
        // There is no await here: the cached answer must already be in the list when getUrl
        // returns.
        assertEquals(got.get(0), got.get(1));

        // a video the server doesn't know is reported as an error
        BiliUtil.getUrl("3499-9", "/course/none", listener);
        TestServer.await(() -> got.size() == 3);
        assertEquals("error 视频不存在", got.get(2));
    }
}
