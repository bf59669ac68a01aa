/*
 * Opens a book in the reader. It picks the chapter to start from, makes sure ChapterCache holds
 * the chapter directory, and buys paid chapters when auto-pay is on and the coin balance covers
 * the price. It then has chapter content stored through DownReaderQueue before telling
 * ReaderEngine to open it. setBook, and setChapter when a specific chapter is wanted, must be
 * called before startReader, because nearly every method reads book. Asynchronous results arrive
 * through IOk with "1" for success and "0" for failure. A fetch or purchase made while caching can
 * trigger wifiAutoCache, which queues up to 20 following free chapters when auto caching is
 * enabled and WiFi is on. The View only shows the paging guide and the author's other books.
 */
package com.beltetec.reader.newui.presenter.book;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DownReaderQueue;
import com.selvobex.reader.core.client.ProgressDialog;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BuyChapters;
import com.selvobex.reader.core.utils.BookUtils;
import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.book.LocalBook;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.support.BookDirRequestHelper;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.SPUtils;

import java.util.List;

import org.json.JSONObject;

public class ReadBookPresenter extends Presenter {
    /**
     * Chapter number, treated as 1-based: openBook and updateDirs turn 0 into 1, and startReader
     * requires the directory to hold at least this many entries. A value of 0 or less makes
     * startReader resume from the saved bookmark instead.
     */
    private int chapter; // 章节
    private Book book;
    public int retryCount = 0;
    private Activity mActivity;

    private View view;

    public ReadBookPresenter(View view, Activity activity) {
        this.view = view;
        this.mActivity = activity;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * 加载目录并开始阅读
     */
    public void startReader() {
        if (book.getFile_path() != null) LocalBook.toReader(book);
        // A positive chapter opens that chapter. Otherwise the else branch below resumes from the
        // saved bookmark record.
        if (chapter > 0) {
            // An empty cache means no directory is in memory yet, so the locally stored directory
            // from BookUtils is tried first.
            if (ChapterCache.CACHE.size() == 0) {
                List<Chapter> dirs = BookUtils.getChapters(book.getBook_id());
                // The stored directory must reach the requested chapter. For example, chapter 12
                // against 10 stored entries falls through to the network path below.
                if (dirs != null && dirs.size() > 0 && dirs.size() >= chapter) {
                    ChapterCache.CACHE.setChapterInfos(book.getBook_id(), dirs, chapter);

                    BookLastRecord record = new BookLastRecord(book.getBook_id(), chapter, 0);
                    checkPay(record);
                    // The chapter is already being opened from the stored directory, so the
                    // background refresh passes false and does not open it a second time.
                    updateDirs(false);
                } else {
                    // updateDirs(true) opens the requested chapter once the directory arrives.
                    ProgressDialog.getInstance().showDialog();
                    updateDirs(true);
                }
            } else {
                // When the cache already holds chapters, they are used as they are for the
                // requested chapter.
                BookLastRecord record = new BookLastRecord(book.getBook_id(), chapter, 0);
                checkPay(record);
                updateDirs(false);
            }
        } else {
            List<Chapter> dirs = BookUtils.getChapters(book.getBook_id());
            if (dirs != null && dirs.size() > 0) {
                // The bookmark's chapter becomes both the cache's current index and the chapter
                // field, so a later updateDirs opens the same chapter.
                BookLastRecord record = BookMarkManager.getInstance().queryRecord(book.getBook_id());
                ChapterCache.CACHE.setChapterInfos(book.getBook_id(), dirs, record.getChapter());
                chapter = record.getChapter();

                checkPay(record);
                updateDirs(false);
            } else {
                ProgressDialog.getInstance().showDialog();
                updateDirs(true);
            }
        }
    }

    /**
     * 检查章节是否需要购买
     */
    private void checkPay(final BookLastRecord record) {
        // The dialog shown here is cancelled by openPage or by buyChapterNew's callbacks.
        ProgressDialog.getInstance().showDialog();
        Chapter c = ChapterCache.CACHE.getChapterById(record.getChapter());
        // A chapter counts as free when its price is 0 or its purchase flag is "1".
        if (c.getPrice() == 0 || c.getPurchase().equals("1")) {//免费开启
            openBook(record);

        } else {//检查余额
            if (isAutoPay()) {
                User user = CommonUtil.getUser(mActivity);
                // The user's coin balance is a string and is parsed here. For example, coin "50"
                // buys a chapter priced 30. Whether the purchase returns "1" or "0", openBook runs
                // afterwards.
                if (Integer.parseInt(user.getCoin()) >= c.getPrice()) {
                    buyChapterNew(c.getChapterId(), new IOk() {
                        @Override
                        public void ok(String content) {
                            openBook(record);
                        }
                    });
                } else {
                    // With auto-pay on but too few coins, openBook still fetches the chapter
                    // content without buying it.
                    openBook(record);
                }
            } else {
                // Without auto-pay, the record goes straight to the reader engine and no content
                // is requested.
                openPage(record);
            }
        }
    }

    public void openBook(final BookLastRecord record) {
        // A chapter already saved on the device opens at once. Otherwise its content is fetched
        // first, and only a "1" result opens it.
        if (ChapterSaveManager.hasCached(book.getBook_id(), record.getChapter())) {
            openPage(record);
        } else {
            // Chapter 0 (no position) is moved to chapter 1 before the lookup in the cache.
            if (record.getChapter() == 0){
                record.setChapter(1);
            }
            Chapter c = ChapterCache.CACHE.getChapterById(record.getChapter());
            requestContent(c.getChapterId(), new IOk() {
                @Override
                public void ok(String content) {
                    if (content.equals("1")) {
                        openPage(record);
                    } else {
                        openFailPage();
                    }
                }
            });
        }
    }

    private void openPage(BookLastRecord record) {
        ReaderEngine.getInstance().openChapter(record);
        ProgressDialog.getInstance().cancelDialog();
        // 展示翻页引导
        view.showPagingGuide();
    }

    private void openFailPage() {
        ReaderEngine.getInstance().loadingFail();

    }

    /**
     * 缓存下载
     */
    public void cacheChapterById(final int chapter) {
        // Only chapters not yet saved are handled. Free chapters are fetched, and paid chapters
        // are bought when auto-pay is on. A result of 3 does nothing. Either request then tries
        // wifiAutoCache, whatever its result was.
        if (!ChapterSaveManager.hasCached(book.getBook_id(), chapter)) {
            Chapter c = ChapterCache.CACHE.getChapterById(chapter);
            int flag = getContentOrBuy(c);
            if (flag == 1) {
                requestContent(c.getChapterId(), new IOk() {
                    @Override
                    public void ok(String content) {
                        wifiAutoCache();
                    }
                });
            } else if (flag == 2) {
                buyChapterNew(c.getChapterId(), new IOk() {
                    @Override
                    public void ok(String content) {
                        wifiAutoCache();
                    }
                });
            }
        }
    }

    private int getContentOrBuy(Chapter c) {
        boolean isFree;

        // Returns 1 for free or already purchased, 2 for paid with auto-pay on, and 3 for paid
        // with auto-pay off. For example, price 30 with purchase "0" and auto-pay off gives 3.
        if (c.getPrice() == 0 || (c.getPrice() > 0 && c.getPurchase().equals("1"))) {
            isFree = true;
        } else {
            isFree = false;
        }

        return isFree ? 1 : (isAutoPay() ? 2 : 3);
    }

    /**
     * 加载章节
     *
     * @param chapter
     */
    public void loadingChapter(final int chapter) {
        // The loading flag is set before any request. This method never clears it; that is left to
        // ReaderEngine through openChapter or loadingFail.
        ReaderEngine.getInstance().isLoading = true;
        final Chapter c = ChapterCache.CACHE.getChapterById(chapter);
        if (BookUtils.isNeedBuyChapter(c)) {
            // A purchase is made only when the balance covers the price and auto-pay is on. In
            // every other case the content request is sent as is.
            if (CommonUtil.getCoin(mActivity) >= c.getPrice() && isAutoPay()) {
                buyChapterNew(c.getChapterId(), new IOk() {
                    @Override
                    public void ok(String content) {
                        // If the reader has moved to another chapter while the purchase ran, the
                        // result is dropped, so a late reply cannot replace the page now showing.
                        if (ChapterCache.CACHE.getCurrentIndex() == chapter) {
                            if (content.equals("1")) {
                                ReaderEngine.getInstance().openChapter(chapter);
                            } else {
                                ReaderEngine.getInstance().loadingFail();
                            }
                        }
                    }
                });
            } else {
                loadContent(c.getChapterId(), chapter);
            }
        } else {
            loadContent(c.getChapterId(), chapter);
        }
    }

    public void loadContent(String chapter_id, final int chapter) {
        requestContent(chapter_id, new IOk() {
            @Override
            public void ok(String content) {
                // This is the same stale-result check as in loadingChapter: only the chapter that
                // is still current is opened or marked as failed.
                if (ChapterCache.CACHE.getCurrentIndex() == chapter) {
                    if (content.equals("1")) {
                        ReaderEngine.getInstance().openChapter(chapter);
                    } else {
                        ReaderEngine.getInstance().loadingFail();
                    }
                }
            }
        });
    }

    /**
     * 是否自动购买
     */
    private boolean isAutoPay() {
        // Reads the "buy_not_mention" preference, which is false when it has never been set.
        return (boolean) SPUtils.get(mActivity, "buy_not_mention", false);
    }

    /**
     * chapter_id may be a single id or a comma-joined list, as built by getCacheChapters. Each
     * returned chapter is queued for storage. ok receives "1" once the last one is stored. It
     * receives "0" for a null response, a non-zero status, an empty list, an exception or a
     * network error. ok may be null.
     */
    public void requestContent(final String chapter_id, final IOk ok) {
        BookRequestHelper.requestContent(mActivity, chapter_id, book.getBook_id(),
                new IResponseCallBack<Bdetial>() {

                    @Override
                    public void onResponse(Bdetial response) {
                        if (response == null || response.getStatus() != 0) {
                            if (ok != null) {
                                ok.ok("0");
                            }
                        } else {
                            try {
                                if (response.getChapters() != null && response.getChapters().size() > 0) {
                                    // Each request counts its own chapters, so a preload in flight
                                    // does not swallow the "1" of a chapter being opened.
                                    final int[] count = {response.getChapters().size()};
                                    for (Dir dir : response.getChapters()) {
                                        DownReaderQueue.Q.put(new DownReaderQueue.QueueEntity(dir.getContent(), book.getBook_id(), dir.getPid(), new DownReaderQueue.QueueEntity.IOk() {
                                            @Override
                                            public void ok() {
                                                // For example, with 3 queued chapters the count goes
                                                // 3, 2, 1, 0, and only the third store reports "1".
                                                final boolean last = --count[0] == 0;
                                                // The count runs on the queue's callback, ok.ok on the
                                                // UI thread.
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (last) {
                                                            if (ok != null) {
                                                                ok.ok("1");
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }));
                                    }
                                } else {
                                    if (ok != null) {
                                        ok.ok("0");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (ok != null) {
                                    ok.ok("0");
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(DataError error) {
                        if (ok != null) {
                            ok.ok("0");
                        }
                    }

                });
    }

    /**
     * 系统提示进行购买
     */
    public void onBuyChapter(final int chapter) {
        // On "1", the cache's current chapter object is marked as purchased and then the requested
        // chapter is opened. On "0", nothing happens.
        Chapter c = ChapterCache.CACHE.getChapterById(chapter);
        buyChapterNew(c.getChapterId(), new IOk() {
            @Override
            public void ok(String content) {
                if (content.equals("1")) {
                    ChapterCache.CACHE.getCurrentCharacter().setPurchase("1");
                    ReaderEngine.getInstance().openChapter(chapter);
                }
            }
        });
    }

    /**
     * cacheCoount tracks pending stores for buyChapterNew. isCacheFinish
     * lets only one auto-cache batch run at a time.
     */
    int cacheCoount = 0;
    boolean isCacheFinish = true;

    /**
     * 章节购买
     *
     * @param ids
     * @param iOk
     */
    public void buyChapterNew(final String ids, final IOk iOk) {
        // A successful purchase stores the new coin total, broadcasts the change, queues the
        // returned chapter contents and then marks the ids as purchased. Status 5 reports "0"
        // without a tip. Any other status reports "0" and shows a retry tip.
        IResponseCallBack<BuyChapters> iResponseCallBack = new IResponseCallBack<BuyChapters>() {
            @Override
            public void onErrorResponse(DataError error) {
                if (iOk != null) {
                    iOk.ok("0");
                }
                Tip.show(error.getErrorMsg());
                ProgressDialog.getInstance().cancelDialog();

            }

            @Override
            public void onResponse(BuyChapters response) {
                ProgressDialog.getInstance().cancelDialog();

                if (response.status == 0) {
                    UserDao userDao = new UserDao(mActivity);
                    userDao.updateCoinAll(response.coin);

                    // The local broadcast goes out only after UserDao has written the new balance,
                    // so receivers in this app registered for that action read the updated coins.
                    Intent mIntent = new Intent("用户修改");
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(mIntent);

                    if (response.chapters != null && response.chapters.size() > 0) {
                        // Each finished store decrements the shared counter. For example, with 2
                        // bought chapters the counter goes 2, 1, 0, and at 0 iOk gets "1" on the
                        // UI thread.
                        cacheCoount = response.chapters.size();
                        for (final BuyChapters.Chapter chapter : response.chapters) {
                            DownReaderQueue.Q.put(new DownReaderQueue.QueueEntity(chapter.content,
                                    book.getBook_id(), chapter.pid, new DownReaderQueue.QueueEntity.IOk() {
                                @Override
                                public void ok() {
                                    cacheCoount--;

                                    if (cacheCoount == 0) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (iOk != null) {
                                                    iOk.ok("1");
                                                }
                                            }
                                        });
                                    }
                                }
                            }));
                        }
                    }

                    // This runs right after the stores are queued, not after they finish. The
                    // purchase flags in the database and cache can therefore change before iOk
                    // fires.
                    updateBuyDB(ids);

                } else if (response.status == 5) {
                    if (iOk != null) {
                        iOk.ok("0");
                    }
                } else {
                    if (iOk != null) {
                        iOk.ok("0");
                    }
                    Tip.show("购买失败，请重试");
                }
            }
        };
        // ids is passed to the purchase request as given, whether it holds one id or several.
        BookDirRequestHelper.buyCharpterNew(iResponseCallBack, ids,
                book.getBook_id(), mActivity);
    }


    /**
     * 使用畅读卷
     */
    public void useCouponRead() {
        // On status 0, the remaining coupon count is stored and the directory is reloaded. Only
        // then is the current chapter opened and the coupon's expiry shown.
        ProgressDialog.getInstance().showDialog();

        BookRequestHelper.useCouponRead(mActivity, book.getBook_id(), new IResponseCallBack<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                if (null != response) {
                    int status = response.optInt("status");
                    if (status == 0) {
                        int coupon_read = response.optInt("coupon_read");
                        CommonUtil.updateCouponRead(mActivity, coupon_read);
                        // isOpen is false here, so only this IOk opens the chapter, at the cache's
                        // current index.
                        updateDirs(false, new IOk() {
                            @Override
                            public void ok(String content) {
                                if (content.equals("1")) {
                                    ReaderEngine.getInstance().openChapter(
                                            ChapterCache.CACHE.getCurrentIndex());
                                    ProgressDialog.getInstance().cancelDialog();
                                    String expiration = response.optString("expiration");
                                    Tip.show("畅读卷有效期至" + expiration);
                                    ProgressDialog.getInstance().cancelDialog();
                                } else {
                                    Tip.show("网络异常，请退出重试");
                                    ProgressDialog.getInstance().cancelDialog();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("消费畅读卷失败，请重试");
                ProgressDialog.getInstance().cancelDialog();
            }
        });

    }

    private void updateBuyDB(String ids) {
        // The chapter cache is reloaded from local storage only when at least one row was marked
        // as purchased. No index is passed in.
        int count = BookUtils.updatePurchase(ids);
        if (count > 0) {
            ChapterCache.CACHE.setChapterInfos(book.getBook_id(), BookUtils.getChapters(book.getBook_id()));
        }
    }

    private void updateDirs(final boolean isOpen) {
        updateDirs(isOpen, null);
    }

    /**
     * The request is started from a new thread. Every response first replaces the chapter list.
     * When isOpen is true, the requested chapter (chapter 1 when none was asked for) is then
     * selected and opened. The failure tip appears only
     * when isOpen is true, and iok gets "1" or "0".
     */
    private void updateDirs(final boolean isOpen, final IOk iok) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BookDirRequestHelper.requestAllDirsNew(new IResponseCallBack<BookDir>() {
                    @Override
                    public void onResponse(BookDir response) {
                        ProgressDialog.getInstance().cancelDialog();
                        // The chapter list is always replaced. When isOpen is true it is set again
                        // with the current index at max(chapter, 1). For example, chapter 0 opens
                        // chapter 1.
                        ChapterCache.CACHE.setChapterInfos(book.getBook_id(),
                                BookDirRequestHelper.getChapterList(response));
                        if (isOpen) {
                            ChapterCache.CACHE.setChapterInfos(book.getBook_id(),
                                    BookDirRequestHelper.getChapterList(response), Math.max(chapter, 1));
                            BookLastRecord record = new BookLastRecord(book.getBook_id(), Math.max(chapter, 1), 0);
                            openBook(record);
                        }

                        if (iok != null) {
                            iok.ok("1");
                        }
                    }

                    @Override
                    public void onErrorResponse(DataError error) {
                        ProgressDialog.getInstance().cancelDialog();
                        if (isOpen) {
                            Tip.show("加载章节目录失败，请重试");
                        }

                        if (iok != null) {
                            iok.ok("0");
                        }
                    }
                }, mActivity, book.getBook_id());

            }
        }).start();
    }


    /**
     * WiFi 下自动缓存后续章节
     */
    private void wifiAutoCache() {
        // A batch starts only when no other batch is running, the "is_auto_cache" preference is
        // true, the connection is WiFi, and at least one nearby chapter needs fetching.
        // isCacheFinish goes back to true on either result.
        if (isCacheFinish && (boolean) SPUtils.get(mActivity, "is_auto_cache", false)) {
            if (NetUtils.isWifi(mActivity)) {
                if (hasCache()) {
                    isCacheFinish = false;
                    requestContent(getCacheChapters(), new IOk() {
                        @Override
                        public void ok(String content) {
                            isCacheFinish = true;
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取要缓存的章节
     */
    private String getCacheChapters() {
        String ids = "";
        int count = 0;
        // At most 20 positions are scanned from the current index, counting positions rather than
        // collected ids. Unsaved free chapters are joined as ",a,b", and the leading comma is
        // removed afterwards, giving "a,b". With nothing found, the result is an empty string.
        for (int i = ChapterCache.CACHE.getCurrentIndex(); i < ChapterCache.CACHE.size(); i++) {
            if (!ChapterSaveManager.hasCached(book.getBook_id(), ((Chapter) ChapterCache.CACHE.getChapters().get(i)).getChapterId())) {
                if (!BookUtils.isNeedBuyChapter((Chapter) ChapterCache.CACHE.getChapters().get(i))) {
                    ids = ids + "," + ((Chapter) ChapterCache.CACHE.getChapters().get(i)).getChapterId();
                }
            }

            count++;
            if (count >= 20) {
                break;
            }
        }

        if (ids.length() > 0) {
            ids = ids.substring(1);
        }

        return ids;
    }

    private boolean hasCache() {
        boolean hasCache = false;
        int length;
        // The scan window ends at min(current + 20, size). For example, current 95 with size 100
        // stops at 100, and current 10 stops at 30. It returns true at the first unsaved chapter
        // that needs no purchase.
        if (ChapterCache.CACHE.getCurrentIndex() + 20 > ChapterCache.CACHE.size()) {
            length = ChapterCache.CACHE.size();
        } else {
            length = ChapterCache.CACHE.getCurrentIndex() + 20;
        }
        for (int i = ChapterCache.CACHE.getCurrentIndex(); i < length; i++) {
            if (!ChapterSaveManager.hasCached(book.getBook_id(), ((Chapter) ChapterCache.CACHE.getChapters().get(i)).getChapterId())) {
                if (!BookUtils.isNeedBuyChapter((Chapter) ChapterCache.CACHE.getChapters().get(i))) {
                    hasCache = true;
                    break;
                }
            }
        }

        return hasCache;
    }


    public void reportUserEvent() {
        // Reports a single reading event whose detail string holds the book id and book name.
        CommonUtil.reportSingleEvent(mActivity, 1, 2, "读书", "bookid="
                + book.getBook_id() + ",bookName=" + book.getBook_name());
    }

    // 返回作者相关的书籍
    public void authorBooks() {
        // Searches by the book's author for page 1 and passes the results to the View. Connection
        // errors are ignored.
        BookRequestHelper.searchByKey(mActivity,
                new GetBooks.Callback() {
                    @Override
                    public void onBooksLoaded(Books books) {
                        view.showAuthorBooks(books);
                    }

                    @Override
                    public void onConnectionError() {
                    }
                }, book.getAuthor(), 1, true);
    }


    public interface View {

        /**
         * 展示翻书提示
         */
        void showPagingGuide();

        /**
         * 展示作者相关书籍
         *
         * @param books
         */
        void showAuthorBooks(Books books);


    }

    /**
     * Callback used throughout this presenter. content is "1" for success and "0" for failure.
     */
    public interface IOk {
        void ok(String content);
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
