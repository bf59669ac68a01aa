/*
 * Volley error that carries a numeric code and message: codes given by the caller, 64 for parse
 * failures, and -1 for other wrapped Volley errors.
 */
package com.beltetec.reader.support.http;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

public class DataError extends VolleyError{

	private int errorCode;
	private String errorMsg;

	public DataError(int errorCode,String errorMsg)
	{
		super(errorMsg);
		this.errorCode 	= errorCode;
		this.errorMsg 	= errorMsg;
	}

	public DataError(ParseError parseError)
	{
		super(parseError);
		// errorMsg stays null here, so parse failures have no getErrorMsg text.
		this.errorCode 	= 64;
	}

	public DataError(VolleyError error) {
		super(error);
		this.errorCode 	= -1;
		this.errorMsg 	= error.getMessage();

	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
