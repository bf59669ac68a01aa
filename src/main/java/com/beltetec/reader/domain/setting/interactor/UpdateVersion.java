package com.beltetec.reader.domain.setting.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.VersionForUpdate;

/**
 * Asks for the newest app version (funid 10) and reports the VersionForUpdate or a VolleyError
 * through Callback.
 */
public interface UpdateVersion {

    void execute(Callback callback);

    interface Callback {
        void onLaunchReportLoaded(VersionForUpdate versionForUpdate);
        void onConnectionError(VolleyError dataError);
    }
}
