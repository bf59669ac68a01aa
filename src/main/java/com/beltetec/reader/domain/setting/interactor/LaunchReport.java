package com.beltetec.reader.domain.setting.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.Setting;

/**
 * Reports the app launch (funid 9) and hands back the launch Setting or a VolleyError through
 * Callback.
 */
public interface LaunchReport {

    void execute(Callback callback);

    interface Callback {
        void onLaunchReportLoaded(Setting setting);
        void onConnectionError(VolleyError dataError);
    }
}
