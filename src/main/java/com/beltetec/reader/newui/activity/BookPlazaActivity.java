/*
 * Shows a pull-to-refresh list of book lists, each row with up to five cover images, tags, title,
 * intro, author and counts, and hands every user action to a BookPlazaPresenter. onCreate inflates
 * the layout and binds views, then initView sets up the header and list and asks the presenter for
 * the page the list view reports. The presenter answers through the View callbacks: showFirstPage
 * replaces the rows, showNextPage appends them, and the rest only end the refresh state or toggle
 * the loading and empty indicators. Row clicks and the right header button go back to the
 * presenter.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BookList;
import com.beltetec.reader.newui.presenter.booklist.BookPlazaPresenter;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.util.StringUtils;

import java.util.List;

public class BookPlazaActivity extends BaseActivity implements BookPlazaPresenter.View {

    /**
     * Filled by ButterKnife.inject in onCreate, so it is null before that call.
     */
    @InjectView(R.id.lv_book_list)
    MyPullToRefreshListView lvBookList;

    /**
     * Set in bindPresenter; initView and every listener call into it, so it must exist before
     * initView runs.
     */
    BookPlazaPresenter presenter;
    /**
     * Holds the rows: showFirstPage replaces its data, showNextPage appends to it, and item clicks
     * index into the same list.
     */
    QuickAdapter<BookList> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookplaza);
        ButterKnife.inject(this);
        // Any exception from initView, including one caused by an unset presenter, is only
        // printed, so the activity stays open.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new BookPlazaPresenter(mContext, this);
    }

    public void initView() throws Exception {
        initTitleBar("书单广场");
        setHeadRight("我的收藏");
        initPubliceView();

        // The list and its adapter are set up before the first request, so the answer has an
        // attached adapter to fill.
        initListView();
        presenter.requestBookList(mContext, lvBookList.getCurPage());
    }

    private void initListView() {

        // Only a pull from the top triggers a refresh; later pages arrive through the auto-load
        // listener instead.
        lvBookList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new QuickAdapter<BookList>(mContext, R.layout.item_bookplaza_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, BookList item) {
                ImageView[] imgs = {
                        helper.getView(R.id.img_center),
                        helper.getView(R.id.img_left2),
                        helper.getView(R.id.img_right2),
                        helper.getView(R.id.img_left1),
                        helper.getView(R.id.img_right1)
                };

                // Images fill the five slots in array order and spare slots are hidden. For
                // example, a book list with three image URLs shows center, left2 and right2 and
                // hides left1 and right1; a null image list hides all five.
                for (int i = 0; i < imgs.length; i++) {
                    if (item.getImage() != null && i < item.getImage().size()) {
                        ImageUtil.setImageUri(mContext, imgs[i], item.getImage().get(i));
                        imgs[i].setVisibility(imgs[i].VISIBLE);

                    } else {
                        imgs[i].setVisibility(imgs[i].GONE);
                    }
                }

                BookTagView viewTags = helper.getView(R.id.view_tags);
                viewTags.setData(item.getTags());

                // The marks and book counts are shown as the number with a suffix appended.
                helper
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_intro, item.getIntro())
                        .setText(R.id.tv_author, item.getNickname())
                        .setText(R.id.tv_collect, item.getMarks() + "收藏")
                        .setText(R.id.tv_books, item.getBooks() + "本")
                        .setImageUrl(R.id.img_author, item.getAvatar());

                // A null or empty intro hides its text view. Visibility is set in both branches
                // because list rows are reused for other items.
                if (StringUtils.isNullOrEmpty(item.getIntro())) {
                    helper.setVisible(R.id.tv_intro, false);
                } else {
                    helper.setVisible(R.id.tv_intro, true);
                }
            }
        };

        // Reaching the end asks for whatever page lvBookList.getCurPage() reports, so the paging
        // state lives in the list view, not in this activity.
        lvBookList.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                presenter.requestBookList(mContext, lvBookList.getCurPage());
            }
        });

        lvBookList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down sends the same request as auto-load; which page that is depends only
                // on lvBookList.getCurPage().
                presenter.requestBookList(mContext, lvBookList.getCurPage());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        lvBookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reduced by one before indexing the adapter data, so position 1
                // maps to the first book list. This relies on exactly one row sitting above the
                // adapter rows.
                BookList item = adapter.getData().get(position - 1);
                presenter.openDetail(item.getLid());
            }
        });

        lvBookList.setAdapter(adapter);

    }

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        presenter.openMyMarks();
    }

    @Override
    public void showUpdate(int update) {
        // Only the value 1 shows the unread marker; any other value hides it.
        if (update == 1) {
            showUnReadMsg();
        } else {
            hideUnReadMsg();
        }
    }

    @Override
    public void showFirstPage(List<BookList> bookSets) {
        showNoData(false);
        // Replacing instead of appending drops rows loaded from earlier pages.
        adapter.replaceAll(bookSets);
        lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }

    @Override
    public void showNextPage(List<BookList> bookSets) {
        showNoData(false);
        adapter.addAll(bookSets);
        lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }

    @Override
    public void showNoData() {
        showNoData(true);
    }

    @Override
    public void showNoMoreData() {
        // Only the refresh state is ended; the adapter data is left as it is.
        lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
    }

    @Override
    public void showError(String msg) {
        // Ends the refresh in the error state, and the adapter keeps whatever rows it already has.
        lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
    }

    @Override
    public void shoowLoading() {
        showLoadingBar();
    }

    @Override
    public void hideLoading() {
        hideLoadingBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
