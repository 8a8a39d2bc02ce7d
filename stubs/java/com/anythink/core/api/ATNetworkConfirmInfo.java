// Stand-in for TopOn (AnyThink) ads SDK: a plain stand-in, no ad is ever filled.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
