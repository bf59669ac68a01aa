/*
 * Builds the default JSON request: a POST to the base URL whose results and errors go to the given
 * callback.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;

import com.android.volley.Request;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.support.http.IJsonRequestCallback;

public class HPRequest {

	public static HPJsonRequest getJsonRequest(IJsonRequestCallback lister,Context context){
		return new HPJsonRequest(Request.Method.POST, UrlConstant.URL_BASE, lister,context);
	}
}
