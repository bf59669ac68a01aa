/*
 * Static helpers that post Volley requests to UrlConstant.URL_BASE for a book's chapter directory,
 * its detail and chapter purchases, choosing the server operation through a funid parameter. Each
 * method builds an HPGsonRequest or HPJsonRequest whose anonymous callback supplies the form
 * parameters and forwards the parsed response, or a connection error, to the caller's callback.
 * The request is then added to the shared queue from ReaderApplication. Every parameter map
 * carries the device uuid, plus the session_id when a non-empty one is stored in SPUtils. The
 * directory methods also store the returned chapters, either through BookDirDao on an AsyncTask or
 * through DBEngine and ChapterCache.
 */
package com.beltetec.reader.support;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.pojo.BuyChapters;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取章节目录，相关辅助类。
 */
public class BookDirRequestHelper {

    /**
     * Fetches one page of the directory, with the page number taken from bookdirr.getCurr_page(),
     * and passes the result to the callback unchanged without storing anything locally.
     */
    public static void prefectConDir(final Context context, final GetBookDir.Callback callback, final BookDir bookdirr, final boolean isRead) {
        HPGsonRequest<BookDir> request = new HPGsonRequest<BookDir>(
                context, Request.Method.POST, UrlConstant.URL_BASE,
                BookDir.class, new IRequestCallback<BookDir>() {
            @Override
            public void onResponse(BookDir bookdir) {
                callback.onBookDirLoaded(bookdir);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {


                Map<String, String> map = new HashMap<>();
                map.put("funid", "24");
                map.put("bookid", Integer.toString(bookdirr.getBookid()));
                map.put("curr_page", Integer.toString(bookdirr.getCurr_page()));
                map.put("uuid", AppUtils.getUID(context));

                // is_read is always sent, as "1" when isRead is true and "0" otherwise.
                if (isRead) {
                    map.put("is_read", "1");
                } else {
                    map.put("is_read", "0");

                }

                // The session is added only when a non-empty value is stored, so without one the
                // request goes out with no session_id key at all.
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;

            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches the directory starting after chapter pid, sending pcount and price as given. The
     * result is both delivered to the callback and stored through BookDirDao; when delivery
     * happens depends on pid, needUpdate and the list size.
     */
    public static void requestAllDirs(final Context context, final GetBookDir.Callback callback, final String book_id, final String pid, final long pcount, final int price) {

        HPGsonRequest<BookDir> request = new HPGsonRequest<BookDir>(
                context, Request.Method.POST, UrlConstant.URL_BASE,
                BookDir.class, new IRequestCallback<BookDir>() {
            public void onResponse(final BookDir bookdir) {
                // 没有目录时直接回调空结果
                if (bookdir.getDirs() == null) {
                    callback.onBookDirLoaded(null);
                } else {
                    // A local class, so it can capture bookdir, book_id, pid and callback;
                    // doInBackground runs off the main thread and onPostExecute runs back on it
                    // after the save.
                    class MyAsyncTask extends AsyncTask<Object, Integer, Object> {
                        @Override
                        protected Object doInBackground(Object... arg0) {
                            BookDirDao bookDirDao = new BookDirDao(context);
                            long time1 = System.currentTimeMillis();
                            for (int i = 0; i < bookdir.getDirs().size(); i++) {
                                // Every Dir is given book_id before the single addAll call, so
                                // each saved row carries the book it belongs to.
                                bookdir.getDirs().get(i).setBookid(book_id);

                            }
                            bookDirDao.addAll(bookdir);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            // When pid is "0" or needUpdate is 1 the list was already delivered
                            // before the save started, so it is not delivered again here.
                            if (!pid.equals("0") && bookdir.getNeedUpdate() != 1) {
                                callback.onBookDirLoaded(bookdir);
                            }
                        }
                    }
                    // There are three cases. With pid "0" or needUpdate 1, the list is delivered
                    // at once and saved afterwards. With pid "150", needUpdate 0 and 40 dirs, the
                    // list is saved first and delivered by onPostExecute. With pid "150" and 0 or
                    // 1 dir, the list is delivered at once and never saved.
                    if (pid.equals("0") || bookdir.getNeedUpdate() == 1) {
                        // Forcing pid to "0" makes a needUpdate response look the same as the
                        // result of a pid "0" request.
                        bookdir.setPid("0");
                        callback.onBookDirLoaded(bookdir);
                        new MyAsyncTask().execute(null,null,null);
                    } else {
                        if (bookdir.getDirs().size() > 1) {
                            MyAsyncTask task = new MyAsyncTask();
                            task.execute(null, null, null);
                        } else {
                            callback.onBookDirLoaded(bookdir);
                        }

                    }
                }
            }

            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            public Map<String, String> getRequestParams() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "63");
                map.put("bookid", book_id);
                map.put("lastChapter", pid);
                map.put("pcount", String.valueOf(pcount));
                map.put("price", String.valueOf(price));
                map.put("uuid", AppUtils.getUID(context));

                String session_id = (String) SPUtils.get(context, "session_id",
                        "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }

                return map;
            }
        });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches the whole directory from lastChapter "0" and delivers it at once with pid set to
     * "0", then rebuilds the stored rows for book_id in the background.
     */
    public static void requestNewDirs(final Context context,
                                      final GetBookDir.Callback callback, final String book_id) {

        HPGsonRequest<BookDir> request = new HPGsonRequest<BookDir>(
                context, Request.Method.POST, UrlConstant.URL_BASE,
                BookDir.class, new IRequestCallback<BookDir>() {
            @Override
            public void onResponse(final BookDir bookdir) {

                if (bookdir.getDirs() == null) {
                    callback.onBookDirLoaded(null);
                } else {
                    bookdir.setPid("0");
                    callback.onBookDirLoaded(bookdir);
                    class MyAsyncTask extends AsyncTask<Object, Integer, Object> {
                        @Override
                        protected Object doInBackground(Object... arg0) {
                            BookDirDao bookDirDao = new BookDirDao(context);
                            // All stored rows for the book are deleted before any new row is
                            // added, so the table ends up holding only this response's chapters.
                            bookDirDao.deleteByid(book_id);
                            for (int i = 0; i < bookdir.getDirs().size(); i++) {
                                bookdir.getDirs().get(i).setBookid(book_id);
                                // Each row is stored with curr_page 1, whatever page value the
                                // server returned.
                                bookdir.getDirs().get(i).setCurr_page(1);
                                bookDirDao.add(bookdir.getDirs().get(i));
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                        }
                    }
                    // onPostExecute is empty because the callback already received the list before
                    // the save began.
                    new MyAsyncTask().execute(null, null, null);

                }

            }

            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            public Map<String, String> getRequestParams() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "63");
                map.put("bookid", book_id);
                map.put("lastChapter", "0");
                map.put("uuid", AppUtils.getUID(context));

                String session_id = (String) SPUtils.get(context, "session_id",
                        "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }

                return map;

            }
        });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Requests book detail for bookid, sending chapter_ids as a single int, and forwards the
     * parsed Bdetial or a connection error.
     */
    public static void getBookDetialIn(final Context context, final GetBDetail.Callback callback, final int bookid, final int chapter_ids) {
        HPGsonRequest<Bdetial> request = new HPGsonRequest<Bdetial>(
                context, Request.Method.POST, UrlConstant.URL_BASE,
                Bdetial.class, new IRequestCallback<Bdetial>() {

            @Override
            public void onResponse(Bdetial response) {
                callback.onBookDetialLoaded(response);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "23");
                map.put("bookid", Integer.toString(bookid));
                map.put("chapter_ids", Integer.toString(chapter_ids));
                map.put("uuid", AppUtils.getUID(context));

                String session_id = (String) SPUtils.get(context, "session_id",
                        "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }

        });
        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Unlike the other methods, funid comes from the caller, the request is built through
     * HPRequest.getJsonRequest, and the raw JSONObject goes to UpdateCoin's callback without being
     * parsed.
     */
    public static void buyCharpter(final UpdateCoin.Callback callback, final String chapter_ids, final String funid, final String bookid, final Context context) {

        HPJsonRequest request = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onUpdateCoinSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError();

            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", funid);
                params.put("bookid", bookid);
                params.put("chapter_ids", chapter_ids);
                params.put("uuid", AppUtils.getUID(context));

                String session_id = (String) SPUtils.get(context, "session_id",
                        "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }

                return params;
            }

        }, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Purchases the chapters in chapter_ids using funid "22" with get_content "1"; the parsed
     * BuyChapters goes to the callback, and Volley errors are wrapped in DataError.
     */
    public static void buyCharpterNew(final IResponseCallBack<BuyChapters> callback, final String chapter_ids, final String bookid, final Context context) {
        HPGsonRequest<BuyChapters> request = new HPGsonRequest<BuyChapters>(context, Request.Method.POST, UrlConstant.URL_BASE, BuyChapters.class, new IRequestCallback<BuyChapters>() {
            @Override
            public void onResponse(BuyChapters response) {
                callback.onResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(new DataError(error));
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "22");
                params.put("bookid", bookid);
                params.put("chapter_ids", chapter_ids);
                params.put("uuid", AppUtils.getUID(context));
                params.put("get_content", "1");

                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }

                return params;

            }
        });
        ReaderApplication.getRequestQueue().add(request);

    }

    /**
     * Fetches the full directory with lastChapter, pcount and price all set to "0", stamps the
     * numeric bookid on it, delivers it, and then caches it.
     */
    public static void requestAllDirsNew(final IResponseCallBack<BookDir> callback, final Context context, final String bookid) {
        HPGsonRequest<BookDir> request = new HPGsonRequest<BookDir>(context, Request.Method.POST, UrlConstant.URL_BASE, BookDir.class, new IRequestCallback<BookDir>() {

            @Override
            public void onResponse(BookDir bookdir) {
                // bookid must parse as a decimal int; a value such as "12a" makes Integer.parseInt
                // throw NumberFormatException.
                bookdir.setBookid(Integer.parseInt(bookid));
                callback.onResponse(bookdir);
                // The cache is written only after the callback has run, and only for status 0 with
                // at least one Dir, so an error status or an empty list leaves the stored chapters
                // as they were.
                if (bookdir != null && bookdir.getStatus() == 0 && bookdir.getDirs() != null && bookdir.getDirs().size() > 0) {
                    saveChapterCache(bookdir);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(new DataError(error));
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "63");
                map.put("bookid", bookid);
                map.put("lastChapter", "0");
                map.put("pcount", "0");
                map.put("price", "0");
                map.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }

                return map;
            }

        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Replaces the stored chapter list for one book. The Dirs are converted, handed to the
     * in-memory ChapterCache when one exists, then every Chapter row with this bookId is deleted
     * before the new ones are saved.
     */
    private static void saveChapterCache(BookDir bookdir) {
        List<Chapter> dirs = getChapterList(bookdir);

        // When CACHE is null, only the database is updated.
        if (ChapterCache.CACHE != null) {
            ChapterCache.CACHE.setChapterInfos("" + bookdir.getBookid(), dirs);
        }

        DBEngine.DAO.delete(Chapter.class, "bookId=?", bookdir.getBookid());

        // getChapterList leaves bookId unset, so it is filled in here before DBEngine saves the
        // rows.
        for (int i = 0; i < dirs.size(); i++) {
            dirs.get(i).setBookId("" + bookdir.getBookid());
        }

        DBEngine.DAO.save(dirs);
    }

    /**
     * Maps each Dir to a Chapter in the same order: pid becomes chapterId, pname becomes the
     * title, and price and purchase are copied. today_free comes from the BookDir, so every
     * chapter in one list gets the same value. A null bookdir, null dirs or an empty list yields
     * an empty, non-null list; 3 Dirs yield 3 Chapters.
     */
    public static List<Chapter> getChapterList(BookDir bookdir) {
        List<Chapter> dirs = new ArrayList<>();
        if (bookdir != null && bookdir.getDirs() != null
                && bookdir.getDirs().size() != 0) {
            for (Dir d : bookdir.getDirs()) {
                Chapter c = new Chapter();

                c.setPrice(d.getPrice());
                c.setPurchase(d.getPurchase());
                c.setChapterId(d.getPid());
                c.setTitle(d.getPname());
                c.setToday_free(bookdir.getToday_free());
                dirs.add(c);
            }
        }
        return dirs;
    }

}
