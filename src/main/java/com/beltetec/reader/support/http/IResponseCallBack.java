/*
 * Callback receiving either a typed response or a DataError failure.
 */
package com.beltetec.reader.support.http;

public interface IResponseCallBack<T> {

	void onResponse(T responseJS);

	void onErrorResponse(DataError error);
}
