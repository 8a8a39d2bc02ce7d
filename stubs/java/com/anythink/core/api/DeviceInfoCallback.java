// Stand-in for TopOn (AnyThink) ads SDK: a plain stand-in, no ad is ever filled.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
