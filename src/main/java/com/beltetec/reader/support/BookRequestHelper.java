/*
 * Builds the app's network calls for books, racks, rankings, search, user pages and reading, and
 * places them on the shared Volley request queue held by ReaderApplication. Every method creates
 * one request object with an anonymous callback and enqueues it. The callback's getRequestParams
 * supplies a parameter map whose "funid" value picks the server operation, together with a uuid
 * from AppUtils and, where one is stored in SPUtils, the session_id. On success the parsed reply
 * goes to the caller's callback. A few methods also save the reply as JSON in CacheDao under a
 * fixed numeric id, or sync the local rack table through BookRackDao. Each method returns as soon
 * as the request is queued, so callers get results only later, through their callback.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBookDetailPage;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPage;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.BookRackPage;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.bookrack.interactor.DeleteBook;
import com.beltetec.reader.domain.bookrack.interactor.GetRackBooks;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.jsonCache.JsonCache;
import com.beltetec.reader.domain.newbookclass.BookClass;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.domain.rank.RankPage;
import com.beltetec.reader.domain.rank.interactor.GetRankList;
import com.beltetec.reader.domain.rank.interactor.GetRankPage;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPage;
import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.domain.search.interactor.GetSearchPage;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.user.MessagePage;
import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.interactor.GetMessagePage;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.domain.user.interactor.PayRecords;
import com.beltetec.reader.newui.MoreBookList;
import com.beltetec.reader.newui.bean.ActivityList;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.BookRankList;
import com.beltetec.reader.newui.bean.BookType;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.DiscoverInfo;
import com.beltetec.reader.newui.bean.InforMation;
import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.newui.bean.PosterList;
import com.beltetec.reader.newui.bean.RecommendList;
import com.beltetec.reader.newui.bean.RecommendResult;
import com.beltetec.reader.newui.bean.SearchType;
import com.beltetec.reader.newui.bean.TodayFree;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import static com.beltetec.reader.config.UrlConstant.URL_BASE;

/**
 * A holder for static methods only, with no fields. Each call captures its own final arguments in
 * a new anonymous callback, so separate calls share nothing here except the Volley queue, the
 * session stored in SPUtils and the two DAOs some of them write to.
 */
public class BookRequestHelper {


    /**
     * Asks for the selection page with funid 31 and a fixed type_id of "0". On success it hands
     * the SelectPage to the caller and then stores the page's toJson output in CacheDao under id
     * 1.
     */
    public static void prefectSelect(final Context context,
                                     final GetSelectPage.Callback callback) {
        HPGsonRequest<SelectPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, SelectPage.class,
                new IRequestCallback<SelectPage>() {
                    @Override
                    public void onResponse(SelectPage selectPage) {
                        // The caller is notified before the cache write, so a failure while
                        // writing the cache cannot keep the page from the caller.
                        callback.onSelectPageLoaded(selectPage);
                        CacheDao dao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        jsonCache.setId(1);
                        jsonCache.setJson(selectPage.toJson());
                        dao.add(jsonCache);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is passed through as it is, so the caller can inspect
                        // the failure; nothing reaches the cache on this path.
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "31");
                        // The session is read from SPUtils each time the map is built, with "" as
                        // the default. When no session is stored, or it is empty, the key is left
                        // out of the map entirely rather than sent with an empty value.
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // The type is fixed at "0" for this request, and no argument of the method
                        // can change it.
                        map.put("type_id","0");
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        // Queuing is the last step, after the request and its callback are fully set up. The
        // method returns here without waiting, and the outcome comes later through one of the
        // callback's two methods.
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches one page of a ranking with funid 27, keyed by rank_type and curr_page, and returns
     * it as Books. Only page 1 is cached, so paging further never touches the cache.
     */
    public static void rankList(final Context context,
                                final GetBooks.Callback callback,
                                final int rank_type,
                                final int curr_page) {
        HPGsonRequest<Books> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        // The caller gets the books first; the caching below depends only on the
                        // page number and rank type, never on what the reply contains.
                        callback.onBooksLoaded(books);
                        // Example: rank_type 1 with curr_page 1 stores the JSON under id 3. The
                        // same rank_type with curr_page 2 only calls onBooksLoaded and writes
                        // nothing.
                        if (curr_page == 1){
                            CacheDao dao = new CacheDao(context);
                            JsonCache jsonCache = new JsonCache();
                            // rank_type 0 is stored under id 2 and rank_type 1 under id 3, so the
                            // two rankings keep separate cached first pages.
                            if (rank_type == 0){
                                jsonCache.setId(2);
                            } else if (rank_type == 1){
                                jsonCache.setId(3);
                            }
                            jsonCache.setJson(books.toJson());
                            dao.add(jsonCache);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This callback's onConnectionError takes no argument, so the caller
                        // learns only that the request failed and not why.
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "27");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // Both integers are turned into decimal text with String.valueOf, because
                        // every value in the map must be a String.
                        map.put("rank_type", String.valueOf(rank_type));
                        map.put("curr_page", String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Requests the rank page with funid 42 and the caller's ad_type. It passes the RankPage to the
     * caller and then caches its JSON under id 0.
     */
    public static void rankPage(final Context context,
                                final GetRankPage.Callback callback, final String ad_type) {
        HPGsonRequest<RankPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, RankPage.class,
                new IRequestCallback<RankPage>() {
                    @Override
                    public void onResponse(RankPage rankPage) {
                        callback.onRankPageLoaded(rankPage);
                        CacheDao dao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        jsonCache.setId(0);
                        jsonCache.setJson(rankPage.toJson());
                        dao.add(jsonCache);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "42");
                        // ad_type goes into the map exactly as given; no check or default is
                        // applied here.
                        map.put("ad_type",ad_type);
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Sends the same funid 42 and the same parameters as rankPage, but parses the reply as a
     * PosterList, writes no cache and reports through the generic IResponseCallBack.
     */
    public static void requestAd(final Context context,
                                final IResponseCallBack<PosterList> callback, final String ad_type) {
        HPGsonRequest<PosterList> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, PosterList.class,
                new IRequestCallback<PosterList>() {
                    @Override
                    public void onResponse(PosterList rankPage) {
                        // The argument is a PosterList even though it is named rankPage; it goes
                        // to the caller unchanged.
                        callback.onResponse(rankPage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is wrapped in a DataError, because IResponseCallBack's
                        // error method takes that type rather than Volley's.
                        callback.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "42");
                        map.put("ad_type",ad_type);
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the category page with funid 85, parsed as BookClass from the domain.newbookclass
     * package. It hands the result to the caller and caches its JSON under id 6.
     */
    public static void classPageNew(final Context context,
                                final GetClassPage.Callback callback) {
        HPGsonRequest<BookClass> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookClass.class,
                new IRequestCallback<BookClass>() {
                    @Override
                    public void onResponse(BookClass bookClass) {
                        callback.onClassPageLoaded(bookClass);
                        CacheDao dao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        jsonCache.setId(6);
                        jsonCache.setJson(bookClass.toJson());
                        dao.add(jsonCache);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "85");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Requests a page of books for a category with funid 32 and returns it as Books, with no
     * caching. The type_id argument is sent under the key "type", not "type_id".
     */
    public static void bookList(final Context context,
                                final GetBooks.Callback callback,
                                final int type_id,
                                final int curr_page) {
        HPGsonRequest<Books> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "32");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page", String.valueOf(curr_page));
                        // The map key here is "type" even though the argument is type_id; the
                        // server receives the value under "type".
                        map.put("type", String.valueOf(type_id));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the user's book rack with funid 19. On a usable reply it first updates the local rack
     * table through BookRackDao and only then notifies the caller.
     */
    public static void bookRackList(final Context context,
                                    final GetRackBooks.Callback callback) {
        HPGsonRequest<BookRackPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookRackPage.class,
                new IRequestCallback<BookRackPage>() {
                    @Override
                    public void onResponse(BookRackPage bookRackPage) {
                        // A new BookRackDao is made for every reply. It is created before the null
                        // check, even when nothing will be written.
                        BookRackDao dao = new BookRackDao(context);
                        // The null check guards the getStatus call. A null page skips the local
                        // update but is still handed to the caller below.
                        if (bookRackPage != null) {
                            // Only a status of 0 replaces the stored list with getBooks(). A reply
                            // with any other status leaves the local table as it was.
                            if (bookRackPage.getStatus() == 0) {
                                dao.updataList(bookRackPage.getBooks());
                            }
                        }
                        // The caller is notified in every success case, including a null page or a
                        // nonzero status, so the caller must check both itself.
                        callback.onBooksLoaded(bookRackPage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "19");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Requests a book's detail page with funid 33. The bookid goes as given and fromSearch as
     * decimal text; the result goes to the caller without caching.
     */
    public static void bookDetail(final Context context,
                                  final GetBookDetailPage.Callback callback,
                                  final String bookid,
                                  final int fromSearch) {
        HPGsonRequest<BookDetailPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookDetailPage.class,
                new IRequestCallback<BookDetailPage>() {
                    @Override
                    public void onResponse(BookDetailPage bookDetailPage) {
                        callback.onBookDetailPageLoaded(bookDetailPage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "33");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // bookid is sent unchanged; its format is set by the caller and the
                        // server, not checked here.
                        map.put("bookid", bookid);
                        map.put("fromSearch", String.valueOf(fromSearch));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Adds a book to the rack on the server with funid 18 and passes the parsed BookRack back. The
     * local BookRackDao is not touched here, unlike bookRackList.
     */
    public static void addBookRack(final Context context,
                                   final AddBook.Callback callback,
                                   final String bookid) {
        HPGsonRequest<BookRack> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookRack.class,
                new IRequestCallback<BookRack>() {
                    @Override
                    public void onResponse(BookRack bookRack) {
                        callback.onAddedBoook(bookRack);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "18");
                        params.put("bookid", bookid);
                        // Here uuid is added before the session lookup; the order of puts has no
                        // effect because the parameters are collected in a HashMap.
                        params.put("uuid", AppUtils.getUID(context));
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
     * Removes books from the rack with funid 17. It uses HPRequest.getJsonRequest instead of
     * HPGsonRequest, so the reply stays an untyped JSONObject. Note that the context is passed as
     * the last argument, after the callback.
     */
    public static void deleteBookRack(final Context context,
                                      final DeleteBook.Callback callback,
                                      final String bookids) {
        HPJsonRequest request = HPRequest.getJsonRequest(
                new IJsonRequestCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The raw JSONObject is forwarded unparsed, so DeleteBook.Callback must
                        // read any status fields from it itself.
                        callback.onDeletedBook(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "17");
                        // All the ids travel in one string under "bookids"; whatever joining
                        // format the caller used is sent as is, with no splitting or checking
                        // here.
                        params.put("bookids", bookids);
                        params.put("uuid",AppUtils.getUID(context));
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }
                        return params;
                    }

                }, context);
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches the search landing page with funid 29 and forwards the SearchPage; it sends only
     * funid, session and uuid.
     */
    public static void searchPage(final Context context,
                                  final GetSearchPage.Callback callback) {
        HPGsonRequest<SearchPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, SearchPage.class,
                new IRequestCallback<SearchPage>() {
                    @Override
                    public void onResponse(SearchPage searchPage) {
                        callback.onSearchPageLoaded(searchPage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "29");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Searches with funid 30 for the given key and page, returning Books. When isAuthor is true it
     * adds the author flag, so the same call can search by author name.
     */
    public static void searchByKey(final Context context,
                                   final GetBooks.Callback callback,
                                   final String key,final int curr_page,final boolean isAuthor) {
        HPGsonRequest<Books> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "30");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        // The search text goes in unchanged under "key"; any encoding of the body
                        // is left to the request class.
                        map.put("key", key);
                        map.put("curr_page",String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        // With isAuthor false the "author" key is left out entirely rather than
                        // sent as "0". Example: key "sea", page 2, false sends funid, key,
                        // curr_page, uuid and maybe session, with no author entry.
                        if (isAuthor){
                            map.put("author","1");
                        }
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * A shorter form for plain keyword search: it calls the five-argument searchByKey with
     * isAuthor set to false, so it never sends the author flag.
     */
    public static void searchByKey(final Context context,
                                   final GetBooks.Callback callback,
                                   final String key,final int curr_page) {
        BookRequestHelper.searchByKey(context,  callback, key, curr_page, false);
    }



    /**
     * Loads the personal page with funid 11. It passes the PersonPage to onGetPageSucceed and then
     * caches its JSON under id 5, in the same order as the other caching methods.
     */
    public static void personPage(final Context context,
                                    final GetPersonPage.Callback callback) {
        HPGsonRequest<PersonPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, PersonPage.class,
                new IRequestCallback<PersonPage>() {
                    @Override
                    public void onResponse(PersonPage personPage) {
                        callback.onGetPageSucceed(personPage);
                        CacheDao dao = new CacheDao(context);
                        JsonCache jsonCache = new JsonCache();
                        jsonCache.setId(5);
                        jsonCache.setJson(personPage.toJson());
                        dao.add(jsonCache);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "11");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the message page with funid 12. It sends no paging value, and a failure reaches the
     * caller without the VolleyError.
     */
    public static void messagePage(final Context context,
                                  final GetMessagePage.Callback callback) {
        HPGsonRequest<MessagePage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, MessagePage.class,
                new IRequestCallback<MessagePage>() {
                    @Override
                    public void onResponse(MessagePage messagePage) {
                        callback.onGetPageSucceed(messagePage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "12");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads one page of payment records with funid 16; curr_page is sent as decimal text and the
     * result is not cached.
     */
    public static void payRecords(final Context context,
                                  final PayRecords.Callback callback,
                                  final int curr_page) {
        HPGsonRequest<PayRecordsPage> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, PayRecordsPage.class,
                new IRequestCallback<PayRecordsPage>() {
                    @Override
                    public void onResponse(PayRecordsPage payRecordsPage) {
                        callback.onGetPageSucceed(payRecordsPage);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "16");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("uuid", AppUtils.getUID(context));
                        // curr_page is added after uuid, which matters only for readability, since
                        // map order is not kept.
                        map.put("curr_page", String.valueOf(curr_page));

                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Fetches a page of the books in the reading history with funid 13, returned as Books. It is
     * built exactly like boughtBookList below except for the funid.
     */
    public static void readedBookList(final Context context,
                                      final GetBooks.Callback callback,final int curr_page) {
        HPGsonRequest<Books> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "13");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page",String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Fetches a page of purchased books with funid 14, returned as Books. Failure reaches the
     * caller through the argument-free onConnectionError.
     */
    public static void boughtBookList(final Context context,
                                      final GetBooks.Callback callback,final int curr_page) {
        HPGsonRequest<Books> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "14");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page",String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the recommendation page with funid 100, sending neither page nor global_type, and
     * parses the reply as RecommendPageBooks. requestRecommend uses the same funid but adds both
     * values and a different reply type.
     */
    public static void getRecommendPage(final Context context,
                                        final GetRecommendPage.Callback callback){
        HPGsonRequest<RecommendPageBooks> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, RecommendPageBooks.class,
                new IRequestCallback<RecommendPageBooks>() {
                    @Override
                    public void onResponse(RecommendPageBooks books) {
                        callback.onRecommendPageLoaded(books);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This callback type receives the VolleyError itself, unlike the GetBooks
                        // callbacks in this class.
                        callback.onConnectionError(error);

                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "100");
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
     * Requests the recommendation modules with funid 113 and returns a RecommendResult through
     * IResponseCallBack. Errors are wrapped in DataError, and nothing is cached.
     */
    public static void getRecommendModules(final Context context, final IResponseCallBack<RecommendResult> callBack) {
        HPGsonRequest<RecommendResult> request = new HPGsonRequest<>(context, Request.Method.POST, URL_BASE, RecommendResult.class, new IRequestCallback<RecommendResult>() {
            @Override
            public void onResponse(RecommendResult result) {
              callBack.onResponse(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onErrorResponse(new DataError(error));
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<>();
                map.put("funid", "113");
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
     * Fetches more books for a recommendation block with funid 62. type_id arrives as a String and
     * is sent under "type" with no conversion; curr_page is turned into text.
     */
    public static void getRecommendMore(final Context context,
                                        final GetBooks.Callback callback,
                                        final String type_id,
                                        final int curr_page){
        HPGsonRequest<Books> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Books.class,
                new IRequestCallback<Books>() {
                    @Override
                    public void onResponse(Books books) {
                        callback.onBooksLoaded(books);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError();
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "62");
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("curr_page",String.valueOf(curr_page));
                        map.put("uuid", AppUtils.getUID(context));
                        // type_id is a String here, so it is put in the map directly, unlike
                        // bookList where an int is converted.
                        map.put("type",type_id);
                        return map;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);

    }

    /**
     * Loads the rank list with funid 60. Its parameter map holds only funid and uuid, with no
     * session lookup, so the request is the same whether or not a user is signed in.
     */
    public static void getRankList(final Context context,
                                   final GetRankList.Callback callback){

        HPGsonRequest<RankList> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, RankList.class,
                new IRequestCallback<RankList>() {
                    @Override
                    public void onResponse(RankList rankList) {
                        callback.onRankListLoaded(rankList);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onConnectionError(error);
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "60");
                        map.put("uuid", AppUtils.getUID(context));
                        return map;
                    }
                });
        ReaderApplication.getRequestQueue().add(request);
    }
    /**
     * Asks to read a book with a coupon using funid 94 through getJsonRequest, so the caller
     * receives the raw JSONObject. The bookId argument is sent under the lower-case key "bookid".
     */
    public static void useCouponRead(final Context context,final String bookId, final IResponseCallBack<JSONObject> callBack) {
        HPJsonRequest request = HPRequest.getJsonRequest(
                new IJsonRequestCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The JSON path reports errors the same way as the typed requests: the
                        // VolleyError is wrapped in DataError for IResponseCallBack.
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "94");
                        map.put("uuid", AppUtils.getUID(context));
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            map.put("session_id", session_id);
                        }
                        map.put("bookid",bookId);
                        return map;

                    }

                }, context);
        ReaderApplication.getRequestQueue().add(request);

    }


    /**
     * Browses a category with funid 96 and parses the reply as Bookclass from the newui.bean
     * package. curr_page and type_id are always sent; the other five filters are added only when
     * they hold a usable value.
     */
    public static void categoryList(final Context context, final IResponseCallBack<Bookclass> callBack, final int curr_page, final int type_id, final String category, final String sub_category, final String tags, final int end_type, final int fee_type) {
        HPGsonRequest<Bookclass> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Bookclass.class,
                new IRequestCallback<Bookclass>() {
                    @Override
                    public void onResponse(final Bookclass response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "96");
                        params.put("uuid", AppUtils.getUID(context));
                        // Joining "" with an int yields its decimal text, the same as
                        // String.valueOf. For example, page 3 becomes "3".
                        params.put("curr_page", "" + curr_page);
                        params.put("type_id", "" + type_id);
                        // A text filter is sent only if it is neither null nor empty. Passing null
                        // or "" for category, sub_category or tags means that filter is not
                        // applied at all.
                        if (category != null && !category.isEmpty()) {
                            params.put("category", category);
                        }
                        if (sub_category != null && !sub_category.isEmpty()) {
                            params.put("sub_category", sub_category);
                        }
                        if (tags != null && !tags.isEmpty()) {
                            params.put("tags", tags);
                        }
                        // Integer filters use -1 and below to mean "no filter". Example: end_type
                        // -1 leaves end_type out, end_type 0 sends "0", and fee_type 2 sends "2".
                        if(end_type > -1) {
                            params.put("end_type", "" + end_type);
                        }
                        if (fee_type > -1){
                            params.put("fee_type", "" + fee_type);
                        }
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
     * Loads the category types for a global_type with funid 97. The reply is parsed as BookType
     * and delivered through IResponseCallBack.
     */
    public static void classList(final Context context,
                                 final IResponseCallBack<BookType> callBack, final String global_type) {

        HPGsonRequest<BookType> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookType.class,
                new IRequestCallback<BookType>() {

                    @Override
                    public void onResponse(BookType response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "97");
                        params.put("uuid", AppUtils.getUID(context));
                        // global_type is a String here and is put in unchanged. The ranking
                        // methods below instead turn an int gender into this same key.
                        params.put("global_type", global_type);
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
     * Loads a page of notices with funid 98, sending curr_page and type as decimal text. The
     * result is an InforMation object.
     */
    public static void requestNotice(final Context context, final IResponseCallBack<InforMation> callBack, final int curr_page, final int type) {

        HPGsonRequest<InforMation> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, InforMation.class,
                new IRequestCallback<InforMation>() {

                    @Override
                    public void onResponse(InforMation response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "98");
                        params.put("uuid", AppUtils.getUID(context));
                        params.put("curr_page", "" + curr_page);
                        params.put("type", "" + type);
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
     * Loads the search types with funid 99; no argument besides the context and callback shapes
     * the request.
     */
    public static void  Searchbook(final Context context, final IResponseCallBack<SearchType> callBack) {

        HPGsonRequest<SearchType> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, SearchType.class,
                new IRequestCallback<SearchType>() {

                    @Override
                    public void onResponse(SearchType response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "99");
                        params.put("uuid", AppUtils.getUID(context));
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
     * Loads one page of a book ranking with funid 132. rankType is sent unchanged, while the int
     * gender becomes global_type as text.
     */
    public static void bookRankList(final Context context, final int currPage, final String rankType,final int gender, final IResponseCallBack<BookRankList> callBack){
        HPGsonRequest<BookRankList> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookRankList.class,
                new IRequestCallback<BookRankList>() {

                    @Override
                    public void onResponse(BookRankList response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "132");
                        params.put("uuid", AppUtils.getUID(context));
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }
                        params.put("curr_page", "" + currPage);
                        params.put("rank_type", rankType);
                        // The gender argument is sent under the key "global_type". For example,
                        // gender 1 becomes global_type "1".
                        params.put("global_type", "" + gender);
                        return params;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }
    /**
     * Loads one page of the author ranking with funid 138. It matches bookRankList except that it
     * has no rank_type, and it reuses BookRankList as the reply type.
     */
    public static void authorRankList(final Context context, final int currPage, final int gender, final IResponseCallBack<BookRankList> callBack){
        HPGsonRequest<BookRankList> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, BookRankList.class,
                new IRequestCallback<BookRankList>() {

                    @Override
                    public void onResponse(BookRankList response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "138");
                        params.put("uuid", AppUtils.getUID(context));
                        String session_id = (String) SPUtils.get(context, "session_id", "");
                        if (!StringUtils.isNullOrEmpty(session_id)) {
                            params.put("session_id", session_id);
                        }
                        params.put("curr_page", "" + currPage);
                        params.put("global_type", "" + gender);
                        return params;
                    }
                });

        ReaderApplication.getRequestQueue().add(request);
    }
    /**
     * Loads the today-free list with funid 137; there is no paging, and the TodayFree reply is
     * passed on without caching.
     */
    public static void todayFreeList(final Context context,final IResponseCallBack<TodayFree> callBack){
        HPGsonRequest<TodayFree> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, TodayFree.class,
                new IRequestCallback<TodayFree>() {

                    @Override
                    public void onResponse(TodayFree response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "137");
                        params.put("uuid", AppUtils.getUID(context));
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
     * Loads the discover page data with funid 140. Only funid, uuid and the optional session are
     * sent.
     */
    public static void requestDiscoverData(final Context context,final IResponseCallBack<DiscoverInfo> callBack){
        HPGsonRequest<DiscoverInfo> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, DiscoverInfo.class,
                new IRequestCallback<DiscoverInfo>() {

                    @Override
                    public void onResponse(DiscoverInfo response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "140");
                        params.put("uuid", AppUtils.getUID(context));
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
     * Loads a page of activities with funid 139 and curr_page, parsed as ActivityList.
     */
    public static void requestActivityList(final Context context,final IResponseCallBack<ActivityList> callBack,final int currPage){
        HPGsonRequest<ActivityList> request = new HPGsonRequest<>(context, Request.Method.POST, URL_BASE, ActivityList.class,
                new IRequestCallback<ActivityList>() {

                    @Override
                    public void onResponse(ActivityList response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "139");
                        params.put("uuid", AppUtils.getUID(context));
                        params.put("curr_page", "" + currPage);
                       // This is the same session lookup as elsewhere; only its indentation
                       // differs.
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
     * Requests the user's level with funid 139, sending only uuid and the optional session. The
     * reply is parsed as MyLevelInfo.
     */
    public static void requestMyLevel(final Context context,final IResponseCallBack<MyLevelInfo> callBack){
        HPGsonRequest<MyLevelInfo> request = new HPGsonRequest<>(context, Request.Method.POST,
                URL_BASE, MyLevelInfo.class,
                new IRequestCallback<MyLevelInfo>() {

                    @Override
                    public void onResponse(MyLevelInfo response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "139");
                        params.put("uuid", AppUtils.getUID(context));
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
     * Loads a page of recommendations with funid 100, curr_page and global_type, returned as
     * RecommendList. Page 1 is also cached, in one of two ids chosen by global_type.
     */
    public static void requestRecommend(final Context context,final IResponseCallBack<RecommendList> callBack,final int curr_page,final int global_type){
        HPGsonRequest<RecommendList> request = new HPGsonRequest<>(context, Request.Method.POST, URL_BASE, RecommendList.class,
                new IRequestCallback<RecommendList>() {

                    @Override
                    public void onResponse(RecommendList response) {
                        // The caller receives the list before the cache write, as in the other
                        // caching methods.
                        callBack.onResponse(response);
                        // Later pages are never cached, so the cache holds at most the first page
                        // for each of the two ids.
                        if(curr_page == 1){
                            CacheDao dao = new CacheDao(context);
                            JsonCache jsonCache = new JsonCache();
                            // global_type 3 is stored under id 11 and every other value under id
                            // 12. For example, global_type 1 and global_type 2 both write to id
                            // 12.
                            if (global_type == 3){
                                jsonCache.setId(11);
                            } else {
                                jsonCache.setId(12);
                            }
                            // The whole response object is turned into JSON with a new Gson
                            // instance, not a toJson method on the bean as in the other caching
                            // methods.
                            jsonCache.setJson(new Gson().toJson(response));
                            dao.add(jsonCache);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "100");
                        params.put("uuid", AppUtils.getUID(context));
                        params.put("curr_page", "" + curr_page);
                        params.put("global_type",""+global_type);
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
     * Loads a page of a "more books" list with funid 150, sending curr_page and type_id as text,
     * and returns a MoreBookList.
     */
    public static void requestMoreBookList(final Context context,final IResponseCallBack<MoreBookList> callBack,final int curr_page,final int type_id){
        HPGsonRequest<MoreBookList> request = new HPGsonRequest<>(context, Request.Method.POST, URL_BASE, MoreBookList.class,
                new IRequestCallback<MoreBookList>() {

                    @Override
                    public void onResponse(MoreBookList response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "150");
                        params.put("uuid", AppUtils.getUID(context));
                        params.put("curr_page", "" + curr_page);
                        params.put("type_id",""+type_id);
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
     * Reports user events with funid 151. The events string is sent as given, and the reply is
     * parsed as the generic BaseResopnse.
     */
    public static void reportUserEvent(final Context context,final IResponseCallBack<BaseResopnse> callBack,final String events){
        HPGsonRequest<BaseResopnse> request = new HPGsonRequest<>(context, Request.Method.POST, URL_BASE, BaseResopnse.class,
                new IRequestCallback<BaseResopnse>() {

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
                        Map<String, String> params = new HashMap<>();
                        params.put("funid", "151");
                        params.put("uuid", AppUtils.getUID(context));
                        // The events text is put in unchanged. Its format is whatever the caller
                        // built, and nothing here checks it.
                        params.put("events",events);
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
     * Fetches chapter content with funid 23 for the given book and chapter. The reply is parsed as
     * Bdetial and passed on through IResponseCallBack.
     */
    public static void requestContent(final Context context, final String chapter_id, final String bookId, final IResponseCallBack<Bdetial> callBack) {
        HPGsonRequest<Bdetial> request = new HPGsonRequest<>(context,
                Request.Method.POST, URL_BASE, Bdetial.class,
                new IRequestCallback<Bdetial>() {

                    @Override
                    public void onResponse(Bdetial response) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(new DataError(error));
                    }

                    @Override
                    public Map<String, String> getRequestParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("funid", "23");
                        map.put("bookid", bookId);
                        // The chapter id is sent under the plural key "chapter_ids". Joining with
                        // "" means a null chapter_id would be sent as the text "null" instead of
                        // being left out.
                        map.put("chapter_ids", "" + chapter_id);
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
}
