/*
 * Sends the book-review, reply and like requests to the server and returns the parsed beans to the
 * caller. Most methods build an HPGsonRequest POSTed to UrlConstant.URL_BASE. reviewBook and
 * editReviewBook instead build an HPMultipartRequest that also attaches a File under the part name
 * "msg". Each request gets an anonymous IRequestCallback that forwards success unchanged and wraps
 * a VolleyError in a DataError; its getRequestParams assembles a funid that differs per method,
 * uuid from AppUtils.getUID, the method's arguments, and session_id only when SPUtils holds a
 * non-empty one. Every method returns right after adding the request to the shared
 * ReaderApplication queue, so results arrive only through the callback.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.BookReviewDetail;
import com.beltetec.reader.newui.bean.BookReviewList;
import com.beltetec.reader.newui.bean.Inform;
import com.beltetec.reader.newui.bean.MessageDetails;
import com.beltetec.reader.newui.bean.ReReplyList;
import com.beltetec.reader.newui.bean.ReviewBookInfo;
import com.beltetec.reader.newui.bean.ReviewBookResult;
import com.beltetec.reader.newui.bean.ReviewLikeResult;
import com.beltetec.reader.newui.bean.ReviewMsgList;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPMultipartRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * No fields; every method is static and self-contained, so there is no setup or call order to
 * respect.
 */
public class BookReviewRequestHelper {

	/**
	 * bookId is a String and is put as given, with no empty check, unlike the optional session
	 * field.
	 */
	public static void requestBookByBookId(final Context context, final String bookId,
		final IResponseCallBack<ReviewBookInfo> callBack) {
		HPGsonRequest<ReviewBookInfo> request = new HPGsonRequest<>(context,
			Method.POST, UrlConstant.URL_BASE, ReviewBookInfo.class,
			new IRequestCallback<ReviewBookInfo>() {

			@Override
			public void onResponse(ReviewBookInfo response) {
				// The parsed ReviewBookInfo goes to the caller untouched; no checking of its
				// contents happens here.
				callBack.onResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Converting to DataError keeps the Volley error type out of callers' code.
				callBack.onErrorResponse(new DataError(error));
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "101");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("book_id", bookId);
				// The session is looked up each time getRequestParams runs, not when
				// requestBookByBookId is called; a missing key falls back to "" and the field is
				// then left out.
				String session_id = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * file is handed straight to the request constructor instead of being captured by the inner
	 * class, which is why it alone needs no final modifier.
	 */
	public static void reviewBook(final Context context, final String bookId,
		File file, final int msgTime,
		final IResponseCallBack<ReviewBookResult> callBack,
		final String tags, final String new_tags, final String content) {
		// "msg" names the multipart part the file travels under; the other fields still come from
		// getRequestParams.
		HPMultipartRequest<ReviewBookResult> request = new HPMultipartRequest<>(context,Method.POST, UrlConstant.URL_BASE,
			ReviewBookResult.class, "msg", file, new IRequestCallback<ReviewBookResult>() {

			@Override
			public void onResponse(ReviewBookResult response) {
				callBack.onResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "102");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("book_id", bookId);
				// msg_time is always sent as decimal text, e.g. 15 becomes "15", even when it is
				// 0.
				paramMap.put("msg_time", msgTime + "");
				// Optional text fields are left out when null or empty, so a call with tags "",
				// new_tags "x" and content null sends only new_tags among the three.
				if (!StringUtils.isNullOrEmpty(tags)) {
					paramMap.put("tags", tags);
				}
				if (!StringUtils.isNullOrEmpty(new_tags)) {
					paramMap.put("new_tags", new_tags);
				}
				if (!StringUtils.isNullOrEmpty(content)) {
					paramMap.put("content", content);
				}
				String session_id = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		// The multipart request joins the same queue as the form-only requests in this class.
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Edits an existing review by numeric id; like reviewBook it uploads file under "msg" and
	 * answers with ReviewBookResult.
	 */
	public static void editReviewBook(final Context context, final int reviewId,
		File file, final int msgTime,
		final IResponseCallBack<ReviewBookResult> callBack,
		final String content, final int keepMsg) {
		HPMultipartRequest<ReviewBookResult> request = new HPMultipartRequest<>(context,
			Method.POST, UrlConstant.URL_BASE,
			ReviewBookResult.class, "msg", file, new IRequestCallback<ReviewBookResult>() {

			@Override
			public void onResponse(ReviewBookResult response) {
				callBack.onResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "104");
				paramMap.put("uuid", AppUtils.getUID(context));
				// keep_msg, msg_time and review_id are always sent as decimal text; only content
				// is optional here, and there are no tag fields.
				paramMap.put("keep_msg", keepMsg + "");
				paramMap.put("msg_time", msgTime + "");
				paramMap.put("review_id", reviewId + "");
				if (!StringUtils.isNullOrEmpty(content)) {
					paramMap.put("content", content);
				}
				String session_id = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Fetches one page of reviews; curr_page is sent as given with no lower bound, so 0 or
	 * negative values reach the server unchanged.
	 */
	public static void reviewList(final Context mContext, final int currPage,
		final IResponseCallBack<BookReviewList> callBack) {
		HPGsonRequest<BookReviewList> request = new HPGsonRequest<BookReviewList>(mContext,
			Method.POST, UrlConstant.URL_BASE, BookReviewList.class,
			new IRequestCallback<BookReviewList>(){

			@Override
			public void onResponse(BookReviewList response) {
				callBack.onResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onErrorResponse(new DataError(error));
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> paramMap = new HashMap<>();
				paramMap.put("funid", "105");
				paramMap.put("uuid", AppUtils.getUID(mContext));
				paramMap.put("curr_page", currPage + "");
				String session_id = (String) SPUtils.get(mContext, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Shares ReviewLikeResult and the field layout with replyLike; the two differ only in funid
	 * and in sending review_id rather than reply_id.
	 */
	public static void reviewLike(final Context context, final IResponseCallBack<ReviewLikeResult> callback, final int reviewId) {
		HPGsonRequest<ReviewLikeResult> request =
			new HPGsonRequest<>(context, Method.POST, UrlConstant.URL_BASE, ReviewLikeResult.class,
				new IRequestCallback<ReviewLikeResult>(){

					@Override
					public void onResponse(ReviewLikeResult response) {
						callback.onResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onErrorResponse(new DataError(error));
					}

					@Override
					public Map<String, String> getRequestParams() {
						Map<String, String> paramMap = new HashMap<>();
						paramMap.put("funid", "111");
						paramMap.put("uuid", AppUtils.getUID(context));
						paramMap.put("review_id", reviewId + "");
						String session_id = (String) SPUtils.get(context, "session_id", "");
						if (!StringUtils.isNullOrEmpty(session_id)) {
							paramMap.put("session_id", session_id);
						}
						return paramMap;
					}

				});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Counterpart of reviewLike for replies: reply_id replaces review_id and the response type
	 * stays the same.
	 */
	public static void replyLike(final Context context, final IResponseCallBack<ReviewLikeResult> callback, final int replyId) {
		HPGsonRequest<ReviewLikeResult> request =
			new HPGsonRequest<>(context, Method.POST, UrlConstant.URL_BASE, ReviewLikeResult.class,
				new IRequestCallback<ReviewLikeResult>(){

					@Override
					public void onResponse(ReviewLikeResult response) {
						callback.onResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onErrorResponse(new DataError(error));
					}

					@Override
					public Map<String, String> getRequestParams() {
						Map<String, String> paramMap = new HashMap<>();
						paramMap.put("funid", "112");
						paramMap.put("uuid", AppUtils.getUID(context));
						paramMap.put("reply_id", replyId + "");
						String session_id = (String) SPUtils.get(context, "session_id", "");
						if (!StringUtils.isNullOrEmpty(session_id)) {
							paramMap.put("session_id", session_id);
						}
						return paramMap;
					}

				});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Paged by curr_page and keyed by review_id, both always sent as decimal text; the result is
	 * an Inform bean.
	 */
	public static void BookreviewInform(final Context context,
		final IResponseCallBack<Inform> callBack, final int review_id, final int curr_page) {
		HPGsonRequest<Inform> request =
			new HPGsonRequest<Inform>(context, Method.POST, UrlConstant.URL_BASE,
				Inform.class, new IRequestCallback<Inform>(){

				@Override
				public void onResponse(Inform response) {
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams() {
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("funid", "107");
					paramMap.put("uuid", AppUtils.getUID(context));
					paramMap.put("curr_page", curr_page + "");
					paramMap.put("review_id", review_id + "");
					String session_id = (String) SPUtils.get(context, "session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id)) {
						paramMap.put("session_id", session_id);
					}
					return paramMap;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Pages through ReviewMsgList with curr_page alone; no review or reply id is sent.
	 */
	public static void BookReviewdata(final Context context,
		final IResponseCallBack<ReviewMsgList> callBack, final int curr_page) {
		HPGsonRequest<ReviewMsgList> request =
			new HPGsonRequest<>(context, Method.POST, UrlConstant.URL_BASE,
				ReviewMsgList.class, new IRequestCallback<ReviewMsgList>(){

				@Override
				public void onResponse(ReviewMsgList response) {
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams() {
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("funid", "106");
					paramMap.put("uuid", AppUtils.getUID(context));
					paramMap.put("curr_page", curr_page + "");
					String session_id = (String) SPUtils.get(context, "session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id)) {
						paramMap.put("session_id", session_id);
					}
					return paramMap;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * reply_id and curr_page are always sent, so a reply id of 0 still goes out as "0".
	 */
	public static void reReplyList(final Context context,
		final int currPage, final int reply_id,
		final IResponseCallBack<ReReplyList> callBack) {
		HPGsonRequest<ReReplyList> request =
			new HPGsonRequest<ReReplyList>(context, Method.POST, UrlConstant.URL_BASE,
				ReReplyList.class, new IRequestCallback<ReReplyList>(){

				@Override
				public void onResponse(ReReplyList response) {
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams() {
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("funid", "110");
					paramMap.put("uuid", AppUtils.getUID(context));
					paramMap.put("reply_id", reply_id + "");
					paramMap.put("curr_page", currPage + "");
					String session_id = (String) SPUtils.get(context, "session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id)) {
						paramMap.put("session_id", session_id);
					}
					return paramMap;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Unlike the other methods here, zero ids count as absent: msg_id and reply_id are sent only
	 * when greater than 0, while type is always sent.
	 */
	public static void Bookreviewdetail(final Context context,
		final IResponseCallBack<MessageDetails> callBack,
		final int msg_id, final int reply_id, final int type) {
		HPGsonRequest<MessageDetails> request =
			new HPGsonRequest<>(context, Method.POST, UrlConstant.URL_BASE,
				MessageDetails.class, new IRequestCallback<MessageDetails>(){

				@Override
				public void onResponse(MessageDetails response) {
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams() {
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("funid", "108");
					paramMap.put("uuid", AppUtils.getUID(context));
					// Worked case: msg_id 0, reply_id 7, type 1 produces reply_id "7" and type "1"
					// with no msg_id field; negative ids are dropped the same way.
					if (msg_id > 0) {
						paramMap.put("msg_id", msg_id + "");
					}
					if (reply_id > 0) {
						paramMap.put("reply_id", reply_id + "");
					}
					paramMap.put("type", type + "");
					String session_id = (String) SPUtils.get(context, "session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id)) {
						paramMap.put("session_id", session_id);
					}
					return paramMap;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Pages a review's detail: review_id and curr_page both go out as decimal text, e.g. 42 and 1
	 * become "42" and "1".
	 */
	public static void BookDetali(final Context context,
		final IResponseCallBack<BookReviewDetail> callBack,
		final int review_id, final int curr_page) {
		HPGsonRequest<BookReviewDetail> request =
			new HPGsonRequest<>(context, Method.POST, UrlConstant.URL_BASE,
				BookReviewDetail.class, new IRequestCallback<BookReviewDetail>(){

				@Override
				public void onResponse(BookReviewDetail response) {
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams() {
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("funid", "109");
					paramMap.put("uuid", AppUtils.getUID(context));
					paramMap.put("review_id", review_id + "");
					paramMap.put("curr_page", curr_page + "");
					String session_id = (String) SPUtils.get(context, "session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id)) {
						paramMap.put("session_id", session_id);
					}
					return paramMap;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Posts reply text for a review; content is put with no empty check, so an empty string is
	 * still sent and a null becomes a null map value.
	 */
	public static void replayReview(final Context context, final int reviewId,
		final String content,
		final IResponseCallBack<BaseResopnse> callBack) {
		HPGsonRequest<BaseResopnse> request = new HPGsonRequest<BaseResopnse>(context,
			Method.POST, UrlConstant.URL_BASE, BaseResopnse.class,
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
				paramMap.put("funid", "115");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("review_id", reviewId + "");
				paramMap.put("content", content);
				String session_id = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * Replies inside a reply thread: reply_id and re_reply_id are both always sent, so a re-reply
	 * id of 0 is transmitted as "0" rather than omitted.
	 */
	public static void replayComment(final Context context, final int replyId, final int reReplyId,
		final String content,
		final IResponseCallBack<BaseResopnse> callBack) {
		HPGsonRequest<BaseResopnse> request = new HPGsonRequest<BaseResopnse>(context,
			Method.POST, UrlConstant.URL_BASE, BaseResopnse.class,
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
				paramMap.put("funid", "116");
				paramMap.put("uuid", AppUtils.getUID(context));
				paramMap.put("reply_id", replyId + "");
				paramMap.put("re_reply_id", reReplyId + "");
				paramMap.put("content", content);
				String session_id = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * All three ids are always sent, zero included, unlike Bookreviewdetail which drops
	 * non-positive ids; which id the server acts on is not decided here.
	 */
	public static void deleteReview(final Context context, final int reviewId, final int replyId, final int reReplyId,
		final IResponseCallBack<BaseResopnse> callBack) {
		HPGsonRequest<BaseResopnse> request = new HPGsonRequest<BaseResopnse>(context,
			Method.POST, UrlConstant.URL_BASE, BaseResopnse.class,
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
				paramMap.put("funid", "117");
				paramMap.put("uuid", AppUtils.getUID(context));
				// The order of these puts does not matter, since a HashMap keeps no insertion
				// order.
				paramMap.put("reply_id", replyId + "");
				paramMap.put("re_reply_id", reReplyId + "");
				paramMap.put("review_id", reviewId + "");
				String session_id = (String) SPUtils.get(context, "session_id", "");
				if (!StringUtils.isNullOrEmpty(session_id)) {
					paramMap.put("session_id", session_id);
				}
				return paramMap;
			}

		});
		ReaderApplication.getRequestQueue().add(request);
	}

}
