/*
 * Base for the app's typed Volley requests: sets a 30-second timeout with no retries and sends a
 * fixed Customer header, leaving parsing and mClass to subclasses.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.beltetec.reader.support.http.HPRequestHelper;

import java.util.HashMap;
import java.util.Map;

abstract class HPBaseRequest<T> extends Request<T> {
    protected HPRequestHelper headerUtil;
    private static final int MY_SOCKET_TIMEOUT_MS = 30 * 1000;
    protected static final int HTTP_STATUS_SUCCESS = 200;
    /**
     * Status that the subclasses read as a server error body with error and msg fields.
     */
    protected static final int HTTP_STATUS_CUSTOM_ERROR = 210;
    protected Context context;
    /**
     * Target type for Gson, set by subclass constructors.
     */
    protected Class<T> mClass;
    private String currentUrl;
    public HPBaseRequest(Context context,int method, String url,
                         Response.ErrorListener listener) {
        super(method, url, listener);
        currentUrl = url;
        this.context = context;
        // Zero retries, so a request that waits 30000 ms fails once and is not resent.
        setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        headerUtil = new HPRequestHelper(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Customer", "qizhi");
        return params;
    }

}
