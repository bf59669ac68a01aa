/*
 * Robolectric tests of the app's browsing screens, each driven through AppDriver from a fresh
 * install. Each test first goes through the launcher, the visitor login and the home screen, then
 * clicks tabs, menu entries and list rows and follows the activities the app starts. It checks
 * shown texts, cached JSON, shared preferences and the extras of started intents against the books
 * StubServer serves. Screens load over the network, so every check of loaded content polls through
 * waitUntil, which advances the main looper between reads and reads under the store's monitor. A
 * test's own writes to the store are made under that monitor too, since the server's handlers
 * write the store.
 */
package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.newui.activity.AuthorBooksActivity;
import com.beltetec.reader.newui.activity.BookAllActivity;
import com.beltetec.reader.newui.activity.BookFreeActivity;
import com.beltetec.reader.newui.activity.BookRankActivity;
import com.beltetec.reader.newui.activity.ClassActivity;
import com.beltetec.reader.newui.activity.MoreBookActivity;
import com.beltetec.reader.newui.activity.TodayFreeActivity;
import com.beltetec.reader.newui.activity.WebViewActivity;
import com.beltetec.reader.newui.bean.SearchHistory;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.util.SPUtils;
import com.selvobex.reader.core.DBEngine;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;


/** Recommendations, discover, categories, rankings, free lists, search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The recommend feed of the gender, its cached first page, paging to the end, the toggle, more books. */
    @Test
    public void recommendPagesCachesTogglesAndOpensMore() throws Exception {
        // homeAsVisitor resets the app's database helper and the server's store when the
        // application is new, walks the launcher, the login and the visitor button, and lets the
        // clock run 1.5 s on the home screen.
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_recommend);
        View feed = home.findViewById(R.id.rv_recommend);
        // scrollToText sits inside waitUntil because the feed fills in over the network: a pass
        // that reaches the end of a still-empty feed returns false, and the next poll scrolls
        // again once the answer has landed.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(feed, "青云剑歌"), 5000));
        // Reading the cache row with id 11 back through CacheDao shows the page was stored, not
        // only shown; the girls' feed later gets row 12.
        assertTrue(new CacheDao(home).selectById(11).getJson().contains("青云剑歌"));
        // the first module's "more" lists its books (150)
        assertTrue(AppDriver.scrollToText(feed, "主编推荐") && AppDriver.scrollToText(feed, "查看更多"));
        // clickText matches the exact text and climbs from it to the enclosing list row or the
        // nearest clickable view; findText returns the first shown match in tree order.
        AppDriver.clickText(feed, "查看更多");
        // follow waits up to 2 s for the next started intent that names a component and starts it;
        // the generic return type is taken from the variable, so a different activity class here
        // ends in a ClassCastException.
        MoreBookActivity more = AppDriver.follow(2000);
        assertTrue(AppDriver.texts(more).contains("主编推荐"));
        // The more screen asks for its books after it starts, so its list is polled, while its
        // title text is there at once.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(more).contains("青云剑歌"), 5000));
        // the author module: its ranked cell opens the author's second book
        assertTrue(AppDriver.scrollToText(feed, "作者推荐"));
        // The search is limited to the recommend_book view, so the first shown "山海行纪" under it is
        // taken rather than an earlier one elsewhere in the feed.
        AppDriver.clickText(home.findViewById(R.id.recommend_book), "山海行纪");
        // nextStarted only takes the intent off the started queue; the detail screen is not
        // started, so the feed stays the screen under test. The book id travels as a string extra.
        assertEquals("7", AppDriver.nextStarted(2000).getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
        // the last module comes on page 2; page 3 is empty
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(feed, "没有更多数据了"), 5000));
        // texts reads only views that are visible now, so the last module's title must still be on
        // screen after scrolling to the end.
        assertTrue(AppDriver.texts(feed).contains("热门连载"));

        // the toggle switches to the girls' feed (global_type 2), kept under its own cache row
        home.findViewById(R.id.sw_gender).performClick();
        // The toggle was clicked without an idle, so the preference must be written inside the
        // click handler itself; 0 is only the default for an absent key.
        assertEquals(2, SPUtils.get(home, "user_like_selected", 0));
        // The girls' feed is fetched after the toggle, so the test waits for its cache row to
        // appear before reading it.
        assertTrue(AppDriver.waitUntil(() -> new CacheDao(home).selectById(12) != null, 5000));
        String girls = new CacheDao(home).selectById(12).getJson();
        // The girls' row must hold a girls' title and none of the boys' first page, which shows
        // the two genders do not share one row.
        assertTrue(girls.contains("星河彼岸") && !girls.contains("青云剑歌"));

    }

    /** The discover menu with the server's activity and topics; its finished-books link. */
    @Test
    public void discoverShowsActivityAndOpensFinishedBooks() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_discover);
        View menu = home.findViewById(R.id.lv_menus);
        // This scroll is not polled, so the entry must be in the menu as soon as the tab shows.
        assertTrue(AppDriver.scrollToText(menu, "精品完本"));
        AppDriver.clickText(menu, "精品完本");
        BookAllActivity finished = AppDriver.follow(2000);
        View list = finished.findViewById(R.id.list_bookAll);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("青云剑歌"), 5000));
        // assertFalse on scrollToText scrolls the list down to its end (or for 100 steps) and
        // requires that 城市之光 shows nowhere in it.
        assertFalse(AppDriver.scrollToText(list, "城市之光"));

        // the running activity (140) names the activity entry; the past topics come as an entry
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(menu, "往期专题"), 5000));
        // Once the topics entry has loaded, the activity entry's text from the server is expected
        // on screen as well.
        assertTrue(AppDriver.texts(menu).contains("签到领书币"));
        AppDriver.clickText(menu, "往期专题");
        // The web screen is not started; only its intent's target class and its "url" extra are
        // checked.
        Intent topics = AppDriver.nextStarted(2000);
        assertEquals(WebViewActivity.class.getName(), topics.getComponent().getClassName());
        assertTrue(topics.getStringExtra("url").endsWith("page/topics"));
    }

    /** Categories of each gender (97), a category's books (96) and its status filter, then a book. */
    @Test
    public void categoriesListAndFilterBooks() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_recommend);
        // tv_class may appear only after the tab's content is built; the wait's result is not
        // checked, so a timeout surfaces as click's "no view" AssertionError.
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_class) != null, 5000);
        AppDriver.click(home, R.id.tv_class);
        ClassActivity cls = AppDriver.follow(2000);
        View grid = cls.findViewById(R.id.gv_cotegory);
        // Together with the next check this shows the grid opens on the boys' categories.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(grid).contains("玄幻"), 5000));
        assertFalse(AppDriver.texts(grid).contains("言情"));
        // the girls' answer that lands after going back to 男生 is kept for 女生, not shown under 男生
        synchronized (StubServer.get().store()) {
            // While the test holds the store's monitor the server's handlers cannot write it, so
            // both clicks are made before the 女生 answer is handled and that answer lands with 男生
            // already chosen.
            AppDriver.clickText(cls.findViewById(R.id.lv_menus), "女生");
            AppDriver.clickText(cls.findViewById(R.id.lv_menus), "男生");
        }
        SwipeRefreshLayout refresh = cls.findViewById(R.id.sw_refresh);
        // The refresh indicator turning off marks that the held-back answers have been handled;
        // only then is the grid checked.
        assertTrue(AppDriver.waitUntil(() -> !refresh.isRefreshing(), 5000));
        assertTrue(AppDriver.texts(grid).contains("玄幻") && !AppDriver.texts(grid).contains("言情"));
        // Choosing 女生 again now shows only its categories, and 男生 then brings the boys' grid back.
        AppDriver.clickText(cls.findViewById(R.id.lv_menus), "女生");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(grid).contains("言情") && !AppDriver.texts(grid).contains("玄幻"), 5000));
        AppDriver.clickText(cls.findViewById(R.id.lv_menus), "男生");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(grid).contains("玄幻"), 5000));

        // A category cell opens the book list of that category.
        AppDriver.clickText(grid, "玄幻");
        BookAllActivity all = AppDriver.follow(2000);
        View list = all.findViewById(R.id.list_bookAll);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("青云剑歌"), 5000));
        assertTrue(AppDriver.scrollToText(list, "山海行纪"));
        assertFalse(AppDriver.scrollToText(list, "城市之光"));
        // the filter: status "连载" (serial) leaves the serial book only
        AppDriver.click(all, R.id.ll_search);
        // The filters open in a popup window; Robolectric's latest popup window gives its content
        // view, with the tags in rv_1 and the statuses in rv_2.
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.clickText(filters.findViewById(R.id.rv_2), "连载");
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.texts(list).contains("青云剑歌"), 5000));
        // no book has the tag "升级": the list empties, and taking the tag off brings the book back
        AppDriver.clickText(filters.findViewById(R.id.rv_1), "升级");
        // The list emptying is seen by its last remaining title, 山海行纪, vanishing.
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.texts(list).contains("山海行纪"), 5000));
        // A chosen tag is shown with " x" after it, and clickText needs the exact text, so the tag
        // is tapped under that label to take it off.
        AppDriver.clickText(filters.findViewById(R.id.rv_1), "升级 x");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("山海行纪"), 5000));
        AppDriver.clickText(list, "山海行纪");
        Intent detail = AppDriver.nextStarted(2000);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
    }

    /** Book rankings by type (132), the author ranking (138) and an author's books (30). */
    @Test
    public void rankingsAndAuthorBooks() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_discover);
        AppDriver.clickText(home.findViewById(R.id.lv_menus), "排行榜单");
        BookRankActivity rank = AppDriver.follow(2000);
        View books = rank.findViewById(R.id.rv_books);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(books).contains("青云剑歌"), 5000));
        List<String> byClicks = AppDriver.texts(books);
        // The default ranking must list 青云剑歌 above 城市之光; indexOf gives -1 for an absent title,
        // which fails the check.
        assertTrue(byClicks.indexOf("青云剑歌") < byClicks.indexOf("城市之光"));
        // the shelves ranking counts this reader's shelf too
        long shelves;
        // The shelf write and the count happen under one hold of the store's monitor, so no
        // handler writes between them and the expected number matches the store.
        synchronized (StubServer.get().store()) {
            ShelfTest.user(rank).shelf.put(7, 1L);
            // Counts every user whose shelf holds book 7, the id the other tests see for 山海行纪.
            shelves = StubServer.get().store().users.values().stream().filter(x -> x.shelf.containsKey(7)).count();
        }
        AppDriver.clickText(rank.findViewById(R.id.lv_menus), "收藏榜");
        // The expected label is the collect ranking's prefix string followed by that count.
        String label = rank.getString(R.string.rank_prefix_collect) + shelves;
        // texts collects depth-first in child order, so the check expects the count label to be
        // the text just before the title in its row.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(books, "山海行纪")
                && label.equals(AppDriver.texts(books).get(AppDriver.texts(books).indexOf("山海行纪") - 1)), 5000));

        View menus = rank.findViewById(R.id.lv_menus);
        assertTrue(AppDriver.scrollToText(menus, "作者榜"));
        AppDriver.clickText(menus, "作者榜");
        // The author ranking lists an author's books as one joined text, matched exactly.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(books).contains("《青云剑歌》、《山海行纪》"), 5000));
        AppDriver.clickText(books, "林若川");
        AuthorBooksActivity author = AppDriver.follow(2000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(author).containsAll(Arrays.asList("青云剑歌", "山海行纪")), 5000));
        assertFalse(AppDriver.texts(author).contains("城市之光"));
    }

    /** Today's free books (137) and this week's free books (96) from the recommend tab. */
    @Test
    public void todayAndWeeklyFreeLists() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_recommend);
        // The wait's result is not checked; if tv_free never appears, click fails with its "no
        // view" AssertionError.
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_free) != null, 5000);
        AppDriver.click(home, R.id.tv_free);
        TodayFreeActivity today = AppDriver.follow(2000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(today).contains("城市之光"), 5000));
        assertFalse(AppDriver.texts(today).contains("青云剑歌"));
        AppDriver.clickText(today.findViewById(R.id.lv_books), "城市之光");
        // The today list's row for 城市之光 carries book id "2".
        assertEquals("2", AppDriver.nextStarted(2000).getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));

        View feed = home.findViewById(R.id.rv_recommend);
        // The section title is polled for first, then a second scroll brings a "查看更多" into view;
        // clickText takes the first shown match in tree order, so the links of earlier modules
        // must have scrolled out of view for the free list to open.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(feed, "限时免费"), 5000) && AppDriver.scrollToText(feed, "查看更多"));
        AppDriver.clickText(feed, "查看更多");
        BookFreeActivity week = AppDriver.follow(2000);
        View list = week.findViewById(R.id.list_bookAll);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("城市之光"), 5000));
        // toString joins every shown text, so the expiry label is found even when it shares a view
        // with the date.
        assertTrue(AppDriver.texts(week).toString().contains("到期时间:"));
        assertTrue(AppDriver.scrollToText(list, "雾镇疑案"));
        AppDriver.clickText(list, "雾镇疑案");
        assertEquals("6", AppDriver.nextStarted(2000).getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
        // The weekly free list must not hold 青云剑歌 anywhere down to its end.
        assertFalse(AppDriver.scrollToText(list, "青云剑歌"));
    }

    /** Hot searches (99), a search by key (30) kept in the history, and the refused empty key. */
    @Test
    public void searchFindsBooksKeepsHistoryAndRefusesEmptyKey() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.img_search);
        SearchActivity search = AppDriver.follow(2000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(search.findViewById(R.id.flow_search)).contains("青云剑歌"), 5000));
        assertTrue(AppDriver.texts(search.findViewById(R.id.flow_activity)).contains("限时免费"));

        AppDriver.click(search, R.id.tv_search);
        // click already idled the looper, so the toast for the empty key is read without waiting.
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());

        // typing suggests books (30); the search key then lists them
        ((EditText) search.findViewById(R.id.et_search)).setText("林若川");
        // setText fires the screen's text listeners; the suggestions for the key come back over
        // the network and show in lv_history.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(search.findViewById(R.id.lv_history)).contains("青云剑歌"), 5000));
        AppDriver.click(search, R.id.tv_search);
        View results = search.findViewById(R.id.lv_books);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(results).contains("青云剑歌"), 5000));
        assertTrue(AppDriver.scrollToText(results, "山海行纪"));
        AppDriver.clickText(results, "山海行纪");
        assertEquals("7", AppDriver.nextStarted(2000).getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
        assertFalse(AppDriver.scrollToText(results, "城市之光"));
        // queryOrderBy with "id DESC" and the limit "20" returns the newest rows first, so the
        // first entry is the key just searched.
        List<SearchHistory> history = DBEngine.DAO.queryOrderBy(SearchHistory.class, "id DESC", "20");
        assertEquals("林若川", history.get(0).getSearchKey());
    }
}
