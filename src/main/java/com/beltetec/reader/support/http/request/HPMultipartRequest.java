/*
 * Uploads an optional file with string parameters as a multipart body and turns the reply into an
 * object of the given class with Gson. The file part is added at construction, and only if the
 * file exists. When Volley asks for the body, getBody adds the callback's parameters, version
 * entry included, to the same MultipartEntity and writes it out as bytes; getBodyContentType
 * reports that entity's type. Replies are mapped to an object or a DataError by the same status
 * rules as HPGsonRequest, and every error is forwarded to the callback.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.MultipartEntity;
import com.beltetec.reader.util.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multipart 文件上传请求：可附带一个文件，其余参数作为字符串部分提交。
 */
public class HPMultipartRequest<T> extends HPBaseRequest<T>{
    /**
     * The same entity collects the file part at construction and the string parts in getBody.
     */
    private MultipartEntity entity = new MultipartEntity();
    private Map<String, String> mMap;
    private Gson mGson;

    private final IRequestCallback<T> mListener;

    public HPMultipartRequest(final Context context, int method, String url, Class<T> clazz, String file_name, File file,
                              final IRequestCallback<T> listener
    ) {
        // Every error is forwarded to the listener.
        super(context, method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);

            }
        });
        // 100 s timeout and no retries, so an upload that times out is not sent a second time.
        setRetryPolicy(new DefaultRetryPolicy(
                100000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A null or missing file is skipped, and the body then holds only string parts.
        if (file != null && file.exists()){
            entity.addFilePart(file_name, file);
        }
        mMap = listener.getRequestParams();
        this.context = context;
        mGson = new Gson();
        mClass = clazz;
        mListener = listener;

        Log.d("resultlog", "params=" + mMap.toString());
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // 把请求参数加入到 MultipartEntity 中
        Map<String,String> params = getParams();
        if(params!=null){
            for (String key:params.keySet()){
                entity.addStringPart(key,params.get(key));
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (Exception e) {
            Tip.show("上传文件失败，IO出现异常");
            // getBody may only throw AuthFailureError, so the write failure is wrapped in it after
            // a toast.
            throw new AuthFailureError("上传文件失败，IO出现异常", e);
        }
        return bos.toByteArray();
    }
    @Override
    public String getBodyContentType() {
        // Read from the entity so the declared type matches the body written in getBody.
        return entity.getContentType().getValue();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Adds or replaces the version entry, which getBody then writes as a string part.
        mMap.put("v", "210000");
        return mMap;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Customer", "qizhi");
        return params;
    }

    // 把 jsonString 转成 Gson 对象
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (response.statusCode == HTTP_STATUS_SUCCESS) {
                JSONObject json = new JSONObject(jsonString);
                // Same status mapping as the Gson request; a missing status reads as 0, and only 2
                // gives DataError(100, ...).
                if (json.optInt("status") == 2) {
                    result = Response.error(new DataError(100, "帐号在其它设备上登录，您被迫下线！"));
                } else {
                    result = Response.success(mGson.fromJson(jsonString, mClass), HttpHeaderParser.parseCacheHeaders(response));
                }
            } else if (response.statusCode == HTTP_STATUS_CUSTOM_ERROR) {
                JSONObject json = new JSONObject(jsonString);
                // A 210 reply such as {"error":5,"msg":"x"} becomes DataError(5, "x").
                result = Response.error(new DataError(json.optInt("error"), json.optString("msg")));
            } else {
                result = Response.error(new DataError(response.statusCode, "服务器错误:" + response.statusCode));
            }


        } catch (UnsupportedEncodingException e) {
            // Charset, JSON and Gson failures all become DataError code 64.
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
}
