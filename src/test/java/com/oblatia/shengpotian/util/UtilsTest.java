package com.oblatia.shengpotian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.shengpotian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void clientCheckLooksThePackageUp() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Utils.isWeixinAvilible(context));
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(wx);
        assertTrue(Utils.isWeixinAvilible(context));
        assertFalse(Utils.isQQClientAvailable(context));
    }

    @Test
    public void clearAllCacheEmptiesTheCacheDirs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sub = new File(context.getCacheDir(), "img");
        sub.mkdirs();
        new FileOutputStream(new File(sub, "a.jpg")).close();
        new FileOutputStream(new File(context.getExternalCacheDir(), "b.doc")).close();
        File kept = new File(Utils.getRootDirPath(context) + "temp_data.txt");
        new FileOutputStream(kept).close();

        CacheUtil.clearAllCache(context);
        assertEquals(0, context.getCacheDir().listFiles().length);
        assertEquals(0, context.getExternalCacheDir().listFiles().length);
        assertTrue(kept.exists());
    }

    @Test
    public void uploadSettingsAreFetchedAndStored() {
        SPUtils.getInstance().clear();
        TestServer.start();
        DeviceUtils.initOssConfig();
        TestServer.await(() -> !SPUtils.getInstance().getString("upload_url").isEmpty());
        assertEquals("http://api.example:8889/upload/file", SPUtils.getInstance().getString("upload_url"));
        assertEquals("http://api.example:8889/files/", SPUtils.getInstance().getString("file_url"));
    }
}
