/*
 * Sends a form request and turns the response body into an object of the given class with Gson,
 * then hands it to an IRequestCallback. parseNetworkResponse maps the HTTP status: 200 is parsed
 * unless its status field is 2. A 210 becomes a DataError built from the body's error and msg, and
 * any other code that reaches parsing becomes a DataError carrying that code. A parsed object goes
 * to deliverResponse, and each error goes through the base error listener to the same callback.
 * Parameters come from the callback and gain a version entry when Volley asks for them.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.util.L;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley扩展之Gson
 */
public class HPGsonRequest<T> extends HPBaseRequest<T> {

    private final IRequestCallback<T> mListener;
    private Map<String, String> mMap;
    private Gson mGson;

    public HPGsonRequest(Context context, String url, Class<T> clazz, IRequestCallback<T> listener) {
        this(context, Method.GET, url, clazz, listener);
    }

    public HPGsonRequest(final Context context, int method, String url, Class<T> clazz,
                         final IRequestCallback<T> listener) {
        // Every error, DataError, NoConnectionError or another Volley error such as a timeout,
        // reaches the listener.
        super(context, method, url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // The callback's map is read once here and getParams writes into it later, so it must be a
        // non-null, mutable map.
        mMap = listener.getRequestParams();
        this.context = context;
        mGson = new Gson();
        mClass = clazz;
        mListener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (response.statusCode == HTTP_STATUS_SUCCESS) {
                JSONObject json = new JSONObject(jsonString);
                // optInt gives 0 when status is missing, so only an explicit 2 counts;
                // {"status":2} becomes DataError(100, ...).
                if (json.optInt("status") == 2) {
                    result = Response.error(new DataError(100, "帐号在其它设备上登录，您被迫下线！"));
                }else {
                    // The whole body, not a nested field, is mapped onto mClass.
                    result = Response.success(mGson.fromJson(jsonString, mClass), HttpHeaderParser.parseCacheHeaders(response));
                }
            } else if (response.statusCode == HTTP_STATUS_CUSTOM_ERROR) {
                // 自定义 error code
                JSONObject json = new JSONObject(jsonString);
                // Missing fields fall back to the optInt and optString defaults, so an empty
                // object yields code 0.
                result = Response.error(new DataError(json.optInt("error"), json.optString("msg")));
            } else {
                result = Response.error(new DataError(response.statusCode, "服务器错误:" + response.statusCode));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new DataError(new ParseError(e)));
        } catch (JSONException e) {
            L.e("jsontest", e.getMessage());
            result = Response.error(new DataError(new ParseError(e)));
        } catch (JsonSyntaxException e) {
            result = Response.error(new DataError(new ParseError(e)));
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        // 请求成功返回结果
        mListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Adds or replaces the version entry on each call, so repeated calls keep a single v.
        mMap.put("v", "210000");

        Log.d("httprequest", "request params >>>>>>> funid = " + mMap.get("funid") + "\n" + mMap.toString() + "\n-----------------------------");

        return mMap;
    }
}
