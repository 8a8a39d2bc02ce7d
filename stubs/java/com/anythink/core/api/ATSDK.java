// Stand-in for TopOn (AnyThink) ads SDK: a plain stand-in, no ad is ever filled.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
