/*
 * Shows rankings in two panes: a left menu of five rank types and a RecyclerView for the selected
 * rank, with swipe-to-refresh and load-on-scroll paging. Each rank keeps its own BookRankList in
 * the data map and its own page counter in its menu item, so switching ranks shows cached entries
 * and requests page 1 only when that cache is empty. Answers come back through showBookPage or
 * showAuthorPage tagged with the rank. They fill that rank's cache and reach the adapter only
 * while the rank is selected. Failure and empty callbacks step the selected page back, and the
 * gender switch stores the choice, clears every cache and reloads.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.adapter.RankAdapter;
import com.beltetec.reader.newui.bean.Author;
import com.beltetec.reader.newui.bean.BookRank;
import com.beltetec.reader.newui.bean.BookRankList;
import com.beltetec.reader.newui.bean.event.UpdateGender;
import com.beltetec.reader.newui.presenter.rank.BookRankPresenter;
import com.beltetec.reader.newui.widget.recyclerview.EndlessRecyclerOnScrollListener;
import com.beltetec.reader.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookRankActivity extends BaseActivity implements BookRankPresenter.View {

    @InjectView(R.id.lv_menus)
    ListView lvMenus;
    @InjectView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @InjectView(R.id.rv_books)
    RecyclerView rvBooks;
    /**
     * A single adapter shared by all ranks; setRankList swaps which cached BookRankList it shows.
     */
    private RankAdapter adapter;
    private static final String RANK_SEARCH = "search";
    private static final String RANK_REMAIN = "remain";
    private static final String RANK_FAVORITE = "favorite";
    private static final String RANK_PAGEVIEW = "pageview";
    public static final String RANK_AUTHOR = "author";
    BookRankPresenter presenter;

    /**
     * Created in initRecycleView; hideLoading and the page 1 callbacks use it, so they must not
     * run before initViews.
     */
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener = null;
    private QuickAdapter<MemuItem> menuAdapter;

    /**
     * Keyed by the rank keyword constants, with one BookRankList per menu entry put in
     * initMenuListView. Lookups have no null check, so every keyword passed in must be one of
     * those five.
     */
    Map<String, BookRankList> data = new HashMap<>();

    /**
     * Index of the selected menu item. It starts at 0 because the first MemuItem is created
     * selected.
     */
    private int currPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_rank);
        ButterKnife.inject(this);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new BookRankPresenter(this, mContext);

    }

    protected void initViews() throws Exception {
        initTitleBar(getResources().getString(R.string.rank_title));
        initPubliceView();

        // Menu setup must come first, because it fills menuAdapter and the data map that
        // initRecycleView and the first request read.
        initMenuListView();
        initRecycleView();
        showGenderSwitch();

        presenter.requestRankData(mContext, menuAdapter.getItem(currPosition).currPage, menuAdapter.getItem(currPosition).keyWord);
    }

    @Override
    public void hideLoading() {
        swRefresh.setRefreshing(false);
        // Clears the scroll listener's loading flag as well as the swipe spinner, since either
        // gesture may have started the request.
        recyclerOnScrollListener.setLoading(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void hideConnectionErrorMessage() {

    }

    @Override
    public void onRefreshFinish() {
    }

    @Override
    public void showBookPage(String rankType, int currPage, List<BookRank> bookRanks) {
        adapter.setFooterType(RankAdapter.FooterType.SUCCESS);
        // Page 1 replaces the cached books and later pages append. For example, pages 1 and 2 of
        // 20 entries each leave 40, and a new page 1 brings the count back to 20.
        if (currPage == 1) {
            data.get(rankType).getBooks().clear();
            data.get(rankType).getBooks().addAll(bookRanks);
            if (isShown(rankType)) {
                adapter.setRankList(data.get(rankType));
            }
            // Runs after every page 1 answer, whether it came from a refresh, a menu click or a
            // gender change.
            recyclerOnScrollListener.onPullDownRefresh();
        } else {
            data.get(rankType).getBooks().addAll(bookRanks);
            if (isShown(rankType)) {
                adapter.setRankList(data.get(rankType));
            }
        }
    }

    /** A late answer fills its rank's cache but only shows while that rank's menu item is selected. */
    private boolean isShown(String rankType) {
        return rankType.equals(menuAdapter.getItem(currPosition).keyWord);
    }

    @Override
    public void showAuthorPage(int currPage, List<Author> authors) {
        // Same replace-or-append rule as showBookPage, but authors are stored in getList rather
        // than getBooks, and the footer type is not changed here.
        if (currPage == 1) {
            data.get(RANK_AUTHOR).getList().clear();
            data.get(RANK_AUTHOR).getList().addAll(authors);
            if (isShown(RANK_AUTHOR)) {
                adapter.setRankList(data.get(RANK_AUTHOR));
            }
            recyclerOnScrollListener.onPullDownRefresh();
        } else {
            data.get(RANK_AUTHOR).getList().addAll(authors);
            if (isShown(RANK_AUTHOR)) {
                adapter.setRankList(data.get(RANK_AUTHOR));
            }
        }
    }

    @Override
    public void showError(String msg) {
        Tip.show(msg);

        // Undoes the increment made in onLoadMore so the same page is asked for again. For
        // example, if page 4 fails, the counter drops to 3 and the next scroll asks for 4 again; a
        // counter of 1 stays at 1.
        if (menuAdapter.getItem(currPosition).currPage > 1) {
            menuAdapter.getItem(currPosition).currPage--;
        }
        adapter.setFooterType(RankAdapter.FooterType.ERROR);
    }

    @Override
    public void showNoData() {
        if (menuAdapter.getItem(currPosition).currPage > 1) {
            menuAdapter.getItem(currPosition).currPage--;
        }
        adapter.setFooterType(RankAdapter.FooterType.NO_DATA);
    }

    @Override
    public void showNoMoreData() {
        // The same rollback means that, once the last page is reached, further scrolls do not keep
        // raising the counter.
        if (menuAdapter.getItem(currPosition).currPage > 1) {
            menuAdapter.getItem(currPosition).currPage--;
        }
        adapter.setFooterType(RankAdapter.FooterType.NO_MORE_DATA);
    }

    @Override
    public void onSwGenderChange(boolean state) {
        super.onSwGenderChange(state);
        if (state) {
            // Switching on stores 1 and switching off stores 2 under the same preference key; both
            // paths then reload.
            SPUtils.put(mContext, "user_like_selected", 1);
            updateGender();
        } else {
            SPUtils.put(mContext, "user_like_selected", 2);
            updateGender();
        }

    }

    public void updateGender() {
        // All five caches are emptied, so the menu click handler refetches page 1 for any rank
        // when it is next selected.
        data.get(RANK_AUTHOR).getList().clear();
        data.get(RANK_FAVORITE).getBooks().clear();
        data.get(RANK_PAGEVIEW).getBooks().clear();
        data.get(RANK_REMAIN).getBooks().clear();
        data.get(RANK_SEARCH).getBooks().clear();

        // Only the selected rank's page is reset here; the other ranks are reset by the menu click
        // handler when it finds their cache empty.
        menuAdapter.getItem(currPosition).currPage = 1;
        presenter.requestRankData(mContext, menuAdapter.getItem(currPosition).currPage, menuAdapter.getItem(currPosition).keyWord);

        // Posted on the default EventBus after the reload is requested, so other subscribers can
        // react to the change.
        EventBus.getDefault().post(new UpdateGender());
    }

    private void initMenuListView() {
        // Rows are drawn from each item's isSelected flag, so a change of selection needs
        // notifyDataSetChanged to redraw them.
        menuAdapter = new QuickAdapter<MemuItem>(mContext, R.layout.item_rank_menu_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, MemuItem item) {
                helper.setText(R.id.tv_menu_title, item.title);
                if (item.isSelected) {
                    helper.setBackgroundColor(R.id.rl_content, getResources().getColor(R.color.white_color_1));
                    helper.setTextColor(R.id.tv_menu_title, getResources().getColor(R.color.color_main_frame));
                    helper.setVisible(R.id.view_line, true);
                } else {
                    helper.setBackgroundColor(R.id.rl_content, getResources().getColor(R.color.bg_gray_lighter));
                    helper.setTextColor(R.id.tv_menu_title, getResources().getColor(R.color.txt_black));
                    helper.setVisible(R.id.view_line, false);
                }
            }
        };

        lvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String rankType = menuAdapter.getItem(position).keyWord;

                // The author rank keeps its entries in getList and the book ranks in getBooks, so
                // emptiness is checked on the matching list.
                if (!rankType.equals(RANK_AUTHOR)) {
                    if (data.get(rankType).getBooks().size() == 0) {
                        menuAdapter.getItem(position).currPage = 1;
                        presenter.requestRankData(mContext, menuAdapter.getItem(position).currPage, rankType);
                    }
                } else {
                    if (data.get(rankType).getList().size() == 0) {
                        menuAdapter.getItem(position).currPage = 1;
                        presenter.requestRankData(mContext, menuAdapter.getItem(position).currPage, rankType);
                    }
                }
                // The cached list is shown at once, even when empty. An answer that arrives after
                // currPosition is updated below will pass isShown and fill it.
                adapter.setRankList(data.get(rankType));
                // Clearing the old flag before setting the new one keeps exactly one item
                // selected, even when the same item is clicked twice. Moving from 0 to 4, for
                // example, takes the highlight off the search item and puts it on the author item.
                menuAdapter.getItem(currPosition).isSelected = false;
                menuAdapter.getItem(position).isSelected = true;

                currPosition = position;

                menuAdapter.notifyDataSetChanged();
            }
        });
        // This order fixes the menu indexes that currPosition refers to; only the first item
        // starts selected, matching currPosition 0.
        List<MemuItem> datas = new ArrayList<>();
        datas.add(new MemuItem(getResources().getString(R.string.rank_menu_hot), RANK_SEARCH, true));
        datas.add(new MemuItem(getResources().getString(R.string.rank_menu_save), RANK_REMAIN, false));
        datas.add(new MemuItem(getResources().getString(R.string.rank_menu_collect), RANK_FAVORITE, false));
        datas.add(new MemuItem(getResources().getString(R.string.rank_menu_end), RANK_PAGEVIEW, false));
        datas.add(new MemuItem(getResources().getString(R.string.rank_menu_author), RANK_AUTHOR, false));

        lvMenus.setAdapter(menuAdapter);
        menuAdapter.addAll(datas);

        //初始化每个榜单
        this.data.put(RANK_SEARCH, new BookRankList(1, RANK_SEARCH, getResources().getString(R.string.rank_prefix_hot)));
        this.data.put(RANK_REMAIN, new BookRankList(1, RANK_REMAIN, getResources().getString(R.string.rank_prefix_save)));
        this.data.put(RANK_FAVORITE, new BookRankList(1, RANK_FAVORITE, getResources().getString(R.string.rank_prefix_collect)));
        this.data.put(RANK_PAGEVIEW, new BookRankList(1, RANK_PAGEVIEW, getResources().getString(R.string.rank_prefix_end)));
        this.data.put(RANK_AUTHOR, new BookRankList(2, RANK_AUTHOR, ""));
    }


    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBooks.setLayoutManager(linearLayoutManager);


        adapter = new RankAdapter(mContext, presenter);
        rvBooks.setAdapter(adapter);
        // Shows the selected rank's still-empty cache until the first answer fills it.
        adapter.setRankList(data.get(menuAdapter.getItem(currPosition).keyWord));

        recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(EndlessRecyclerOnScrollListener listener) {
                // The page is raised before the request is sent; showError, showNoData and
                // showNoMoreData lower it again.
                menuAdapter.getItem(currPosition).currPage++;

                presenter.requestRankData(mContext, menuAdapter.getItem(currPosition).currPage, menuAdapter.getItem(currPosition).keyWord);
            }
        };
        rvBooks.addOnScrollListener(recyclerOnScrollListener);

        swRefresh.setColorSchemeResources(R.color.color_main_frame);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the selected rank at page 1, and that answer replaces the
                // rank's cache instead of appending to it.
                menuAdapter.getItem(currPosition).currPage = 1;
                presenter.requestRankData(mContext, menuAdapter.getItem(currPosition).currPage, menuAdapter.getItem(currPosition).keyWord);
            }
        });
    }

    /**
     * Menu state for each rank: title is shown in the row, keyWord keys the data map and the
     * requests, isSelected drives the highlight, and currPage is the last page requested, starting
     * at 1.
     */
    private class MemuItem {
        String title;
        String keyWord;
        boolean isSelected;
        int currPage;

        public MemuItem(String title, String keyWord, boolean isSelect) {
            this.title = title;
            this.keyWord = keyWord;
            this.isSelected = isSelect;
            this.currPage = 1;
        }
    }


}
