package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (not served; no platform app or server is reachable here):
 * the platform keys are accepted and not used, since sign-in and share never reach a platform.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
