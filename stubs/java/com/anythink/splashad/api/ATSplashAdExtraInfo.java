// Stand-in for TopOn (AnyThink) ads SDK: a plain stand-in, no ad is ever filled.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
