/*
 * Test helpers around the stub server that sign in, spend a user's quota and wait for callbacks.
 * Requests go through the app's request classes, whose answers arrive on the main looper, so every
 * wait drains that looper while polling.
 */
package com.oblatia.shengpotian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.request.RequestUserFuction;

import java.util.function.BooleanSupplier;

import okhttp3.Call;
import stubserver.StubServer;

/** Starts the stand-in server once and waits for answers delivered on the main looper. */
public class TestServer {

    public static void start() {
        StubServer.start();
    }

    /** Signs in on the stand-in server; answers its token. */
    public static String login(String phone) {
        start();
        ReqLoginBean login = new ReqLoginBean();
        login.setAppId("spotify");
        login.setPhone(phone);
        // A one-slot array lets the callback write the answer. null means no answer yet, and an
        // error writes "" so the wait still ends.
        String[] token = new String[1];
        RequestLogin.login(login, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                token[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                token[0] = new Gson().fromJson(response, RespLoginBean.class).getData();
            }
        });
        await(() -> token[0] != null);
        return token[0];
    }

    /** Spends every generation the stand-in server allows this user (maxNum 3). */
    public static void useUpQuota(String token) {
        ReqUserFuction use = new ReqUserFuction();
        use.setToken(token);
        // Function 1 is used three times. Only successful answers are counted, so an error on any
        // call leaves the count short and the wait fails after 10 s.
        use.setFuncId(1);
        int[] used = {0};
        for (int i = 0; i < 3; i++) {
            RequestUserFuction.editUseNum(use, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    used[0]++;
                }
            });
        }
        await(() -> used[0] == 3);
    }

    /**
     * Drains the main looper and then checks the condition, about every 20 ms, until the condition
     * holds. Checking right after the drain lets answers posted since the last pass count at once.
     * After 10 000 ms the running test fails with an AssertionError.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
