/*
 * Checks how InitAdConfig reads its switches and filing texts from the shared preferences. Each
 * test starts from cleared preferences, so the first block of asserts shows the defaults.
 */
package com.oblatia.shengpotian.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitAdConfigTest {

    @Before
    public void clear() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void switchesAreOnOnlyForZeroAndDefaultAsCoded() {
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        assertEquals("-1", InitAdConfig.getAppAdSwitch());

        // A switch value of "0" turns the ad and pay flags on, while "1" under the recommend key
        // turns that flag off.
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("app.pay.switch", "0");
        SPUtils.getInstance().put("app.recommend.switch", "1");
        assertTrue(InitAdConfig.isOpenFlag());
        assertTrue(InitAdConfig.isOpenPayFlag());
        assertFalse(InitAdConfig.isOpenRecommendFlag());

        // Values other than "0", here "1" and "-1", leave the ad and pay flags off.
        SPUtils.getInstance().put("app.ad.switch", "1");
        SPUtils.getInstance().put("app.pay.switch", "-1");
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
    }

    @Test
    public void filingTextsShowTheStoredValueOrUnfiled() {
        assertEquals("未备案", InitAdConfig.isUserFiling());
        assertEquals("未备案", InitAdConfig.isAlgorithmBak());
        assertEquals("未备案", InitAdConfig.isAlgorithmBakName());

        // Once its key is set, each filing getter returns the stored text as is. The name key is
        // the number key with _NAME appended.
        SPUtils.getInstance().put("app.filing.switch", "ICP-1");
        SPUtils.getInstance().put("beian.name.number", "BAK-2");
        SPUtils.getInstance().put("beian.name.number_NAME", "Unit");
        assertEquals("ICP-1", InitAdConfig.isUserFiling());
        assertEquals("BAK-2", InitAdConfig.isAlgorithmBak());
        assertEquals("Unit", InitAdConfig.isAlgorithmBakName());
    }
}
