package com.beltetec.reader.support.http;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Callback of a Gson request: supplies the form parameters and receives the parsed bean or the error.
 */
public interface IRequestCallback<T> {

	Map<String, String> getRequestParams();

	void onResponse(T response);

	void onErrorResponse(VolleyError error);
}
