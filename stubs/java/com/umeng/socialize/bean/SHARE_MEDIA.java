// Stand-in for Umeng share (social sign-in): a plain stand-in, no WeChat/QQ client is here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
