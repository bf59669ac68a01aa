package org.android.agoo.mezu;

import android.content.Context;

/**
 * Stand-in for the Umeng push vendor channel (not served; its push service can't be reached
 * here): registering does nothing, as on a device without that vendor's push service.
 */
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
