package com.oblatia.shengpotian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        TestServer.start();
    }

    @Test
    public void protocolAndRenewalPagesLoadTheConfiguredPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceProtocolActivity.class);
        intent.putExtra("txtTitle", "会员服务协议");
        intent.putExtra("protocol", "app.vip.service.protocol");
        ServiceProtocolActivity protocol = Robolectric.buildActivity(ServiceProtocolActivity.class, intent).setup().get();
        assertEquals("会员服务协议", ((TextView) protocol.findViewById(R.id.txtTitle)).getText().toString());
        WebView protocolWeb = protocol.findViewById(R.id.web_common_view);
        TestServer.await(() -> shadowOf(protocolWeb).getLastLoadedUrl() != null);
        assertEquals("http://api.example:8889/files/vip.html", shadowOf(protocolWeb).getLastLoadedUrl());

        intent = new Intent(RuntimeEnvironment.getApplication(), RenewalActivity.class);
        intent.putExtra("agreement", "app.renewal.agreement");
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class, intent).setup().get();
        WebView renewalWeb = renewal.findViewById(R.id.renewalWebView);
        TestServer.await(() -> shadowOf(renewalWeb).getLastLoadedUrl() != null);
        assertEquals("http://api.example:8889/files/renewal.html", shadowOf(renewalWeb).getLastLoadedUrl());
    }
}
