/*
 * Sends the comment calls for a book (loading comments, posting a comment, replying, praising,
 * cancelling praise and loading replies) as Volley requests to UrlConstant.URL_BASE, and hands
 * each outcome to the matching interactor callback. Each static method builds one request. Its
 * anonymous callback supplies the form parameters and forwards the response, and the method then
 * adds the request to the shared queue from ReaderApplication.getRequestQueue(). The two list
 * loads use HPGsonRequest, which parses the body into BookComments. The four write calls use
 * HPRequest.getJsonRequest and pass on the raw JSONObject. No state is kept between calls; they
 * share only the session_id saved in SPUtils and the uid from AppUtils.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.interactor.AddPraise;
import com.beltetec.reader.domain.comment.interactor.CancelAddPraise;
import com.beltetec.reader.domain.comment.interactor.CommentBook;
import com.beltetec.reader.domain.comment.interactor.CommentBookRe;
import com.beltetec.reader.domain.comment.interactor.GetCommentForBook;
import com.beltetec.reader.domain.comment.interactor.GetCommentsRe;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description :评论
 */
public class CommentRequestHelper {

    //获取对应的评论列表
    public static void getAllCommentForBook(final Context context, final GetCommentForBook.Callback callback, final String book_id, final int curr_page) {
        // Builds a POST whose response body is parsed into a BookComments and handed to the
        // callback; the book is named by bookid and the page by curr_page.
        HPGsonRequest<BookComments> hpGsonRequest = new HPGsonRequest<BookComments>(context, Request.Method.POST, UrlConstant.URL_BASE, BookComments.class, new IRequestCallback<BookComments>() {

            @Override
            public void onResponse(BookComments bookComments) {
                callback.onCommentsLoaded(bookComments);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley failure, whatever its cause, is reported as onConnectionError; the
                // VolleyError itself is not passed on, so callers here can't tell one kind of
                // failure from another.
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Every helper posts to the same URL_BASE with a different funid, so this value is
                // what separates this call from the others.
                params.put("funid", "38");
                String session_id = (String) SPUtils.get(context, "session_id", "");
                // session_id is read from SPUtils each time the params are built, not captured
                // when the helper is called. It is left out when missing (the default is "") or
                // empty, so a caller with no saved session still sends the request without that
                // key.
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("bookid", book_id);
                // curr_page is sent as decimal text, e.g. 3 becomes "3"; no range check is made,
                // so zero or negative pages reach the server unchanged.
                params.put("curr_page", String.valueOf(curr_page));
                // uuid from AppUtils.getUID goes with every comment call, with or without a
                // session.
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        });
        // The request runs only once it is on the app-wide queue; this method returns at once, and
        // the callbacks above fire later from the queue.
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }

    //对书籍进行评论
    public static void commentBook(final Context context, final CommentBook.Callback callback, final String content, final String book_id) {
        // Unlike the list loads, this reply is not mapped to a model; the callback gets the raw
        // JSONObject and must read the outcome from it.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onCommentSucceed(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The comment text goes under content and the book under bookid, both as given; no
                // check for empty text is made here.
                params.put("funid", "37");
                params.put("content", content);
                params.put("bookid", book_id);
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    //点赞
    public static void addPraise(final Context context, final AddPraise.Callback callback, final String comment_id) {
        // Praise for one comment, keyed by comment_id with funid 35. Any reply that arrives is
        // passed to onPraiseSucceed, so success or refusal must be read from the JSON by the
        // callback.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onPraiseSucceed(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "35");
                params.put("comment_id", comment_id);
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    //取消点赞
    public static void cancelAddPraise(final Context context, final CancelAddPraise.Callback callback, final String comment_id) {
        // Mirrors addPraise with funid 43 and the same comment_id key, and also reports through a
        // callback method named onPraiseSucceed.
        HPJsonRequest cancelLikedRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onPraiseSucceed(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "43");
                params.put("comment_id", comment_id);
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(cancelLikedRequest);

    }

    //回复评论
    public static void replyComment(final Context context, final CommentBookRe.Callback callback, final String content, final String comment_id) {
        // Uses the same shape as commentBook, but the parent comment's id goes under re_id instead
        // of bookid, with funid 34.
        HPJsonRequest commentBookReRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onCommentSucceed(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "34");
                params.put("content", content);
                params.put("re_id", comment_id);
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(commentBookReRequest);
    }

    //获取回复列表
    public static void getCommentsRe(final Context context, final GetCommentsRe.Callback callback, final String comment_id, final int curr_page) {

        // Replies are parsed into the same BookComments model as a book's comments, so one parser
        // serves both lists; this one is selected by comment_id with funid 36 and paged by
        // curr_page.
        HPGsonRequest<BookComments> hpGsonRequest = new HPGsonRequest<BookComments>(context, Request.Method.POST, UrlConstant.URL_BASE, BookComments.class, new IRequestCallback<BookComments>() {

            @Override
            public void onResponse(BookComments bookComments) {
                callback.onCommentsLoaded(bookComments);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "36");
                params.put("comment_id", comment_id);
                params.put("curr_page", String.valueOf(curr_page));
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        });
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }

}
