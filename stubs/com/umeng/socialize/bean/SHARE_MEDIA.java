package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list (the platforms the app names).
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA
}
