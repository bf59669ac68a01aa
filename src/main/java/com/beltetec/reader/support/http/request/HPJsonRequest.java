/*
 * StringRequest that parses the body into a JSONObject and passes it to an IJsonRequestCallback.
 * The success listener turns status 2 into a toast and DataError 100, and a non-JSON body into
 * DataError 64. The error listener forwards every Volley error and adds a toast for connection and
 * server errors. Each request sends the fixed Customer header and the callback's parameters plus a
 * version entry.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.qz.reader.R;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.util.T;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley扩展之将请求得到的字符串转换为JSONObject
 */
public class HPJsonRequest extends StringRequest {

    private final IJsonRequestCallback mListener;

    private Map<String, String> mMap;

    public HPJsonRequest(int method, String url,
                         final IJsonRequestCallback listener, final Context context) {
        super(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Volley delivers this on the main thread, so the toast can be shown directly.
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing status reads as 0, so only status 2 is treated as a lost session.
                    if (jsonObject.optInt("status") == 2) {
                        T.showShort(context, "回话失效，请重新登录");
                        listener.onErrorResponse(new DataError(100, "帐号在其它设备上登录，您被迫下线！"));
                    } else
                        listener.onResponse(jsonObject);
                } catch (JSONException e) {
                    // A body that is not a JSON object, such as an array or an HTML page, ends
                    // here with code 64.
                    listener.onErrorResponse(new DataError(64, "返回的不是json对象"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Connection and server errors also show a toast. Other error types, such as
                // timeouts, reach the listener without a toast.
                if (error instanceof DataError) {
                    listener.onErrorResponse((DataError) error);
                } else if (error instanceof NoConnectionError) {
                    T.showShort(context, context.getString(R.string.connection_error));
                    listener.onErrorResponse(error);
                } else if (error instanceof ServerError) {
                    listener.onErrorResponse(error);
                    T.showShort(context, "服务器错误");
                } else {
                    listener.onErrorResponse(error);
                }
            }
        });

        mListener = listener;
        mMap = mListener.getRequestParams();
        // Up to two retries with the default backoff multiplier of 1: timeouts of 20 s, then 40 s,
        // then 80 s, three attempts in all.
        setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        mMap.put("v", "210000");
        return mMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Customer", "qizhi");
        return params;
    }



}
