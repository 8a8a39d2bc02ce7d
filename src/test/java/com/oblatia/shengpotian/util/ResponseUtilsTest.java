/*
 * Robolectric tests for ResponseUtils, which keeps the user's login state in SPUtils preferences.
 * A token stored under login_token marks the user as logged in, and loginOut empties both token
 * and name. isVipUser needs a login, user type "1" and an expiry date not yet passed. isSuccess
 * accepts JSON whose code is 0, as a string or a number. updateLogin refreshes the stored user
 * from the test server, or logs the user out when the server does not know the token; each test
 * starts from cleared preferences.
 */
package com.oblatia.shengpotian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResponseUtilsTest {

    private static String day(long offsetMillis) {
        // Formats now plus the offset as yyyy-MM-dd in the default time zone, so dates follow the
        // day the test runs; an offset of minus one day in milliseconds gives yesterday.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Before
    public void clear() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void tokenIsStoredUnderLoginTokenAndClearedOnLogout() {
        assertFalse(ResponseUtils.isLogin());
        ResponseUtils.setUserToken("tk-1");
        ResponseUtils.setUserName("小明");
        assertTrue(ResponseUtils.isLogin());
        assertEquals("tk-1", SPUtils.getInstance().getString("login_token"));

        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());
        assertEquals("", ResponseUtils.getUserToken());
        assertEquals("", ResponseUtils.getUserName());
    }

    @Test
    public void vipNeedsTypeOneAndAnEndDateNotPassed() {
        long dayMillis = 24L * 3600 * 1000;
        ResponseUtils.setUserToken("tk");
        ResponseUtils.setUserType("1");
        // No expiry date is stored yet, so type "1" alone is not enough for VIP.
        assertFalse(ResponseUtils.isVipUser());

        // An expiry at 23:59:59 today still counts, and getExpiresDate gives the stored date back
        // in the pattern it is asked for.
        ResponseUtils.setExpiresDate(day(0) + " 23:59:59");
        assertTrue(ResponseUtils.isVipUser());
        assertEquals(day(0), ResponseUtils.getExpiresDate("yyyy-MM-dd"));

        // A date-only value for yesterday counts as passed.
        ResponseUtils.setExpiresDate(day(-dayMillis));
        assertFalse(ResponseUtils.isVipUser());

        ResponseUtils.setExpiresDate(day(30 * dayMillis));
        ResponseUtils.setUserType("0");
        // The date is 30 days ahead, so type "0" is the only reason this is false.
        assertFalse(ResponseUtils.isVipUser());

        ResponseUtils.setUserType("1");
        ResponseUtils.loginOut();
        // Type "1" and a future date are both set, yet isVipUser is false once loginOut has run.
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void successMeansJsonWithCodeZero() {
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"data\":{}}"));
        assertTrue(ResponseUtils.isSuccess("{\"code\":0}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"1\"}"));
        // Empty, null and non-JSON input must give false rather than throw.
        assertFalse(ResponseUtils.isSuccess(""));
        assertFalse(ResponseUtils.isSuccess(null));
        assertFalse(ResponseUtils.isSuccess("not json"));
    }

    @Test
    public void updateLoginRefreshesTheStoredUserFromTheServer() {
        TestServer.start();
        String token = TestServer.login("13800138000");
        ResponseUtils.setUserToken(token);
        // The test expects this token's account to come back as VIP once it is marked paid.
        StubServer.markPaid(token);

        ResponseUtils.updateLogin();
        // updateLogin answers asynchronously, so the test waits for a name to arrive before
        // checking it.
        TestServer.await(() -> !ResponseUtils.getUserName().isEmpty());
        assertEquals("138****8000", ResponseUtils.getUserName());
        assertTrue(ResponseUtils.isVipUser());

        // updateLogin with a token the server does not know must end the login, and VIP status
        // with it.
        ResponseUtils.setUserToken("unknown");
        ResponseUtils.updateLogin();
        TestServer.await(() -> !ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
    }
}
