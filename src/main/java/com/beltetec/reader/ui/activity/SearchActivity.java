/*
 * Runs the book search screen, where one text field drives four mutually exclusive content areas:
 * recommendations, the history and suggestion list, the result list and the no-data view, with
 * hideOtherView keeping just one of them visible. On create it wires listeners, builds both list
 * adapters, hands itself to the injected SearchPresenter as its view and loads recommended books
 * and posters; a keyword in the launching intent starts a search at once. Typing asks the
 * presenter for as-you-type suggestions while isFastSearch is true, and submitting calls
 * searchBook, which resets paging, stores the keyword used by later auto-load pages and saves the
 * term to history. The presenter answers through the SearchPresenter.View callbacks, which swap
 * the visible area and finish the result list's refresh state.
 */
package com.beltetec.reader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.domain.search.Searchbook;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.SearchHistory;
import com.beltetec.reader.newui.bean.SearchType;
import com.beltetec.reader.newui.widget.FlowLayout;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.user.SearchPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchPresenter.View {

    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.ll_m4)
    LinearLayout llM4;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_title_m4)
    TextView tvTitleM4;
    @InjectView(R.id.flow_search)
    FlowLayout flowSearch;
    @InjectView(R.id.flow_activity)
    FlowLayout flowActivity;
    @InjectView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.lv_books)
    MyPullToRefreshListView lvBooks;
    @InjectView(R.id.lv_history)
    ListView lvHistory;

    @Inject
    SearchPresenter presenter;

    QuickAdapter<Book> adapter;
    private TextView tvMore;
    /**
     * Rows for lvHistory, shared by saved searches and live book suggestions; cleared and refilled
     * before each replaceAll so the two kinds never mix.
     */
    List<History> histories = new ArrayList<History>();
    QuickAdapter<History> historyAdapter;
    /**
     * Last submitted search term; autoLoadMore reuses it, so later pages query the same term even
     * if the field text has changed since.
     */
    public String keyword = "";
    private static final String SEE_MORE = "查看更多";
    private static final String CLEAR_HISTORY = "清除搜索历史";
    private View footerView;
    /**
     * Gates the text watcher: while false, text changes such as setEditText filling in a chosen
     * term do not fire suggestion queries; touching the field sets it back to true.
     */
    private boolean isFastSearch = true;
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be injected first, because the listener and adapter setup that follows
        // dereferences them.
        injectViews();
        initListener();
        initListView();
        initHistoryListview();
        presenter.setView(this);
        presenter.initialize();
        // Must be set before the requestSearchBook response arrives, since setSearchData inflates
        // the chips with it.
        mInflater = LayoutInflater.from(this);
        keyword = getIntent().getStringExtra("keyword");
        if (!StringUtils.isNullOrEmpty(keyword)) {
            // isFastSearch is cleared before setEditText so filling in the intent keyword does not
            // also trigger a suggestion query.
            isFastSearch = false;
            setEditText(keyword);
            searchBtnClicked(keyword);
        }

        requestSearchBook();
        CommonUtil.reportSingleEvent(mContext, 9, 2, "搜索页","搜索页面访问");
    }

    /**
     * 显示输入法
     */
    private void showInput() {
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSearch,InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /**
     * 隐藏输入法
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Rebuilds the recommended-book chips from scratch; books with is_recommend equal to 1 get the
     * main colour, the rest a fixed grey, and each chip opens that book's detail page. Afterwards
     * the search field is made unfocusable and the keyboard hidden, so loading recommendations
     * leaves the field out of edit mode until the touch listener in initListener restores focus.
     */
    private void setSearchData(List<Searchbook.Books> response) {
        flowSearch.removeAllViews();
        for (final Searchbook.Books book : response) {
            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, flowSearch, false);
            tv.setText(book.getBook_name());
            if (book.getIs_recommend() == 1) {
                tv.setTextColor(Constants.COLOR_MAIN_FRAME);
            } else {
                tv.setTextColor(Color.parseColor("#3f3e3e"));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent2BookDetails("" + book.getBook_id());
                    CommonUtil.reportSingleEvent(mContext, 9, 1, "搜索页-推荐书籍点击", "bookid=" + book.getBook_id()+",bookName="+book.getBook_name());
                }
            });
            flowSearch.addView(tv);
        }
        flowSearch.relayoutToCompress();
        // Touching the poster area makes it focusable; returning false lets the touch continue on
        // to the chips' own click handling.
        flowActivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flowActivity.setFocusable(true);
                flowActivity.setFocusableInTouchMode(true);
                return false;
            }
        });
        etSearch.setFocusableInTouchMode(false);
        etSearch.setFocusable(false);
        hideInput();
    }

    private void intent2BookDetails(String bookId) {
        Intent intent = BookDetailActivity.getLaunchIntent(mContext, bookId, true);
        startActivity(intent);
    }

    /**
     * Each poster's action is split on '@': the last piece becomes the chip text and the first
     * piece is written back into the Poster as the action adClick uses. For 'x@Sale' the chip
     * reads 'Sale' and the action becomes 'x'; with no '@' the whole string serves as both, and an
     * action of just '@' splits to an empty array, so that poster gets no chip.
     */
    private void setActivityData(List<Poster> posters) {
        flowActivity.removeAllViews();
        for (final Poster poster : posters) {
            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, flowActivity, false);
            String[] strs = poster.getAction().split("@");
            if (strs.length > 0) {
                tv.setText(strs[strs.length - 1]);
                poster.setAction(strs[0]);
                tv.setTextColor(Constants.COLOR_MAIN_FRAME);
                flowActivity.addView(tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.adClick(poster, mContext);
                    }
                });
            }
        }
        flowActivity.relayoutToCompress();
    }

    /**
     * Loads recommended books and posters; an empty book list leaves the chip area untouched,
     * while rlActivity is shown only when posters exist. A null response changes nothing and an
     * error shows its message as a tip.
     */
    private void requestSearchBook() {
        BookRequestHelper.Searchbook(mContext, new IResponseCallBack<SearchType>() {
            @Override
            public void onResponse(SearchType response) {
                if (response != null) {
                    if (response.getBooks() != null && response.getBooks().size() > 0) {
                        setSearchData(response.getBooks());
                    }
                    if (response.getPosters() != null && response.getPosters().size() > 0) {
                        setActivityData(response.getPosters());
                        rlActivity.setVisibility(View.VISIBLE);
                    } else {
                        rlActivity.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show(error.getMessage());
            }
        });
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: it searches the current text, drops focus and
                // hides the keyboard. Returning false in every case leaves the editor's default
                // action handling in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchBtnClicked(etSearch.getText().toString());
                        etSearch.setFocusable(false);
                        etSearch.setFocusableInTouchMode(false);
                        hideInput();
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });
        if (!NetUtils.isConnected(this))
            T.showShort(this, getResources().getString(R.string.connection_error));
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with empty text shows history; losing focus while no results are
                // loaded falls back to recommendations.
                if (hasFocus) {
                    if (StringUtils.isNullOrEmpty(etSearch.getText().toString()))
                        showHistory();
                } else {
                    if (adapter.getData() == null || adapter.getData().size() == 0)
                        showRecommend();
                }
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch re-arms suggestions and restores the focusability that searches and
                // setSearchData switch off; returning false lets the field still handle the touch
                // normally.
                isFastSearch = true;
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFastSearch)
                    searchTextChange(s.toString());
            }
        });

    }

    private void initListView() {
        // Pull gestures are off; further pages come only from autoLoadMore, which requests
        // lvBooks.getCurPage() with the stored keyword.
        lvBooks.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new QuickAdapter<Book>(this, R.layout.item_book_lv) {

            protected void convert(BaseAdapterHelper helper, Book item) {
                TextView tvBookName = helper.getView(R.id.tv_book_name);
                TextView tvAuthor = helper.getView(R.id.tv_author);
                TextView tvEndType = helper.getView(R.id.tv_end_type);
                TextView tvWords = helper.getView(R.id.tv_words);
                TextView tvBookType = helper.getView(R.id.tv_book_type);
                TextView tvBookTag1 = helper.getView(R.id.tv_book_tag1);
                TextView tvBookTag2 = helper.getView(R.id.tv_book_tag2);
                TextView tvBookDesc = helper.getView(R.id.tv_book_desc);
                FontUtil.setTypeface(1, tvBookName);
                FontUtil.setTypeface(2, tvAuthor, tvEndType, tvWords
                        , tvBookDesc, tvBookType, tvBookTag1, tvBookTag2);

                helper.setImageUrl(R.id.iv_cover, item.getCover());
                tvBookName.setText(item.getBook_name().trim());
                tvBookDesc.setText(item.getDetail());
                tvAuthor.setText(item.getAuthor());
                tvEndType.setText(CommonUtil.getEndType("" + item.getEnd_type()) + " | ");
                tvWords.setText(CommonUtil.getWords(item.getWords()));
                // Prefers sub_category, falls back to category, and hides the label when both are
                // empty.
                if (!StringUtils.isNullOrEmpty(item.getSub_category())) {
                    tvBookType.setText(item.getSub_category());
                    tvBookType.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isNullOrEmpty(item.getCategory())) {
                    tvBookType.setVisibility(View.VISIBLE);
                    tvBookType.setText(item.getCategory());
                } else {
                    tvBookType.setVisibility(View.GONE);
                }
                // Shows the first two tags when there are several and one when there is one; a
                // null or empty list, or an empty first tag, hides both labels.
                if (item.getTags() != null && item.getTags().size() > 0 && !item.getTags().get(0).isEmpty()) {
                    if (item.getTags().size() > 1) {
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.VISIBLE);
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        CommonUtil.setText(tvBookTag2, item.getTags().get(1));
                    } else {
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.GONE);
                    }
                } else {
                    tvBookTag1.setVisibility(View.GONE);
                    tvBookTag2.setVisibility(View.GONE);

                }

            }
        };
        lvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is indexed with i - 1, so list position 0 is treated as a row that
                // is not a book.
                startActivity(BookDetailActivity.getLaunchIntent(mContext, "" + adapter.getItem(i - 1).getBook_id(), true));
                CommonUtil.reportSingleEvent(mContext, 9, 1, "搜索页-搜索结果书籍点击", "bookid=" + adapter.getItem(i - 1).getBook_id()+",bookName="+adapter.getItem(i-1).getBook_name());

            }
        });
        lvBooks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvBooks.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                presenter.searchBook(mContext, lvBooks.getCurPage(), keyword);
            }
        });
        lvBooks.setAdapter(adapter);

    }

    /**
     * Row model for lvHistory: when isHistory is true only history is set, otherwise only book,
     * and the other field stays null.
     */
    private class History {
        boolean isHistory;
        Book book;
        SearchHistory history;

        public History(boolean isHistory, Book book) {
            this.isHistory = isHistory;
            this.book = book;
        }

        public History(boolean isHistory, SearchHistory history) {
            this.isHistory = isHistory;
            this.history = history;
        }
    }

    private void initHistoryListview() {
        footerView = View.inflate(mContext, R.layout.view_more_layout, null);
        // The footer is added as not selectable, so its taps reach only the footer's own listener
        // below, and item positions in lvHistory map straight to adapter indexes.
        lvHistory.addFooterView(footerView, null, false);
        tvMore = (TextView) footerView.findViewById(R.id.tv_see_more);
        historyAdapter = new QuickAdapter<History>(mContext, R.layout.item_search_lv) {

            protected void convert(BaseAdapterHelper helper, History item) {
                TextView tvKey = helper.getView(R.id.tv_key);
                if (item.isHistory) {
                    CommonUtil.setDrawableLeft(mContext, R.drawable.icon_search_history, tvKey);
                    tvKey.setText(item.history.getSearchKey());
                } else {
                    CommonUtil.setDrawableLeft(mContext, R.drawable.icon_search_book, tvKey);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(item.book.getBook_name());
                    String key = etSearch.getText().toString();
                    // Highlights the first occurrence of the current field text in the book name:
                    // for a name 'ABCD' and text 'BC', startIndex is 1 and characters 1 to 3 (end
                    // exclusive) are coloured; with no match the plain name is shown.
                    int startIndex = item.book.getBook_name().indexOf(key);
                    if (startIndex >= 0 && startIndex < item.book.getBook_name().length()) {
                        spannable.setSpan(new ForegroundColorSpan(Constants.COLOR_MAIN_FRAME), startIndex, startIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvKey.setText(spannable);
                    } else {
                        tvKey.setText(item.book.getBook_name());
                    }
                }
            }
        };

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final History history = historyAdapter.getData().get(position);
                if (history.isHistory) {
                    // Picking a saved term suppresses suggestions before the term is written into
                    // the field, then searches it directly.
                    isFastSearch = false;
                    hideInput();
                    searchBook(history.history.getSearchKey());
                    setEditText(history.history.getSearchKey());
                } else {
                    intent2BookDetails(history.book.getBook_id());
                    CommonUtil.reportSingleEvent(mContext, 9, 1, "搜索页-即时响应书籍点击", "bookid=" + history.book.getBook_id()+",bookName="+history.book.getBook_name());
                }
            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer reads CLEAR_HISTORY under saved searches and SEE_MORE under
                // suggestions. In clear mode it wipes history and returns to recommendations;
                // then, in either mode, non-empty field text starts a full search.
                if (tvMore.getText().toString().equals(CLEAR_HISTORY)) {
                    presenter.clearHistory();
                    showRecommend();
                }
                if (!StringUtils.isNullOrEmpty(etSearch.getText().toString()))
                    searchBook(etSearch.getText().toString());
            }
        });
        lvHistory.setAdapter(historyAdapter);
    }

    private void setEditText(String ed) {
        etSearch.setText(ed);
        // Puts the cursor at the end of the new text.
        etSearch.setSelection(ed.length());
    }

    private void searchTextChange(String key) {
        // Empty text returns to history; otherwise the presenter is asked for suggestions, which
        // come back through showChangeResult.
        if (StringUtils.isNullOrEmpty(key)) {
            showHistory();
        } else {
            presenter.searchKeyChangeBook(mContext, key);
        }
    }

    private void showHistory() {
        // Reads saved searches newest first by descending id; when none are saved, recommendations
        // are shown instead.
        List<SearchHistory> list = DBEngine.DAO.queryOrderBy(SearchHistory.class, "id DESC", "20");
        if (list == null || list.size() == 0) {
            showRecommend();
            return;
        }
        hideOtherView(lvHistory);
        histories.clear();
        for (SearchHistory searchHistory : list) {
            histories.add(new History(true, searchHistory));
        }
        historyAdapter.replaceAll(histories);
        tvMore.setText(CLEAR_HISTORY);
    }

    /**
     * Suggestions reuse lvHistory with the footer switched to SEE_MORE; a null or empty list shows
     * the no-data view instead.
     */
    private void showChangeTextResult(List<Book> searchbooks) {
        if (searchbooks == null || searchbooks.size() == 0) {
            hideOtherView(llNoData);
            return;
        }
        hideOtherView(lvHistory);
        histories.clear();
        for (Book book : searchbooks) {
            histories.add(new History(false, book));
        }
        historyAdapter.replaceAll(histories);
        tvMore.setText(SEE_MORE);
    }

    private void showRecommend() {
        hideOtherView(llM4);
    }

    /**
     * Hides all four content areas and then shows the target, so passing one of them leaves it the
     * only one visible.
     */
    private void hideOtherView(View targetView) {
        llNoData.setVisibility(View.GONE);
        lvBooks.setVisibility(View.GONE);
        llM4.setVisibility(View.GONE);
        lvHistory.setVisibility(View.GONE);
        targetView.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<Object> getModules() {
        // Builds a new list of the Dagger modules for this screen on each call.
        LinkedList<Object> result = new LinkedList<Object>();
        result.add(new UserUIModule());
        result.add(new BookUIModule());
        return result;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(SearchPage searchPage) {

    }

    @Override
    public void showFirstPage(List<Book> books) {
        hideOtherView(lvBooks);
        adapter.replaceAll(books);
        // A first page of 10 or more books finishes with SUCCESS; a shorter one, for example 7
        // books, finishes with NO_MORE_DATA.
        if (books.size() >= 10)
            lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
        else
            lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
    }

    @Override
    public void showMorePage(List<Book> books) {
        // Appends to the existing results; apart from hiding the no-data view, the visible area is
        // left as it is.
        llNoData.setVisibility(View.GONE);
        adapter.addAll(books);
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }

    @Override
    public void showFirstNoData() {
        // A search with no first-page results shows the no-data view in place of the list.
        hideOtherView(llNoData);
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }

    @Override
    public void showMoreNoData() {
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
    }

    @Override
    public void showMoreError(String msg) {
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
    }

    @Override
    public void showChangeResult(List<Book> searchbooks) {
        // Suggestions are dropped if the field is empty when they arrive, so they don't replace
        // the history list shown for empty text.
        if (!StringUtils.isNullOrEmpty(etSearch.getText().toString()))
            showChangeTextResult(searchbooks);

    }

    @OnClick(R.id.tv_cancel)
    void onBackClicked(View view) {
        backBtnClicked();
    }

    @Override
    public void onBackPressed() {
        backBtnClicked();
    }

    private void backBtnClicked() {
        // Back and the cancel button both land here: while results are showing they return to
        // recommendations, and from any other state back falls through to super.onBackPressed.
        if (lvBooks.getVisibility() == View.VISIBLE) {
            showRecommend();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_search)
    void onSearchClicked(View v) {
        searchBtnClicked(etSearch.getText().toString());
    }


    private void searchBtnClicked(String targetStr) {
        // Blank input only shows a toast; otherwise the field loses focus and the search runs.
        if (StringUtils.isNullOrEmpty(targetStr)) {
            T.showShort(SearchActivity.this, "搜索内容不能为空！");
        } else {
            etSearch.setFocusable(false);
            searchBook(targetStr);
        }
    }

    private void searchBook(String targetStr) {
        // Stores the term and resets paging to page 1 before requesting that page, so later
        // autoLoadMore calls continue the same search; the term is also saved to history.
        keyword = targetStr;
        lvBooks.setCurPage(1);
        presenter.searchBook(mContext, lvBooks.getCurPage(), keyword);
        presenter.addSearchHistory(targetStr);
        CommonUtil.reportSingleEvent(mContext, 9, 1, "搜索页-搜索", "keyword=" + targetStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the screen drops field focus and hides the keyboard.
        etSearch.setFocusable(false);
        hideInput();
    }
}
