/*
 * Robolectric tests for the social screens: book comments and their paging, reviews with likes, a
 * voice clip and nested replies, writing and editing a voice review, and creating and collecting
 * book lists. Each test starts as a visitor through AppDriver and walks the app by taps, by text
 * set on EditTexts and by hand-made touch sequences. It then checks both what the screen shows and
 * what reached StubServer's Store, such as comments, reviews, replies, voices, booklists and
 * shelves. The private helpers hold steps several tests repeat: finding a list row, opening the
 * review list, picking a book by search, and the pull-up and press-release gestures.
 */
package com.qz.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.BookListDetailActivity;
import com.beltetec.reader.newui.activity.BookReviewDetailActivity;
import com.beltetec.reader.newui.activity.MyBookListActivity;
import com.beltetec.reader.newui.activity.ReplyListActivity;
import com.beltetec.reader.newui.util.MediaPlayerUtil;
import com.beltetec.reader.newui.util.MediaRecorderUtil;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;
import stubserver.StubServer;

/** Book comments, book reviews, writing a review, book lists. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /** As on a phone: the screen is in touch mode. */
    @Before
    public void likeAPhone() {
        // In touch mode, views handle clicks as they do after a finger touch rather than after key
        // or trackball navigation.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** The book detail's comment list; an empty comment is not sent; praise and replies of a comment. */
    @Test
    public void bookComments() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store store = StubServer.get().store();
        Store.Book book = store.books.get(0);
        AppDriver.click(home, R.id.tv_tab_recommend);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(root(home), book.name), 4000));
        assertTrue(AppDriver.clickText(root(home), book.name));
        Activity detail = AppDriver.follow(3000);
        // A condition that never holds, so this call serves as a fixed pause that lets the detail
        // finish loading before its comment entry is tapped.
        AppDriver.waitUntil(() -> false, 1000);
        AppDriver.click(detail, R.id.tv_comment);
        BookCommentActivity comments = AppDriver.follow(3000);
        // The count before any send, so a send that should not happen shows up as a change.
        int before = store.comments.size();

        AppDriver.click(comments, R.id.btn_sends);
        // A short pause gives a request time to arrive if one were made, before asserting that the
        // count did not change.
        AppDriver.waitUntil(() -> false, 500);
        assertEquals(before, store.comments.size());

        // The nanoTime suffix makes the text unique, so contains(text) cannot match a comment left
        // by an earlier run.
        String text = "好看的书" + System.nanoTime();
        EditText et = comments.findViewById(R.id.et_comment);
        et.setText(text);
        AppDriver.click(comments, R.id.btn_sends);
        // sent: the input is cleared and the list shows the comment
        assertTrue(AppDriver.waitUntil(() -> et.length() == 0 && AppDriver.texts(comments).contains(text), 4000));
        // A new comment is appended, so the last entry is the one just sent; its user must be the
        // signed-in visitor's id from UserDao.
        Store.Comment c = store.comments.get(store.comments.size() - 1);
        int me = new UserDao(comments).select().getSuserid();
        assertEquals(text, c.content);
        assertEquals(me, c.user);
        assertEquals(book.id, c.book);

        // the reply screen, as a reply notification opens it
        Activity re = AppDriver.start(new Navigator(comments).getReCommentsIntent(String.valueOf(c.id)));
        // The first praise tap adds me to c.praises, and the later tap removes it again, after
        // which the label shows "赞".
        AppDriver.click(re, R.id.tv_re_praise);
        assertTrue(AppDriver.waitUntil(() -> c.praises.contains(me), 3000));
        EditText reply = re.findViewById(R.id.et_re_comment);
        reply.setText("同意");
        AppDriver.click(re, R.id.btn_re_send);
        assertTrue(AppDriver.waitUntil(() -> reply.length() == 0 && AppDriver.texts(re).contains("同意"), 3000));
        // c is new, so the reply just sent is its first.
        assertEquals("同意", c.replies.get(0).content);
        AppDriver.click(re, R.id.tv_re_praise);
        assertTrue(AppDriver.waitUntil(() -> c.praises.isEmpty(), 3000));
        assertTrue(AppDriver.waitUntil(() -> "赞".equals(((TextView) re.findViewById(R.id.tv_re_praise)).getText().toString()), 3000));
    }

    /** Comments come 10 to a page: a pull at the end adds the next page, one past the last only says so. */
    @Test
    public void commentPages() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store store = StubServer.get().store();
        Store.Book book = store.books.get(2);
        // Seeds 11 comments on one book under the store's lock, with ids 900000 to 900010 and time
        // equal to i, so "第0条" is the oldest.
        synchronized (store) {
            for (int i = 0; i < 11; i++) {
                Store.Comment c = new Store.Comment();
                c.id = 900000 + i;
                c.user = 1;
                c.book = book.id;
                c.content = "第" + i + "条";
                c.time = i;
                store.comments.add(c);
            }
        }
        BookCommentActivity comments = AppDriver.start(BookCommentActivity.getLaunchIntent(home, String.valueOf(book.id), false));
        // The pull-to-refresh widget wraps the real ListView; that adapter's count includes header
        // views, hence the getHeaderViewsCount terms.
        ListView lv = ((PullToRefreshListView) comments.findViewById(R.id.lv_comments)).getRefreshableView();
        // newest first: the oldest is on page 2
        assertTrue(AppDriver.waitUntil(() -> lv.getAdapter().getCount() == 10 + lv.getHeaderViewsCount(), 3000));
        pullUp(comments, lv);
        // The second page holds the single comment left over: 11 comments at 10 per page.
        assertTrue(AppDriver.waitUntil(() -> lv.getAdapter().getCount() == 11 + lv.getHeaderViewsCount(), 3000));
        // The last item is the time-0 comment, which shows that the order is newest first.
        assertEquals("第0条", ((Comment) lv.getAdapter().getItem(lv.getAdapter().getCount() - 1)).getContent());
        pullUp(comments, lv);
        // Gives the toast time to post before it is read.
        AppDriver.idle(200);
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
        // The pull past the last page adds nothing: still 11 rows plus headers.
        assertEquals(11 + lv.getHeaderViewsCount(), lv.getAdapter().getCount());
    }

    /** The review list, a like, the voice clip, replies to the review and to a reply, the reply list and a delete. */
    @Test
    public void bookReviews() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store store = StubServer.get().store();
        Store.Review seeded = store.reviews.get(1);
        Activity list = openReviews(home);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(root(list), seeded.content), 3000));
        // Captured before the tap: one tap must add exactly one like, and the row must then show
        // the new number, for example 3 becoming "4".
        int likes = seeded.likes.size();
        // rowOf climbs to the list row that holds this review's text, so the thumb-up tapped
        // belongs to that review.
        rowOf(root(list), seeded.content).findViewById(R.id.tv_thumb_up).performClick();
        assertTrue(AppDriver.waitUntil(() -> seeded.likes.size() == likes + 1, 3000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(rowOf(root(list), seeded.content)).contains(String.valueOf(likes + 1)), 3000));

        assertTrue(AppDriver.clickText(root(list), seeded.content));
        BookReviewDetailActivity detail = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(seeded.content), 3000));
        // the device's player takes the clip the stand-in serves
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.baseUrl() + "voice/" + seeded.voice),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info registered just above is keyed by the exact URL the app plays, built from
        // baseUrl, "voice/" and the review's voice key, with a duration of 1000 ms; the tap then
        // has to start playback.
        detail.findViewById(R.id.voice_review).performClick();
        assertTrue(MediaPlayerUtil.getInstance().getIsPlaying());

        // an empty reply is not sent
        AppDriver.click(detail, R.id.btn_submit);
        // The empty reply is refused on the device with a toast, before any request.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        String reply = "说得好" + System.nanoTime();
        EditText input = detail.findViewById(R.id.et_comment);
        input.setText(reply);
        AppDriver.click(detail, R.id.btn_submit);
        assertTrue(AppDriver.waitUntil(() -> input.length() == 0 && AppDriver.scrollToText(root(detail), reply), 3000));
        // The reply just posted is the last one on the review; the re-replies below go into its
        // own replies list.
        Store.Reply thread = seeded.replies.get(seeded.replies.size() - 1);
        assertEquals(reply, thread.content);
        // Four rounds, each tapping the reply to target it and sending "再回i"; n is an effectively
        // final copy of i + 1 for the lambda, and the round ends when the count reaches it.
        for (int i = 0; i < 4; i++) {
            // The text is scrolled to again in every round because the list can reload after each
            // send.
            assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(root(detail), reply), 3000));
            assertTrue(AppDriver.clickText(root(detail), reply));
            input.setText("再回" + i);
            AppDriver.click(detail, R.id.btn_submit);
            int n = i + 1;
            assertTrue(AppDriver.waitUntil(() -> input.length() == 0 && thread.replies.size() == n, 3000));
        }
        // three re-replies show under the reply, the rest in the reply list
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(root(detail), "查看剩余1条评论"), 3000));
        // Four re-replies with three shown under the reply leave 4 − 3 = 1 for the link.
        assertTrue(AppDriver.clickText(root(detail), "查看剩余1条评论"));
        ReplyListActivity replies = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(replies).contains("再回0"), 3000));

        assertTrue(AppDriver.clickText(root(replies), "再回0"));
        ((EditText) replies.findViewById(R.id.et_comment)).setText("回你");
        AppDriver.click(replies, R.id.btn_submit);
        // The answer to "再回0" makes the count 5.
        assertTrue(AppDriver.waitUntil(() -> thread.replies.size() == 5, 3000));
        // Answering a reply sets toUser to that reply's author, here the author of the first
        // re-reply, "再回0".
        assertEquals(thread.replies.get(0).user, thread.replies.get(4).toUser);

        AppDriver.click(replies, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming the dialog removes one reply on the server, bringing the count from 5 to 4.
        assertTrue(AppDriver.waitUntil(() -> thread.replies.size() == 4, 3000));
        // the list reloads without the deleted reply, the first one shown
        String gone = Stream.of("再回0", "再回1", "再回2", "再回3", "回你").filter(t -> thread.replies.stream().noneMatch(r -> t.equals(r.content))).findFirst().get();
        // gone is the first of the five texts no longer in thread.replies, for example "再回0" if
        // that one was deleted, so the check does not depend on which row's delete was tapped.
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.texts(replies).contains(gone), 3000));
    }

    /** Pick a book by search, a tag, refuse a short text, publish a voice review, then edit it. */
    @Test
    public void writeAndEditReview() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store store = StubServer.get().store();
        // The fourth seeded book; its tag is the one chosen on the tag screen.
        Store.Book book = store.books.get(3);
        Activity list = openReviews(home);
        AppDriver.click(list, R.id.iv_search);
        Activity tags = pickBook(AppDriver.follow(3000), book.name);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(tags).contains(book.tag), 3000));
        AppDriver.click(tags, R.id.tv_right_text);
        // Going on without a tag is refused with a toast.
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.clickText(root(tags), book.tag));
        AppDriver.click(tags, R.id.tv_right_text);
        Activity write = AppDriver.follow(3000);
        assertTrue(AppDriver.texts(write).contains(book.name));

        // The count before publishing, which is also the index the new review will take.
        int reviews = store.reviews.size();
        ((EditText) write.findViewById(R.id.et_review)).setText("太短");
        AppDriver.click(write, R.id.tv_right_text);
        // "太短" has two characters, below the 10-character minimum, so no review is sent.
        assertEquals("书评内容至少10个字符以上", ShadowToast.getTextOfLatestToast());

        // a 12 second voice clip: the microphone writes the recorder's file
        AppDriver.click(write, R.id.ll_options);
        View speak = write.findViewById(R.id.btn_speak);
        // tap sends a press and a release; the first tap starts recording and the second stops it.
        tap(speak);
        byte[] clip = {7, 1, 2, 3, 4, 5};
        // The test writes the clip bytes to the recorder's file path itself, and the upload must
        // carry exactly those bytes, as compared against store.voices below.
        Files.write(Paths.get(MediaRecorderUtil.getInstancce().getFilePath()), clip);
        // Lets twelve seconds pass, which the screen then shows as "12'" and the server stores as
        // voiceSeconds 12.
        AppDriver.idle(12000);
        tap(speak);
        assertTrue(AppDriver.texts(write).contains("12'"));
        AppDriver.click(write, R.id.tv_right_text);
        BookReviewDetailActivity detail = AppDriver.follow(4000);
        assertEquals(reviews + 1, store.reviews.size());
        // Appended, so it sits at the old size.
        Store.Review rv = store.reviews.get(reviews);
        assertEquals(book.id, rv.book);
        assertEquals(Collections.singletonList(book.tag), rv.tags);
        assertEquals(12, rv.voiceSeconds);
        assertArrayEquals(clip, store.voices.get(rv.voice));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains("12'"), 3000));

        // the author edits the text and keeps the clip
        AppDriver.click(detail, R.id.tv_right_text);
        Activity edit = AppDriver.follow(3000);
        // Longer than ten characters, so the length check lets it through.
        String text = "改过的书评，十个字以上了";
        ((EditText) edit.findViewById(R.id.et_review)).setText(text);
        AppDriver.click(edit, R.id.tv_right_text);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(text), 3000));
        assertEquals(text, rv.content);
        // The edit changed only the text; the stored voice bytes are still the original clip.
        assertArrayEquals(clip, store.voices.get(rv.voice));
    }

    /** The plaza, collect a list and shelve its book; create my list (5 books needed), then edit it. */
    @Test
    public void bookLists() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store store = StubServer.get().store();
        // The visitor's own user id, used for marks, shelf and list ownership below.
        int me = new UserDao(home).select().getSuserid();
        AppDriver.click(home, R.id.tv_tab_discover);
        assertTrue(AppDriver.scrollToText(root(home), "书单广场"));
        assertTrue(AppDriver.clickText(root(home), "书单广场"));
        Activity plaza = AppDriver.follow(3000);
        // nothing collected yet: the collection's placeholder row opens nothing
        AppDriver.click(plaza, R.id.tv_right_text);
        Activity none = AppDriver.follow(3000);
        ((MyPullToRefreshListView) none.findViewById(R.id.lv_book_list)).getRefreshableView().performItemClick(null, 2, 0);
        // Clicking the list's item at position 2 must start nothing within 500 ms.
        assertNull(AppDriver.nextStarted(500));
        // Finished so that the plaza is back on top for the next taps.
        none.finish();
        Store.BookList newest = store.booklists.get(1);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(root(plaza), newest.title), 3000));
        assertTrue(AppDriver.clickText(root(plaza), newest.title));
        BookListDetailActivity detail = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(newest.intro), 3000));
        assertTrue(AppDriver.texts(detail).contains("添加收藏"));
        AppDriver.click(detail, R.id.tv_add_marks);
        // Collecting flips the label to "取消收藏" and adds me to the list's marks.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains("取消收藏"), 3000));
        assertTrue(newest.marks.contains(me));
        AppDriver.click(detail, R.id.tv_addrack);
        String shelved = String.valueOf(newest.books.get(0));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains("已在书架"), 3000));
        // Shelving adds the list's first book to the server shelf and as a local row; the row's id
        // is a String, hence shelved.
        assertTrue(store.users.get(me).shelf.containsKey(newest.books.get(0)));
        assertTrue(new BookRackDao(detail).selectAll().stream().anyMatch(b -> shelved.equals(b.getBook_id())));
        detail.finish();

        AppDriver.click(plaza, R.id.tv_right_text);
        Activity marks = AppDriver.follow(3000);
        // The collection now shows the collected list along with the create entry.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(marks).containsAll(Arrays.asList(newest.title, "创建我的书单")), 3000));
        AppDriver.click(marks, R.id.tv_my_book_list);
        Activity desc = AppDriver.follow(3000);
        ((EditText) desc.findViewById(R.id.et_title)).setText("我的好书");
        ((EditText) desc.findViewById(R.id.et_desc)).setText("都好看");
        AppDriver.click(desc, R.id.tv_right_text);
        MyBookListActivity mine = AppDriver.follow(3000);
        // Five books are added; in the round where i is 4, publishing is tried with only four and
        // refused by a dialog, which is dismissed before the fifth is added.
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                // four books are not enough to publish
                AppDriver.click(mine, R.id.tv_right_text);
                assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains("书单里必须有5本书籍才可以发布"));
                ShadowDialog.getLatestDialog().dismiss();
            }
            mine.findViewById(R.id.rl_add_book).performClick();
            Activity add = pickBook(AppDriver.follow(3000), store.books.get(i).name);
            AppDriver.waitUntil(() -> false, 500);
            ((EditText) add.findViewById(R.id.et_intro)).setText("推荐" + i);
            // Saving with no tag raises the dialog whose ok accepts the book's own tag.
            AppDriver.click(add, R.id.tv_right_text);
            // no tag chosen: the dialog offers the book's own
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            AppDriver.idle();
        }
        AppDriver.click(mine, R.id.tv_right_text);
        // Publishing with five books finishes the screen.
        assertTrue(AppDriver.waitUntil(() -> mine.isFinishing(), 3000));
        Store.BookList made = null;
        synchronized (store) {
            // Searches the lists under the store's lock for one owned by me; the last match wins.
            for (Store.BookList l : store.booklists) if (l.user == me) made = l;
        }
        assertNotNull(made);
        assertEquals("我的好书", made.title);
        List<Integer> newestFirst = new ArrayList<>();
        // The expected order runs from book 4 down to book 0, the newest added first.
        for (int i = 4; i >= 0; i--) newestFirst.add(store.books.get(i).id);
        assertEquals(newestFirst, made.books);
        // items is keyed by book id, and each holds the intro entered for that book.
        assertEquals("推荐4", made.items.get(store.books.get(4).id).intro);

        // the list is now mine: open it (144), rename it and publish again (145)
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(marks).contains("我的书单"), 3000));
        AppDriver.click(marks, R.id.tv_my_book_list);
        MyBookListActivity again = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(again).contains("推荐4"), 3000));
        again.findViewById(R.id.img_edit).performClick();
        Activity rename = AppDriver.follow(3000);
        ((EditText) rename.findViewById(R.id.et_title)).setText("改名的书单");
        AppDriver.click(rename, R.id.tv_right_text);
        // Checked without waiting: the new title must already show when the rename screen returns.
        assertTrue(AppDriver.texts(again).contains("改名的书单"));
        AppDriver.click(again, R.id.tv_right_text);
        // An effectively final copy for the lambda, because made is reassigned in the loop above.
        Store.BookList mineList = made;
        assertTrue(AppDriver.waitUntil(() -> "改名的书单".equals(mineList.title), 3000));
        assertEquals(5, mineList.books.size());
        // The earlier collect still stands after the list was made and edited.
        assertFalse(newest.marks.isEmpty());
    }

    private static View root(Activity a) {
        // The decor view, so text searches cover the whole window.
        return a.getWindow().getDecorView();
    }

    /** The list row that shows the text. */
    private static View rowOf(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case;
        // the first match is used, and an empty result makes get(0) throw.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Discover → the review list. */
    private static Activity openReviews(Activity home) throws Exception {
        AppDriver.click(home, R.id.tv_tab_discover);
        // The discover tab shows the "书评列表" entry, which opens the review list.
        assertTrue(AppDriver.scrollToText(root(home), "书评列表"));
        assertTrue(AppDriver.clickText(root(home), "书评列表"));
        return AppDriver.follow(3000);
    }

    /** From the shelf picker, searches the book by name and taps it; the next screen. */
    private static Activity pickBook(Activity select, String name) throws Exception {
        AppDriver.click(select, R.id.tv_search);
        Activity search = AppDriver.follow(3000);
        EditText et = search.findViewById(R.id.et_search);
        et.setText(name);
        // Sends the keyboard's search action, as if the search key were pressed.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // More than one occurrence means the results arrived, since the typed name is already one
        // of the screen's texts.
        assertTrue(AppDriver.waitUntil(() -> Collections.frequency(AppDriver.texts(search), name) > 1, 3000));
        assertTrue(AppDriver.clickText(root(search), name));
        return AppDriver.follow(3000);
    }

    /** When the list is still, scrolls it to its end and drags it up past the end, as a user loads more. */
    private static void pullUp(Activity a, ListView lv) throws InterruptedException {
        // The widget is looked up by the comment list's id, so this helper works only on the
        // comment screen.
        PullToRefreshBase<?> ptr = a.findViewById(R.id.lv_comments);
        // Waits for any refresh to end, so the drag starts from a resting list.
        assertTrue(AppDriver.waitUntil(() -> !ptr.isRefreshing(), 5000));
        // Selecting the last item puts the list at its end, where an upward pull loads more.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        AppDriver.idle();
        // A 250 px upward drag from y 300 to y 50, with move events 10 ms apart and the release at
        // 50 ms.
        float[] ys = {300, 270, 60, 50};
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) ptr.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        AppDriver.idle();
    }

    private static void tap(View v) {
        // Press and release at the same time at (1, 1), so the view gets a press and then a
        // release with no time held in between.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle();
    }
}
