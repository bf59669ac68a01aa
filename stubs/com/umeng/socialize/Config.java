package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK settings (see PlatformConfig).
 */
public class Config {

    /** Ask for authorisation again on every sign-in. */
    public static boolean isNeedAuth = false;
}
