package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.newui.activity.BookDirsActivity;
import com.beltetec.reader.newui.activity.GetThroughActivit;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.util.CommonUtil;
import com.selvobex.reader.core.BSEReaderWidget2;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.Page;
import com.selvobex.reader.core.client.PanelManager;
import com.selvobex.reader.core.client.PanelParentView;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.TouchAreaDefine;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BookMark;
import com.selvobex.reader.core.utils.ScreenUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Reading a book. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Reading: the detail opens a chapter, pages turn across chapter ends, the place is kept and the shelf reopens there. */
    @Test
    public void readsPagesAcrossChaptersAndReopensWhereLeft() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(1);
        BookDetailActivity detail = AppDriver.start(BookDetailActivity.getLaunchIntent(home, String.valueOf(book.id)));
        AdapterView<?> dirs = detail.findViewById(R.id.lv_book_dir);
        assertTrue(AppDriver.waitUntil(() -> dirs.getCount() > 2, 5000));
        // the detail's chapter list opens the reader at the third chapter
        ReadBookActivity2 reader = awaitReader(() -> dirs.performItemClick(null, 2, 2));
        assertTrue(AppDriver.waitUntil(() -> page().startsWith(para(book, 2)), 5000));
        assertEquals(3, ChapterCache.CACHE.getCurrentIndex());
        // the menu's previous-chapter button goes to chapter 2, not yet loaded
        View widget = ReaderEngine.getInstance().getmPageWidget();
        AppDriver.tap(widget, 160, 235);
        AppDriver.click(reader, R.id.tv_last);
        assertTrue(AppDriver.waitUntil(() -> ChapterCache.CACHE.getCurrentIndex() == 2 && page().startsWith(para(book, 1)), 5000));
        AppDriver.tap(widget, 160, 235);

        // forward past the chapter end into chapter 4, back into chapter 3
        assertTrue(turnUntil(widget, true, () -> ChapterCache.CACHE.getCurrentIndex() == 4 && page().startsWith(para(book, 3))));
        assertTrue(turnUntil(widget, false, () -> ChapterCache.CACHE.getCurrentIndex() == 3));
        assertTrue(page().contains(end(book, 2)));
        // a drag turns too
        swipe(widget, true);
        assertTrue(AppDriver.waitUntil(() -> ChapterCache.CACHE.getCurrentIndex() == 4 && page().startsWith(para(book, 3)), 3000));
        int pageNo = Page.getCurPage();

        // leaving asks to shelve the book; yes puts it on the shelf
        leave(reader, R.id.ok);
        stubserver.Store.User me = user(reader);
        assertTrue(AppDriver.waitUntil(() -> me.shelf.containsKey(book.id), 5000));
        List<BookLastRecord> kept = DBEngine.DAO.query(BookLastRecord.class, "bookId=?", String.valueOf(book.id));
        assertEquals(4, kept.get(0).getChapter());
        // the reading reports (71) told the server which book was read, the event report (151) that it was opened
        assertTrue(me.read.containsKey(book.id));
        assertTrue(StubServer.get().store().events_reported.toString().contains("\"page\":\"读书\",\"detail\":\"bookid\\u003d" + book.id + ","));

        // a later start: the shelf shows the book, its cover reopens the reader at the same page
        AppDriver.launch();
        MainNewUIActivity again = AppDriver.follow(8000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(again).contains(book.name), 5000));
        AdapterView<?> shelf = again.findViewById(R.id.gv_books);
        awaitReader(() -> shelf.getChildAt(0).findViewById(R.id.iv_cover).performClick());
        assertEquals(4, ChapterCache.CACHE.getCurrentIndex());
        assertEquals(pageNo, Page.getCurPage());
        // one page back is the end of chapter 3
        assertTrue(turnUntil(ReaderEngine.getInstance().getmPageWidget(), false, () -> ChapterCache.CACHE.getCurrentIndex() == 3));
        assertTrue(page().contains(end(book, 2)));
    }

    /** The ends of the book: before the first page a tip; past the last page the end page with the author's other books (30). */
    @Test
    public void bookEndsShowTipAndEndPage() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(7);
        ReadBookActivity2 reader = openReader(home, book);
        View widget = ReaderEngine.getInstance().getmPageWidget();
        assertTrue(turnUntil(widget, false, () -> "当前已是第一页".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, ChapterCache.CACHE.getCurrentIndex());
        assertTrue(turnUntil(widget, true, () -> reader.findViewById(R.id.rl_finish_page).getVisibility() == View.VISIBLE));
        assertEquals(book.chapters.size(), ChapterCache.CACHE.getCurrentIndex());
        String other = null;
        for (stubserver.Store.Book b : StubServer.get().store().books) if (b != book && b.author.equals(book.author)) other = b.name;
        String name = other;
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(reader).contains(name), 5000));
    }

    /** The settings panel: font size, line spacing, paper, brightness and page turn, kept for the next reading. */
    @Test
    public void settingsPanelChangesAreKeptForTheNextReading() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        ReadBookActivity2 reader = openReader(home, StubServer.get().store().books.get(3));
        // a tap in the middle of the page opens the menu, its settings button the settings
        AppDriver.tap(ReaderEngine.getInstance().getmPageWidget(), 160, 235);
        assertTrue(PanelManager.getInstance().isShow(PanelParentView.class));
        // the progress bar stands at the first chapter
        assertEquals(0, ((SeekBar) reader.findViewById(R.id.seek_bar)).getProgress());
        // night and back to day
        AppDriver.click(reader, R.id.rl_toggle_night_day);
        assertTrue(Setting.INSTANCE.isNightModel());
        assertTrue(AppDriver.texts(reader).contains("白天"));
        AppDriver.click(reader, R.id.rl_toggle_night_day);
        assertFalse(Setting.INSTANCE.isNightModel());
        AppDriver.click(reader, R.id.rl_setting);
        TextView size = reader.findViewById(R.id.tv_mid_font);
        int sp = Integer.parseInt(size.getText().toString());
        AppDriver.click(reader, R.id.tv_big_font);
        assertEquals(String.valueOf(sp + 1), size.getText().toString());
        AppDriver.click(reader, R.id.linespace_standar5);
        AppDriver.click(reader, R.id.rl_t3);
        AppDriver.click(reader, R.id.ll_auto_light);
        AppDriver.click(reader, R.id.img_brightness_plus);
        int brightness = Setting.INSTANCE.getBrightness();
        assertEquals(brightness / 100f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        AppDriver.click(reader, R.id.tv_page_real);
        assertTrue(ReaderEngine.getInstance().getmPageWidget() instanceof BSEReaderWidget2);
        // the real-book turn still turns pages
        assertTrue(turnUntil(ReaderEngine.getInstance().getmPageWidget(), true, () -> ChapterCache.CACHE.getCurrentIndex() == 2));

        // the next reading starts with them
        leave(reader, R.id.cancal);
        ReadBookActivity2 next = openReader(home, StubServer.get().store().books.get(3));
        assertTrue(ReaderEngine.getInstance().getmPageWidget() instanceof BSEReaderWidget2);
        assertEquals(2, Setting.INSTANCE.getTheme());
        assertEquals(ScreenUtils.spToPx(sp + 1), Setting.INSTANCE.getContentFontSize(), 1f);
        assertEquals(LineSpaceDefine.standard5_rowSpace, LineSpaceDefine.current().rowSpace);
        assertEquals(brightness / 100f, next.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    /** Bookmarks: add one, see it listed, jump back to it, refuse a second copy, clear them all. */
    @Test
    public void bookmarksAreAddedListedOpenedAndCleared() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(5);
        ReadBookActivity2 reader = openReader(home, book);
        View widget = ReaderEngine.getInstance().getmPageWidget();
        assertTrue(turnUntil(widget, true, () -> ChapterCache.CACHE.getCurrentIndex() == 2));
        View marks = bookmarkPanel(reader);
        marks.findViewById(R.id.tv_clear).performClick();
        assertEquals("当前书签为空！", ShadowToast.getTextOfLatestToast());
        marks.findViewById(R.id.tv_add).performClick();
        String label = book.chapters.get(1).title + "  " + para(book, 1);
        AppDriver.idle();
        assertTrue(AppDriver.texts(marks) + " lacks " + label, AppDriver.texts(marks).toString().contains(label));
        List<BookMark> stored = DBEngine.DAO.query(BookMark.class, "bookId=?", String.valueOf(book.id));
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getChapter());
        marks.findViewById(R.id.tv_add).performClick();
        assertEquals("书签已经存在！", ShadowToast.getTextOfLatestToast());

        // read on, then the mark takes the reader back to it
        assertTrue(turnUntil(widget, true, () -> ChapterCache.CACHE.getCurrentIndex() == 3));
        marks = bookmarkPanel(reader);
        ListView list = marks.findViewById(R.id.lv_marks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(2, ChapterCache.CACHE.getCurrentIndex());
        assertTrue(page().startsWith(para(book, 1)));

        // clearing asks first, then empties the list and the store
        marks.findViewById(R.id.tv_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(0, list.getCount());
        assertTrue(DBEngine.DAO.query(BookMark.class, "bookId=?", String.valueOf(book.id)).isEmpty());
        leave(reader, R.id.cancal);
    }

    /** The directory: all chapters, a jump to one, and downloads to the cache files (free ones; paid ones want coins). */
    @Test
    public void directoryListsJumpsAndDownloads() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(6);
        ReadBookActivity2 reader = openReader(home, book);
        AppDriver.tap(ReaderEngine.getInstance().getmPageWidget(), 160, 235);
        AppDriver.click(reader, R.id.rl_directory);
        BookDirsActivity dirs = AppDriver.follow(3000);
        // the directory (63) lists every chapter
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(dirs).contains(book.chapters.get(0).title), 5000));
        assertTrue(AppDriver.scrollToText(dirs.getWindow().getDecorView(), book.chapters.get(5).title));
        ListView list = ((MyPullToRefreshListView) dirs.findViewById(R.id.lv_dirs)).getRefreshableView();
        // the third chapter's row
        int row = list.getHeaderViewsCount() + 2;
        list.performItemClick(null, row, row);
        assertTrue(dirs.isFinishing());
        assertTrue(AppDriver.waitUntil(() -> ChapterCache.CACHE.getCurrentIndex() == 3 && page().startsWith(para(book, 2)), 5000));

        // downloading: the free chapters go to the cache files
        AppDriver.tap(ReaderEngine.getInstance().getmPageWidget(), 160, 235);
        AppDriver.click(reader, R.id.rl_directory);
        BookDirsActivity down = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(down).contains(book.chapters.get(0).title), 5000));
        AppDriver.click(down, R.id.tv_read);
        AppDriver.click(down, R.id.tv_download_free);
        TextView action = down.findViewById(R.id.tv_action);
        assertEquals("下载", action.getText().toString());
        action.performClick();
        assertTrue(AppDriver.waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        for (int c = 0; c < 3; c++) assertTrue(ChapterSaveManager.hasCached(String.valueOf(book.id), String.valueOf(book.chapters.get(c).id)));
        assertFalse(ChapterSaveManager.hasCached(String.valueOf(book.id), String.valueOf(book.chapters.get(3).id)));
        // the next 20 include paid chapters: without the coins the button leads to the recharge screen
        AppDriver.click(down, R.id.tv_read);
        AppDriver.click(down, R.id.tv_download20);
        assertEquals("去充值", action.getText().toString());
        action.performClick();
        assertEquals(PaymentActivity.class.getName(), AppDriver.nextStarted(2000).getComponent().getClassName());
        assertFalse(ChapterSaveManager.hasCached(String.valueOf(book.id), String.valueOf(book.chapters.get(3).id)));
    }

    /** Paid chapters: without coins the page offers the recharge screen; with coins it buys the chapter (22) and shows it. */
    @Test
    public void paidChapterIsBoughtWithCoinsOrSendsToRecharge() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(0);
        stubserver.Store.User me = user(home);
        ReadBookActivity2 reader = openReader(home, book);
        assertTrue(turnUntil(ReaderEngine.getInstance().getmPageWidget(), true, () -> ChapterCache.CACHE.getCurrentIndex() == 4));
        // no coins: the buy page shows the price and a recharge button, and no text of the chapter
        assertTrue(page().startsWith(reader.getString(R.string.buy_tips)));
        assertNull(TouchAreaDefine.INSTANCE.getBuyChapter());
        tapArea(TouchAreaDefine.INSTANCE.getCharge());
        assertEquals(PaymentActivity.class.getName(), AppDriver.nextStarted(2000).getComponent().getClassName());
        assertFalse(me.bought.containsKey(book.id));
        leave(reader, R.id.cancal);

        // 20 coins on the account; the app learns them when the home's Mine tab refreshes the user (15)
        me.coin = 20;
        AppDriver.launch();
        MainNewUIActivity again = AppDriver.follow(8000);
        AppDriver.click(again, R.id.tv_tab_mine);
        assertTrue(AppDriver.waitUntil(() -> CommonUtil.getCoin(again) == 20, 5000));
        reader = openReader(again, book);
        assertEquals(4, ChapterCache.CACHE.getCurrentIndex());
        tapArea(TouchAreaDefine.INSTANCE.getBuyChapter());
        assertTrue(AppDriver.waitUntil(() -> page().startsWith(para(book, 3)), 5000));
        assertEquals(5, me.coin);
        assertEquals(5, CommonUtil.getCoin(reader));
        assertTrue(me.bought.get(book.id).contains(book.chapters.get(3).id));
        assertEquals("1", DBEngine.DAO.query(Chapter.class, "chapterId=?", String.valueOf(book.chapters.get(3).id)).get(0).getPurchase());

        // the next paid chapter costs more than the 5 left: recharge again, nothing bought
        assertTrue(turnUntil(ReaderEngine.getInstance().getmPageWidget(), true, () -> ChapterCache.CACHE.getCurrentIndex() == 5));
        assertTrue(page().startsWith(reader.getString(R.string.buy_tips)));
        assertNull(TouchAreaDefine.INSTANCE.getBuyChapter());
        assertNotNull(TouchAreaDefine.INSTANCE.getCharge());
        assertFalse(me.bought.get(book.id).contains(book.chapters.get(4).id));
        leave(reader, R.id.cancal);
    }

    /** Reading coupons: listed (95) from the Mine tab, spent on a book from its paid chapter's page (94), which then opens. */
    @Test
    public void readingCouponIsListedAndOpensPaidChapters() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(2);
        stubserver.Store.User me = user(home);
        me.coupon_read = 1;
        AppDriver.launch();
        MainNewUIActivity again = AppDriver.follow(8000);
        AppDriver.click(again, R.id.tv_tab_mine);
        assertTrue(AppDriver.waitUntil(() -> CommonUtil.getCouponRead(again) == 1, 5000));
        AppDriver.click(again, R.id.rl_get_through);
        GetThroughActivit coupons = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(coupons).contains("有效期至：长期有效"), 5000));

        ReadBookActivity2 reader = openReader(again, book);
        assertTrue(turnUntil(ReaderEngine.getInstance().getmPageWidget(), true, () -> ChapterCache.CACHE.getCurrentIndex() == 4));
        assertTrue(page().startsWith(reader.getString(R.string.buy_tips)));
        tapArea(TouchAreaDefine.INSTANCE.getUseCard());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(AppDriver.waitUntil(() -> page().startsWith(para(book, 3)), 5000));
        assertEquals(0, me.coupon_read);
        assertTrue(me.coupons.containsKey(book.id));
        assertEquals(0, CommonUtil.getCouponRead(reader));
        assertFalse(me.bought.containsKey(book.id));
        // the later paid chapters open as well, without buying
        assertTrue(turnUntil(ReaderEngine.getInstance().getmPageWidget(), true, () -> ChapterCache.CACHE.getCurrentIndex() == 5 && page().startsWith(para(book, 4))));
        leave(reader, R.id.cancal);

        // the list shows the coupon running on the book
        GetThroughActivit later = AppDriver.start(new Intent(again, GetThroughActivit.class));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(later).contains("正在阅读《" + book.name + "》"), 5000));
    }

    /** The nearby readers (81) in the reader's menu, with the books they read; a cover puts that book on the shelf (18). */
    @Test
    public void nearbyReadersShowWhatTheyRead() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book theirs = StubServer.get().store().books.get(4);
        // another reader, who read a book two hours ago
        stubserver.Store.User other = new stubserver.Store.User();
        other.id = 7_000_000 + (int) (Math.random() * 1_000_000);
        other.nickname = "书友" + other.id;
        other.read.put(theirs.id, new long[]{System.currentTimeMillis() - 2 * 3600_000 - 60_000, theirs.chapters.get(0).id, 60});
        synchronized (StubServer.get().store()) {
            StubServer.get().store().users.put(other.id, other);
        }

        ReadBookActivity2 reader = openReader(home, StubServer.get().store().books.get(7));
        AppDriver.tap(ReaderEngine.getInstance().getmPageWidget(), 160, 235);
        AppDriver.click(reader, R.id.iv_map);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView people = ((MyPullToRefreshListView) panel.findViewById(R.id.lv_persons)).getRefreshableView();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(panel).contains(other.nickname), 5000));
        assertTrue(AppDriver.texts(panel).toString().contains("km 2小时前"));
        View row = people.getChildAt(people.getHeaderViewsCount());
        row.findViewById(R.id.iv_cover1).performClick();
        assertTrue(AppDriver.waitUntil(() -> "添加书架成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(user(reader).shelf.containsKey(theirs.id));
        assertEquals(String.valueOf(theirs.id), new BookRackDao(reader).selectAll().get(0).getBook_id());
        leave(reader, R.id.cancal);
    }

    /** The server's account of the user the app has stored. */
    static stubserver.Store.User user(Activity a) {
        return StubServer.get().store().users.get(new com.beltetec.reader.domain.user.dao.UserDao(a).select().getSuserid());
    }

    /** Taps the middle of a button the page drew. */
    static void tapArea(TouchAreaDefine.TouchArea area) {
        AppDriver.tap(ReaderEngine.getInstance().getmPageWidget(), (area.left + area.right) / 2, (area.top + area.bottom) / 2);
    }

    /** The whole book from the detail's download button: one zip (22 with "all"), unpacked into the cache files. */
    @Test
    public void wholeBookDownloadsIntoTheCache() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        stubserver.Store.Book book = StubServer.get().store().books.get(5);
        String last = String.valueOf(book.chapters.get(5).id);
        assertFalse(ChapterSaveManager.hasCached(String.valueOf(book.id), last));
        BookDetailActivity detail = AppDriver.start(BookDetailActivity.getLaunchIntent(home, String.valueOf(book.id)));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(book.name), 5000));
        AppDriver.click(detail, R.id.ll_download_book);
        BookDirsActivity down = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(down).contains(book.chapters.get(0).title), 5000));
        AppDriver.click(down, R.id.tv_download_all);
        AppDriver.click(down, R.id.tv_action);
        assertTrue(AppDriver.waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        for (stubserver.Store.Chapter c : book.chapters) assertTrue(ChapterSaveManager.hasCached(String.valueOf(book.id), String.valueOf(c.id)));
    }

    /** The menu (a tap in the middle of the page), then its bookmark button; the bookmark popup's view. */
    static View bookmarkPanel(ReadBookActivity2 reader) {
        AppDriver.tap(ReaderEngine.getInstance().getmPageWidget(), 160, 235);
        AppDriver.click(reader, R.id.iv_marker);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Back from the reader: the shelf question is answered with the button, and the reader goes. */
    static void leave(ReadBookActivity2 reader, int button) {
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(button).performClick();
        AppDriver.idle();
        assertTrue(reader.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
    }

    /** Opens the book's detail and its read button, and waits for the first page. */
    static ReadBookActivity2 openReader(Activity home, stubserver.Store.Book book) throws Exception {
        BookDetailActivity detail = AppDriver.start(BookDetailActivity.getLaunchIntent(home, String.valueOf(book.id)));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(book.name), 5000));
        ReadBookActivity2 reader = awaitReader(() -> AppDriver.click(detail, R.id.ll_read));
        // the first reading shows the paging guide over the page: two taps put it away
        if (reader.findViewById(R.id.img_guide_paging).getVisibility() == View.VISIBLE) {
            AppDriver.click(reader, R.id.img_guide_paging);
            AppDriver.click(reader, R.id.img_guide_paging2);
        }
        return reader;
    }

    /**
     * Taps what opens the reader, then waits for its first page and its directory (63): the reader
     * loads that first, or, with one stored, shows the page and refreshes it in the background
     * (the refreshed chapters get their lines, and purchase flags, from that answer).
     */
    static ReadBookActivity2 awaitReader(Runnable tap) throws Exception {
        AtomicBoolean directory = new AtomicBoolean();
        RequestQueue.RequestFinishedListener<Object> landed = r -> {
            try {
                if (new String(r.getBody(), StandardCharsets.UTF_8).contains("funid=63")) directory.set(true);
            } catch (AuthFailureError e) {
                throw new AssertionError(e);
            }
        };
        RequestQueue queue = ReaderApplication.getRequestQueue();
        queue.addRequestFinishedListener(landed);
        tap.run();
        ReadBookActivity2 reader = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> opened() && directory.get(), 5000));
        queue.removeRequestFinishedListener(landed);
        return reader;
    }

    /** The reader's page shows a chapter of the loaded directory. */
    static boolean opened() {
        return ReaderEngine.getInstance().getmPageWidget() != null && ReaderEngine.getInstance().getmPageWidget().isPrepared
                && ChapterCache.CACHE.size() > 0;
    }

    /** Drags the page a finger's way: right to left turns forward, left to right back. */
    static void swipe(View v, boolean forward) {
        long t = SystemClock.uptimeMillis();
        float x0 = forward ? 280 : 40, dx = forward ? -40 : 40;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 200, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + i * dx, 200, 0));
            AppDriver.idle(20);
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x0 + 5 * dx, 200, 0));
        AppDriver.idle(600);
    }

    /** The lines on the page shown. */
    static String page() {
        // drawn again first, as any redraw of the screen does: a directory refresh replaces the
        // chapters, and Page fills the new one's lines when it draws
        if (opened()) ReaderEngine.getInstance().getmPageWidget().setBattery(50);
        return String.join("", ChapterCache.CACHE.getCurrentCharacter().getLines());
    }

    /** The start of a chapter's first paragraph. */
    static String para(stubserver.Store.Book b, int chapter) {
        return b.chapters.get(chapter).text.substring(0, 12);
    }

    /** The end of a chapter's last paragraph. */
    static String end(stubserver.Store.Book b, int chapter) {
        String t = b.chapters.get(chapter).text;
        return t.substring(t.length() - 12);
    }

    /** Taps the right (forward) or left (back) third of the page until the condition holds. */
    static boolean turnUntil(View widget, boolean forward, java.util.function.BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 12 && !cond.getAsBoolean(); i++) {
            AppDriver.tap(widget, forward ? widget.getWidth() - 10 : 10, widget.getHeight() / 2);
            AppDriver.waitUntil(() -> !ReaderEngine.getInstance().isLoading && !page().isEmpty(), 3000);
        }
        return cond.getAsBoolean();
    }
}
