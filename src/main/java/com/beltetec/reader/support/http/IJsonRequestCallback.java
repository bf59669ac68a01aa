package com.beltetec.reader.support.http;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.Map;

/**
 * Callback of a JSON request: supplies the form parameters and receives the JSON body or the error.
 */
public interface IJsonRequestCallback {

	Map<String, String> getRequestParams();

	void onResponse(JSONObject response);

	void onErrorResponse(VolleyError error);
}
