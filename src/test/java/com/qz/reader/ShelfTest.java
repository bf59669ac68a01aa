/*
 * Robolectric tests that drive the app from the visitor home screen to a book's detail, the ways
 * of adding a book to the shelf, and the shelf itself. Each effect is checked on both sides: the
 * user's record in StubServer's store, found through the session id the app saved, and the local
 * BookRackDao rows. The app's requests and screen updates arrive asynchronously, so each test taps
 * views and then polls a condition with a time limit. Most screens a tap opens are checked only
 * through the next started Intent's component and extras, not by running them.
 */
package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.newui.activity.BookDirsActivity;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.event.AddRackEvent;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.util.SPUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.Store;

/** The book detail, adding a book to the shelf, the shelf. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    /** From the recommend tab to a book's detail, onto the shelf, then read. */
    @Test
    public void detailAddsToShelfAndReads() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_recommend);
        Store.Book b = StubServer.get().store().books.get(0);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(home.getWindow().getDecorView(), b.name), 5000));
        AppDriver.clickText(home.getWindow().getDecorView(), b.name);
        BookDetailActivity detail = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(b.author), 5000));
        // Looked up once; later checks read this same Store.User object, so shelf changes made on
        // the server side show up in u.shelf.
        Store.User u = user(detail);

        AppDriver.click(detail, R.id.ll_add_bookrack);
        // Both the server's shelf map and a local row must exist, so an add that reached only one
        // side fails; each poll builds a new DAO and reads afresh.
        assertTrue(AppDriver.waitUntil(() -> u.shelf.containsKey(b.id) && new BookRackDao(detail).selectById(b.id) != null, 5000));
        assertEquals(b.name, new BookRackDao(detail).selectById(b.id).getBook_name());

        AppDriver.click(detail, R.id.ll_read);
        // nextStarted consumes one started Intent per call, so the order of clicks here must match
        // the order of these checks.
        Intent read = AppDriver.nextStarted(2000);
        assertEquals(ReadBookActivity2.class.getName(), read.getComponent().getClassName());
        // The reader gets the whole Book as the serializable "book" extra, whose id is a String,
        // hence String.valueOf on the store's int id.
        assertEquals(String.valueOf(b.id), ((Book) read.getSerializableExtra("book")).getBook_id());

        AppDriver.click(detail, R.id.rl_book_dir);
        assertEquals(BookDirsActivity.class.getName(), AppDriver.nextStarted(2000).getComponent().getClassName());
        AppDriver.click(detail, R.id.ll_more_comment);
        assertEquals(BookCommentActivity.class.getName(), AppDriver.nextStarted(2000).getComponent().getClassName());
        // a similar book opens its own detail
        ((ViewGroup) detail.findViewById(R.id.id_gallery_2)).getChildAt(0).findViewById(R.id.id_index_gallery_item_image).performClick();
        Intent similar = AppDriver.nextStarted(2000);
        assertEquals(BookDetailActivity.class.getName(), similar.getComponent().getClassName());
        // The similar book must carry a different id in EXTRA_BOOK_ID, so the detail is not just
        // reopening b.
        assertFalse(String.valueOf(b.id).equals(similar.getStringExtra(BookDetailActivity.EXTRA_BOOK_ID)));
    }

    /** Adding to the shelf from a book list and from the reader: the server shelf, the BookRackDao row, the AddRackEvent. */
    @Test
    public void bookListAndReaderAddToShelf() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        // Taken before any add, so the later polls watch this user's shelf fill.
        Store.User u = user(home);
        AppDriver.click(home, R.id.tv_tab_recommend);
        View feed = home.findViewById(R.id.rv_recommend);
        Store.BookList bl = StubServer.get().store().booklists.get(0);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(feed, bl.title), 5000));
        AppDriver.clickText(feed, bl.title);
        Activity list = AppDriver.follow(2000);
        // The button's text appears only after the list has loaded, so its presence marks that the
        // screen is ready.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("加入书架"), 5000));
        AppDriver.clickText(list.getWindow().getDecorView(), "加入书架");
        // The first book in the list's books is the one this button puts on the shelf.
        int first = bl.books.get(0);
        assertTrue(AppDriver.waitUntil(() -> u.shelf.containsKey(first) && new BookRackDao(list).selectById(first) != null, 5000));
        // The label change is the visible confirmation that comes after the server and local
        // writes.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("已在书架"), 3000));

        // leaving the reader of a book not on the shelf asks, and "加入书架" adds it
        Store.Book b = StubServer.get().store().books.get(4);
        // The reader is given a Book built by hand with only its id, name and is_local "0".
        Book book = new Book();
        book.setBook_id(String.valueOf(b.id));
        book.setBook_name(b.name);
        book.setIs_local("0");
        // Registered before the reader starts, because EventBus does not deliver events posted
        // before registration; it is unregistered afterwards so it does not stay subscribed beyond
        // this test.
        RackEvents subscriber = new RackEvents();
        EventBus.getDefault().register(subscriber);
        ReadBookActivity2 reader = AppDriver.start(new Intent(home, ReadBookActivity2.class).putExtra("book", book));
        reader.finish();
        // Lets queued main-thread work run, so the dialog raised by finishing the reader exists
        // before getLatestDialog reads it.
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(AppDriver.waitUntil(() -> subscriber.added, 5000));
        EventBus.getDefault().unregister(subscriber);
        // Checked only after the event arrived, by which point the server shelf must already hold
        // the id.
        assertTrue(u.shelf.containsKey(b.id));
        assertEquals(b.name, new BookRackDao(home).selectById(b.id).getBook_name());
    }

    /** The shelf lists the user's books, opens one into the reader, switches mode, deletes, signs in. */
    @Test
    public void shelfListsOpensDeletesAndSigns() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store.User u = user(home);
        Store.Book b1 = StubServer.get().store().books.get(1), b2 = StubServer.get().store().books.get(2);
        // The seeded entries are put while holding the store object's monitor, the same lock other
        // code here takes on the store.
        synchronized (StubServer.get().store()) {
            u.shelf.put(b1.id, 1L);
            u.shelf.put(b2.id, 2L);
        }
        // back on the home screen, the shelf asks for the list again (19)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // Pause comes before resume to keep the lifecycle order the activity expects.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        View grid = home.findViewById(R.id.gv_books);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(grid).containsAll(Arrays.asList(b1.name, b2.name)), 5000));
        // Exactly two local rows, one for each seeded book.
        assertEquals(2, new BookRackDao(home).selectAll().size());

        View cover = ((ViewGroup) grid).getChildAt(1).findViewById(R.id.iv_cover);
        // The name is read from the cell itself instead of assuming that the grid follows the put
        // order; the delete step below derives gone from it.
        String shown = ((TextView) ((ViewGroup) grid).getChildAt(1).findViewById(R.id.tv_book_name)).getText().toString();
        cover.performClick();
        Intent read = AppDriver.nextStarted(2000);
        assertEquals(ReadBookActivity2.class.getName(), read.getComponent().getClassName());
        assertEquals(shown, ((Book) read.getSerializableExtra("book")).getBook_name());

        // display mode: the menu's switch to the detail list
        AppDriver.click(home, R.id.img_right);
        // The menu is a PopupWindow, which the application's shadow exposes as the latest one
        // shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_show_mode).performClick();
        // The preference defaults to true, so reading false proves the toggle was written.
        assertEquals(false, SPUtils.get(home, "bookrack_show_mode", true));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_books).getVisibility());
        // the books were updated just now: their rows give the age in minutes
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home.findViewById(R.id.lv_books)).stream().anyMatch(t -> t.matches("\\d+分钟前更新")), 3000));

        // a long press selects the book for editing; delete asks and then takes it off (17)
        cover.performLongClick();
        AppDriver.click(home, R.id.btn_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Whichever book the opened cell showed is the one removed: if shown equals b2.name, then
        // gone is b2 and kept is b1.
        Store.Book gone = shown.equals(b1.name) ? b1 : b2, kept = gone == b1 ? b2 : b1;
        // The server shelf must drop the id and the local table must fall from two rows to one.
        assertTrue(AppDriver.waitUntil(() -> !u.shelf.containsKey(gone.id) && new BookRackDao(home).selectAll().size() == 1, 5000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home.findViewById(R.id.lv_books)).contains(kept.name), 3000));
        // Checked after kept appears, so the list has already been redrawn.
        assertFalse(AppDriver.texts(home.findViewById(R.id.lv_books)).contains(gone.name));

        // the sign-in button (93)
        AppDriver.click(home, R.id.tv_sign);
        // One sign-in adds exactly one entry to the user's signDays.
        assertTrue(AppDriver.waitUntil(() -> u.signDays.size() == 1, 5000));
        assertTrue(AppDriver.waitUntil(() -> "已签到".equals(((TextView) home.findViewById(R.id.tv_sign)).getText().toString()), 3000));
    }

    public static class RackEvents {
        /**
         * Volatile so that the flag set in on(...) is visible to the polling lambda, whichever
         * thread each of them runs on.
         */
        volatile boolean added;

        @Subscribe
        public void on(AddRackEvent e) {
            added = true;
        }
    }

    static Store.User user(Activity a) {
        // Maps the session id the app stored in its SPUtils preferences to the store's session
        // entry for that user.
        return StubServer.get().store().sessions.get(SPUtils.get(a, "session_id", ""));
    }
}
