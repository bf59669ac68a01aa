/*
 * Builds Intents for the app's screens and starts them from the one activity context it was given.
 * Some methods set extras under string keys themselves, and others take the Intent from a static
 * factory on the target screen or let that screen launch itself. Every launch goes through the
 * same context: plain launches call Context.startActivity, and for-result launches cast it to
 * Activity and tag the launch with one of the REQUEST_ codes so that the activity's
 * onActivityResult can tell which screen returned. The same launch methods can be called in any
 * order.
 */
package com.beltetec.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.newui.activity.AddBookListActivity;
import com.beltetec.reader.newui.activity.AuthorBooksActivity;
import com.beltetec.reader.newui.activity.BookAllActivity;
import com.beltetec.reader.newui.activity.BookDirsActivity;
import com.beltetec.reader.newui.activity.BookFreeActivity;
import com.beltetec.reader.newui.activity.BookListDetailActivity;
import com.beltetec.reader.newui.activity.BookPlazaActivity;
import com.beltetec.reader.newui.activity.BookRankActivity;
import com.beltetec.reader.newui.activity.BookReviewActivity;
import com.beltetec.reader.newui.activity.BookReviewDetailActivity;
import com.beltetec.reader.newui.activity.ClassActivity;
import com.beltetec.reader.newui.activity.EditBookListDescActivity;
import com.beltetec.reader.newui.activity.EventsActivity;
import com.beltetec.reader.newui.activity.LevelPrivilegeActivity;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.activity.MoreBookActivity;
import com.beltetec.reader.newui.activity.MyBookListActivity;
import com.beltetec.reader.newui.activity.MyLevelActivity;
import com.beltetec.reader.newui.activity.MyMarksActivity;
import com.beltetec.reader.newui.activity.OpenVipActivity;
import com.beltetec.reader.newui.activity.PayResultActivity;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.activity.RechargeActivity;
import com.beltetec.reader.newui.activity.ReviewSelectBooksActvity;
import com.beltetec.reader.newui.activity.TodayFreeActivity;
import com.beltetec.reader.newui.activity.WebViewActivity;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.MyBookList;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * class for share some behavior
 */
public class Navigator {
    /**
     * Every launch uses this context, and the for-result and fragment-manager helpers cast it, so
     * it must be an Activity (a FragmentActivity for getFragmentManager).
     */
    private final Context activityContext;
    /**
     * Request codes for startActivityForResult: the calling activity's onActivityResult receives
     * the same number back, so the three values must stay distinct from each other and from codes
     * passed to openActivityForResult.
     */
    public final static int REQUEST_BOOK_DIR = 1001;
    public final static int REQUEST_BOOK_COMMENT = 1002;
    public final static int REQUEST_BOOK_READ = 1003;

    /**
     * The injector supplies the context marked with the ActivityContext qualifier, so each
     * Navigator is tied to one activity.
     */
    @Inject
    public Navigator(@ActivityContext Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * The cast throws ClassCastException if the injected context is not a FragmentActivity.
     */
    private FragmentManager getFragmentManager() {
        return ((FragmentActivity) activityContext).getSupportFragmentManager();
    }

    /**
     * Gives false for a null fragment without calling isAdded, so callers may pass a fragment that
     * was never created.
     */
    private boolean isFragmentAvailable(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    /**
     * Puts the book under "book" and sets no "chapter" extra; compare the overload below.
     */
    public void openReadBook(Book _book) {
        Intent intent = new Intent(activityContext, ReadBookActivity2.class);
        intent.putExtra("book", _book);
        startActivity(intent);
    }

    /**
     * Same target as the single-argument overload, plus the chapter index under "chapter".
     */
    public void openReadBook(Book _book, int chapter) {
        Intent intent = new Intent(activityContext, ReadBookActivity2.class);
        intent.putExtra("book", _book);
        intent.putExtra("chapter", chapter);
        startActivity(intent);
    }

    /**
     * Unlike the two overloads above, the Intent comes from ReadBookActivity's factory rather than
     * from ReadBookActivity2, and the chapter id, name and comefromdir flag are passed through
     * unchanged.
     */
    public void openReadBook(Book _book, String chapter_id, String chapter_name, boolean comefromdir) {
        Intent intent = ReadBookActivity.getLaunchIntent(activityContext, _book, chapter_id, chapter_name, comefromdir);
        startActivity(intent);
    }

    /**
     * The reader's result comes back to the calling activity tagged with REQUEST_BOOK_READ.
     */
    public void openReadBookForResult(Book _book, String chapter_id, String chapter_name, boolean comefromdir) {
        Intent intent = ReadBookActivity.getLaunchIntent(activityContext, _book, chapter_id, chapter_name, comefromdir);
        startActivityForResult(intent, REQUEST_BOOK_READ);
    }

    public void openReadBookForResult(Book _book) {
        Intent intent = ReadBookActivity.getLaunchIntent(activityContext, _book);
        startActivityForResult(intent, REQUEST_BOOK_READ);
    }

    /**
     * Shares REQUEST_BOOK_DIR with openDirMarkBookForResult, so a result handler cannot tell these
     * two launches apart by request code alone.
     */
    public void openDirBookForResult(Book _book, int curPage) {
        Intent intent = new Intent(activityContext, BookDirsActivity.class);
        intent.putExtra("book", _book);
        intent.putExtra("curPage", curPage);
        startActivityForResult(intent, REQUEST_BOOK_DIR);
    }

    public void openDirMarkBookForResult(Book _book, int pid) {
        Intent intent = BookDirMarkActivity.getLaunchIntent(activityContext, _book, pid);
        startActivityForResult(intent, REQUEST_BOOK_DIR);
    }

    /**
     * Starts any screen by class with no extras; openActivityForResult is the for-result form.
     */
    public void openActivity(Class clz) {
        Intent intent = new Intent(activityContext, clz);
        startActivity(intent);
    }

    /**
     * No Intent is built here; PaymentActivity starts itself from the context and amount.
     */
    public void openPaymentActivity(int amount) {
        PaymentActivity.launchIntent(activityContext, amount);
    }

    /**
     * Sets only "paystatus", so the result screen sees no "from" extra; use the two-argument
     * overload to supply one.
     */
    public void openPayResultActivity(int paystatus) {
        Intent intent = new Intent(activityContext, PayResultActivity.class);
        intent.putExtra("paystatus", paystatus);
        startActivity(intent);
    }

    public void openPayResultActivity(int paystatus, int from) {
        Intent intent = new Intent(activityContext, PayResultActivity.class);
        intent.putExtra("paystatus", paystatus);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * The caller picks the request code; reusing 1001–1003 would mix its results with those of the
     * REQUEST_ launches above.
     */
    public void openActivityForResult(Class clz, int request) {
        Intent intent = new Intent(activityContext, clz);
        startActivityForResult(intent, request);
    }

    public void openLoginActivity() {
        Intent intent = new Intent(activityContext, LoginNewActivity.class);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginNewActivity in the task
     * instead of stacking a second login screen; setFlags replaces any flags set earlier.
     */
    public void openLoginActivityRest() {
        Intent intent = new Intent(activityContext, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * No cast here, so plain launches only need a Context, unlike the for-result helper below.
     */
    private void startActivity(Intent intent) {
        activityContext.startActivity(intent);
    }

    /**
     * Casts to Activity because only an Activity receives onActivityResult; a non-Activity context
     * throws ClassCastException here.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) activityContext).startActivityForResult(intent, requestCode);
    }

    public void openBookDetail(String book_id) {
        Intent intent = BookDetailActivity.getLaunchIntent(activityContext, book_id);
        startActivity(intent);
    }

    public void openMoreBook(String category_key, int type_id) {
        Intent intent = MoreBookActivity.getLaunchIntent(activityContext, category_key, type_id);
        startActivity(intent);
    }

    public void openBookDetail(String book_id, boolean fromsearch) {
        Intent intent = BookDetailActivity.getLaunchIntent(activityContext, book_id, fromsearch);
        startActivity(intent);
    }

    public void opendAuthorBooks(String author) {
        Intent intent = AuthorBooksActivity.getLuanchIntent(activityContext, author);
        startActivity(intent);
    }

    /**
     * The comment screen's result comes back tagged with REQUEST_BOOK_COMMENT.
     */
    public void openBookComment(String bookId, boolean is_open_board) {
        Intent intent = BookCommentActivity.getLaunchIntent(activityContext, bookId, is_open_board);
        startActivityForResult(intent, REQUEST_BOOK_COMMENT);
    }

    public void openResetPasswrod(LoginUser mLoginUser) {
        Intent intent = ResetPasswrodActivity.getLaunchIntent(activityContext, mLoginUser);
        startActivity(intent);
    }

    public void openBooklist(BookType bookType) {
        Intent intent = BookListActivity.getLaunchIntent(activityContext, bookType);
        startActivity(intent);
    }

    /**
     * The flag goes under the key "is_show_selector"; the category is put as a single extra and
     * the type id as an int.
     */
    public void openBookAll(Bookclass.Category category, int type_id, boolean isShowSelctor) {
        Intent intent = new Intent(activityContext, BookAllActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("type_id", type_id);
        intent.putExtra("is_show_selector", isShowSelctor);
        startActivity(intent);
    }

    /**
     * Same launch as the three-argument overload, with the selector hidden (false).
     */
    public void openBookAll(Bookclass.Category category, int type_id) {
        openBookAll(category, type_id, false);
    }

    public void openTodayFree() {
        Intent intent = new Intent(activityContext, TodayFreeActivity.class);
        startActivity(intent);
    }

    public void openReComments(String comment_id) {
        Intent intent = ReCommentsActivity.getLaunchIntent(activityContext, comment_id);
        startActivity(intent);
    }

    public void authorSearch(Class clz, String author) {
        Intent intent = new Intent(activityContext, clz);
        intent.putExtra("keyword", author);
        startActivity(intent);
    }

    /**
     * Returns the Intent without starting it, so the caller can start it later or wrap it, for
     * example in a PendingIntent.
     */
    public Intent getReCommentsIntent(String comment_id) {
        return ReCommentsActivity.getLaunchIntent(activityContext, comment_id);
    }

    public Intent getPaymentIntent(String comment_id) {
        return ReCommentsActivity.getLaunchIntent(activityContext, comment_id);
    }

    /**
     * Uses a fixed title and, unlike the two-argument overload, sets no "wb_open_outside" extra.
     */
    public void openActivityHtml(String activity_url) {
        Intent intent = ActivityHtmlActivity.getLaunchIntent(activityContext, "活动", activity_url);
        startActivity(intent);
    }

    /**
     * Adds "wb_open_outside" = true on top of the factory's Intent.
     */
    public void openActivityHtml(String title, String activity_url) {
        Intent intent = ActivityHtmlActivity.getLaunchIntent(activityContext, title, activity_url);
        intent.putExtra("wb_open_outside", true);
        startActivity(intent);
    }

    /**
     * Built like the launch above, but without the "wb_open_outside" extra.
     */
    public Intent getActivityHtmlIntent(String title, String activity_url) {
        return ActivityHtmlActivity.getLaunchIntent(activityContext, title, activity_url);
    }

    public void openClassActivity() {
        ClassActivity.intentActivity(activityContext);
    }

    public void openRankListActivity() {
        Intent intent = new Intent(activityContext, BookRankActivity.class);
        startActivity(intent);
    }

    public void openReviewActivity() {
        Intent intent = new Intent(activityContext, BookReviewActivity.class);
        startActivity(intent);
    }

    public void openReviewDetailActivity(int id) {
        Intent intent = BookReviewDetailActivity.getLaunchIntent(activityContext, id);
        startActivity(intent);
    }

    public void openSearchActivity() {
        Intent intent = new Intent(activityContext, SearchActivity.class);
        startActivity(intent);
    }

    public void openVipActivity() {
    }

    public void openVipActivity(int amount) {
        OpenVipActivity.launchIntent(activityContext, amount);
    }

    public void openEventActivity() {
        Intent intent = new Intent(activityContext, EventsActivity.class);
        startActivity(intent);
    }

    public void openMyLevel() {
        Intent intent = new Intent(activityContext, MyLevelActivity.class);
        startActivity(intent);
    }

    public void openLevelPrivilege() {
        Intent intent = new Intent(activityContext, LevelPrivilegeActivity.class);
        startActivity(intent);
    }

    public void openMyBookList() {
        Intent intent = new Intent(activityContext, MyBookListActivity.class);
        startActivity(intent);
    }

    public void openBookPlaza() {
        Intent intent = new Intent(activityContext, BookPlazaActivity.class);
        startActivity(intent);
    }

    /**
     * The selected ids go under "bookIds" as a string ArrayList; a null list puts a null extra.
     */
    public void openSelectBook(int from, ArrayList<String> selectedBookIds) {
        Intent intent = new Intent(activityContext, ReviewSelectBooksActvity.class);
        intent.putExtra("from", from);
        intent.putStringArrayListExtra("bookIds", selectedBookIds);
        startActivity(intent);
    }

    /**
     * Passes the current title and description under "book_list_title" and "book_list_desc".
     */
    public void openEditBookListDesc(String booklist_title, String booklist_desc) {
        Intent intent = new Intent(activityContext, EditBookListDescActivity.class);
        intent.putExtra("book_list_title", booklist_title);
        intent.putExtra("book_list_desc", booklist_desc);
        startActivity(intent);
    }

    public void opeEditBook(String key) {
        Intent intent = AddBookListActivity.getLunchIntent(activityContext, key);
        startActivity(intent);
    }

    /**
     * Same as the one-argument overload, with the book passed through to AddBookListActivity's
     * factory.
     */
    public void opeEditBook(String key, MyBookList.Books book) {
        Intent intent = AddBookListActivity.getLunchIntent(activityContext, key, book);
        startActivity(intent);
    }

    public void openBookListDetail(int activityId) {
        Intent intent = BookListDetailActivity.getLaunchIntent(activityContext, activityId);
        startActivity(intent);
    }

    public void openMyMarks() {
        Intent intent = new Intent(activityContext, MyMarksActivity.class);
        startActivity(intent);
    }

    public void openBookWeekFree() {
        Intent intent = new Intent(activityContext, BookFreeActivity.class);
        startActivity(intent);
    }

    public void openWebViewActivity(String title, String url) {
        WebViewActivity.launchActivity(activityContext, title, url);
    }

    public void openRechargeActivity(String exdata) {
        RechargeActivity.launchIntent(activityContext, exdata);
    }

    /**
     * The page index goes under "currpage"; calling the context directly has the same effect as
     * the private startActivity helper.
     */
    public void openHome(int page) {
        Intent intent = new Intent(activityContext, MainNewUIActivity.class);
        intent.putExtra("currpage", page);
        activityContext.startActivity(intent);
    }
}
