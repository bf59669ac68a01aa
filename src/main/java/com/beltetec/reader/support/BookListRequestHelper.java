/*
 * Sends the book-list requests to the server and hands the parsed results back to the caller. Each
 * static method builds an HPGsonRequest that POSTs to UrlConstant.URL_BASE and is typed by a
 * response bean class. It attaches an anonymous IRequestCallback that forwards success to the
 * caller's callBack and wraps a VolleyError in a DataError. That callback's getRequestParams
 * assembles the form fields: a funid that differs per method, the uuid from AppUtils.getUID, the
 * method's own arguments, and session_id only when a non-empty one is stored in SPUtils. The
 * methods return as soon as the request is added to the shared ReaderApplication queue, so the
 * outcome reaches the caller only through callBack.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.BookListPlaza;
import com.beltetec.reader.newui.bean.MyBookList;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields or state and every method is static and independent, so no setup or call order
 * is needed before using any of them.
 */
public class BookListRequestHelper {
	/**
	 * Fetches one page of the plaza list; currPage is sent as its decimal text, so 3 becomes "3",
	 * with no range check here.
	 */
	public static void bookList(final Context context,
		final IResponseCallBack<BookListPlaza> callBack, final int currPage) {
		HPGsonRequest<BookListPlaza> request = new HPGsonRequest<>(context,
			Method.POST, UrlConstant.URL_BASE, BookListPlaza.class,
			new IRequestCallback<BookListPlaza>(){
			
			@Override
			public void onResponse(BookListPlaza response) {
				// Passes the parsed BookListPlaza through unchanged, so the caller sees exactly
				// what the request produced.
				callBack.onResponse(response);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Wrapping the error means callers deal only with DataError and never with the
				// networking library's own error type.
				callBack.onErrorResponse(new DataError(error));
			}
			
			@Override
			public Map<String, String> getRequestParams() {
				// A fresh map is built on every call, so the fields reflect the values at the
				// moment getRequestParams runs.
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "142");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("curr_page", currPage + "");
				// The stored session is read inside getRequestParams, not when bookList is called;
				// a missing key yields the default "".
				String seesionId = (String) SPUtils.get(context, "session_id", "");
				// A null or empty session leaves the field out entirely, so the request then
				// carries uuid but no session_id.
				if (!StringUtils.isNullOrEmpty(seesionId)) {
					paramMap.put("session_id", seesionId);
				}
				return paramMap;
			}
			
		});
		// Adding to the queue is the only step that starts the network call; the method returns at
		// once and gives back nothing.
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Same request shape and the same BookListPlaza response type as bookList; only the funid
	 * value differs.
	 */
	public static void myMarks(final Context context,
		final IResponseCallBack<BookListPlaza> callBack, final int currPage) {
		HPGsonRequest<BookListPlaza> request = new HPGsonRequest<>(context,
			Method.POST, UrlConstant.URL_BASE, BookListPlaza.class,
			new IRequestCallback<BookListPlaza>(){
			
			@Override
			public void onResponse(BookListPlaza response) {
				callBack.onResponse(response);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}
			
			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "143");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("curr_page", currPage + "");
				String seesionId = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(seesionId)) {
					paramMap.put("session_id", seesionId);
				}
				return paramMap;
			}
			
		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Unlike the paged lists, sends no curr_page field, only funid, uuid and the optional session.
	 */
	public static void myBookList(final Context context,
		final IResponseCallBack<MyBookList> callBack) {
		HPGsonRequest<MyBookList> request = new HPGsonRequest<>(context,
			Method.POST, UrlConstant.URL_BASE, MyBookList.class,
			new IRequestCallback<MyBookList>(){
			
			@Override
			public void onResponse(MyBookList response) {
				callBack.onResponse(response);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}
			
			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "144");
				paramMap.put("uuid", AppUtils.getUID(context));
				String seesionId = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(seesionId)) {
					paramMap.put("session_id", seesionId);
				}
				return paramMap;
			}
			
		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Reuses MyBookList as the response type; lid is sent as decimal text, e.g. 12 becomes "12".
	 */
	public static void bookListDetail(final Context context,
		final IResponseCallBack<MyBookList> callBack, final int lid) {
		HPGsonRequest<MyBookList> request = new HPGsonRequest<>(context,
			Method.POST, UrlConstant.URL_BASE, MyBookList.class,
			new IRequestCallback<MyBookList>(){
			
			@Override
			public void onResponse(MyBookList response) {
				callBack.onResponse(response);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}
			
			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "148");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("lid", lid + "");
				String seesionId = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(seesionId)) {
					paramMap.put("session_id", seesionId);
				}
				return paramMap;
			}
			
		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Answers with a plain BaseResopnse rather than a list bean.
	 */
	public static void editBookList(final Context context,
		final IResponseCallBack<BaseResopnse> callBack, final String title,
		final String intro, final String books, final String books_deleted) {
		HPGsonRequest<BaseResopnse> request = new HPGsonRequest<>(context, Method.POST,
			UrlConstant.URL_BASE, BaseResopnse.class,
			new IRequestCallback<BaseResopnse>(){

			@Override
			public void onResponse(BaseResopnse response) {
				callBack.onResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "145");
				paramMap.put("uuid", AppUtils.getUID(context));
				String seesionId = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(seesionId)) {
					paramMap.put("session_id", seesionId);
				}
				// These four fields are put as given with no empty check, unlike session_id;
				// HashMap accepts null values, so a null argument still produces an entry.
				paramMap.put("title", title);
				paramMap.put("intro", intro);
				paramMap.put("books_deleted", books_deleted);
				paramMap.put("books", books);
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * lid goes out as decimal text and action as the caller's string, both unconditionally, after
	 * the optional session field.
	 */
	public static void addMarks(final Context context,
		final IResponseCallBack<BaseResopnse> callBack, final int lid, final String action) {
		HPGsonRequest<BaseResopnse> request = new HPGsonRequest<>(context, Method.POST,
			UrlConstant.URL_BASE, BaseResopnse.class,
			new IRequestCallback<BaseResopnse>(){

			@Override
			public void onResponse(BaseResopnse response) {
				callBack.onResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "149");
				paramMap.put("uuid", AppUtils.getUID(context));
				String seesionId = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(seesionId)) {
					paramMap.put("session_id", seesionId);
				}
				paramMap.put("lid", lid + "");
				paramMap.put("action", action);
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}
	
}
