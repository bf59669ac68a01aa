/*
 * Returns fixed request-header strings: a session-token cookie prefix with no value and a constant
 * user-agent; neither method reads the stored context.
 */
package com.beltetec.reader.support.http;

import android.content.Context;

public class HPRequestHelper {

	private static final String NONE = "124";
	Context mContext;
	public HPRequestHelper(Context activityContext) {
		this.mContext = activityContext;		
	}
		
	/**
	 * 创建请求头Cookie中的token
	 * */
	public String getHeaderCookieToken() {
		return "sessionToken=";
	}
	/**
	 * 创建请求头中的ua
	 * */
	public String getHeaderUserAgent(){
		return "hpclient/android/qizhi";
	}
}
