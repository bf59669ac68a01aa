package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for the Umeng push Huawei channel (not served; its push service can't be reached
 * here): registering does nothing, as on a device without Huawei push.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
