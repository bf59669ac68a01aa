/*
 * Shows a book ranking page: a pull-to-refresh list whose header holds the "top" ranking and whose
 * rows show further rankings of four books each. The injected presenter drives it. onViewCreated
 * builds the list and header, then hands this view to the presenter and starts loading. The
 * presenter calls setData, which fills the header and replaces the rows; a pull down calls
 * refreshList, and the presenter ends it through onRefreshFinish. Book and "more" clicks go back
 * to the presenter as a book id or a BookType. Page analytics follow the visibility hint.
 */
package com.beltetec.reader.newui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.domain.rank.RankListItem;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.presenter.book.BookRankPresent;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RankingFragment extends com.beltetec.reader.ui.fragment.BaseFragment implements BookRankPresent.View {
    @InjectView(R.id.lv_rank)
    MyPullToRefreshListView lv_rank;

    private QuickAdapter<RankListItem> adapter;

    @Inject
    BookRankPresent presenter;
    /**
     * Stored by setData before initFirstItem attaches the header listeners, so those listeners
     * find it non-null whenever they can fire.
     */
    RankList rankList;
    /**
     * Inflated once in initView and filled again on each setData. initView must therefore run
     * before any data arrives.
     */
    View header;
    Activity activity;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_rank_new;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPubliceView();
        initView();
        // setView comes before initialize so the presenter's callbacks reach this fragment. Any
        // exception is only printed, which leaves the page without data.
        try {
            presenter.setView(this);
            presenter.initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // Each array lines up with positions 0–3 of a row's book list, so every row needs at least
        // four books. genListViewData keeps only rows that have them.
        final int[] bookItem = {R.id.item_second_1, R.id.item_second_2, R.id.item_second_3, R.id.item_second_4};
        final int[] bookName = {R.id.tv_book_name_1, R.id.tv_book_name_2, R.id.tv_book_name_3, R.id.tv_book_name_4};
        final int[] bookDesc = {R.id.tv_book_desc_1, R.id.tv_book_desc_2, R.id.tv_book_desc_3, R.id.tv_book_desc_4};
        adapter = new QuickAdapter<RankListItem>(getContext(), R.layout.listview_item_rank) {

            @Override
            protected void convert(BaseAdapterHelper helper, final RankListItem item) {
                // One listener serves all five tappable views in the row. It maps the view id to a
                // book index, or for "more" builds a BookType from the row's type and name.
                View.OnClickListener bookClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.item_second_1:
                                presenter.onBookClicked(item.getBoos().get(0).getBook_id());
                                break;
                            case R.id.item_second_2:
                                presenter.onBookClicked(item.getBoos().get(1).getBook_id());
                                break;
                            case R.id.item_second_3:
                                presenter.onBookClicked(item.getBoos().get(2).getBook_id());
                                break;
                            case R.id.item_second_4:
                                presenter.onBookClicked(item.getBoos().get(3).getBook_id());
                                break;
                            case R.id.rl_more_second:
                                BookType bookType = new BookType(item.getType(), item.getTypeName(), 1);
                                presenter.onMoreRecommendClicked(bookType);
                                break;
                        }
                    }
                };
                helper.setText(R.id.item_name, item.getTypeName());
                // The first book also supplies the cover, author, category and status; books 2–4
                // show only a name and a description.
                helper.setImageUrl(R.id.iv_book_pic, item.getBoos().get(0).getCover());
                // end_type is turned into a string, so a value of 0 shows 完结 (finished) and any
                // other value shows 连载 (ongoing).
                helper.setText(R.id.tv_book_progress, "0".equals(String.valueOf(item.getBoos().get(0).getEnd_type())) ? "完结" : "连载");
                helper.setText(R.id.tv_book_author_1, item.getBoos().get(0).getAuthor());
                helper.setText(R.id.tv_book_type, item.getBoos().get(0).getType_name());
                helper.setOnClickListener(R.id.rl_more_second, bookClick);
                FontUtil.setTypeface(1, (TextView) helper.getView(R.id.item_name));
                FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_book_type), (TextView) helper.getView(R.id.tv_book_progress),
                        (TextView) helper.getView(R.id.tv_book_author_1), (TextView) helper.getView(R.id.tv_more_second));
                for (int i = 0; i < bookItem.length; i++) {
                    helper.setOnClickListener(bookItem[i], bookClick);
                }
                for (int i = 0; i < bookName.length; i++) {
                    helper.setText(bookName[i], item.getBoos().get(i).getBook_name());
                    FontUtil.setTypeface(1, (TextView) helper.getView(bookName[i]));
                }
                for (int i = 0; i < bookDesc.length; i++) {
                    helper.setText(bookDesc[i], item.getBoos().get(i).getDetail());
                    FontUtil.setTypeface(2, (TextView) helper.getView(bookDesc[i]));
                }

                for (int i = 0; i < bookItem.length; i++) {
                    helper.setOnClickListener(bookItem[i], bookClick);
                }
            }
        };

        // Only pull-from-start is enabled, so only onPullDownToRefresh in setRefresh can fire.
        lv_rank.setHeaderLayout(new PullHeadRefresh(getContext()));
        lv_rank.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_rank.getRefreshableView().setDividerHeight(0);
        // Inflated without a parent and added as a list header before setAdapter is called, an
        // order that older ListView versions require.
        header = View.inflate(getContext(), R.layout.rank_fragment_first_item, null);
        FontUtil.setTypeface(1, (TextView) header.findViewById(R.id.tv_item_title), (TextView) header.findViewById(R.id.tv_book_name2),
                (TextView) header.findViewById(R.id.tv_book_name1), (TextView) header.findViewById(R.id.tv_book_name3),
                (TextView) header.findViewById(R.id.tv_rank_no), (TextView) header.findViewById(R.id.tv_book_name4));
        FontUtil.setTypeface(2, (TextView) header.findViewById(R.id.tv_author_2), (TextView) header.findViewById(R.id.tv_author_1),
                (TextView) header.findViewById(R.id.tv_author_3), (TextView) header.findViewById(R.id.tv_desc_first), (TextView) header.findViewById(R.id.tv_more_first));
        lv_rank.getRefreshableView().addHeaderView(header);
        lv_rank.setAdapter(adapter);
        setRefresh();
    }

    private void setRefresh() {
        lv_rank.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The presenter reloads, and the spinner stops only when it calls onRefreshFinish.
                presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    public void onReloadData() {
        // A reload reruns the full initial load through the presenter, not just a refresh.
        presenter.initialize();
    }

    @Override
    public void hideLoading() {
        super.hideLoadingBar();
    }

    @Override
    public void showLoading() {
        super.showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {
        super.showNoNet();
    }

    @Override
    public void showEmptyCase() {
    }


    @Override
    public void setSingleAdvertisement(String s) {

    }

    @Override
    public void setData(RankList rankList) {
        // The list is stored first so the header listeners attached in initFirstItem index into
        // this data.
        this.rankList = rankList;
        initFirstItem(rankList);
        initListView(rankList);
    }

    @Override
    public void onRefreshFinish() {
        lv_rank.finishRefresh();
    }

    /**
     * Fills the header from the "top" list. It does nothing unless that list has at least four
     * entries. In that case the header keeps its layout defaults and gets no click listeners.
     */
    private void initFirstItem(RankList rankList) {
        if (rankList.getTop().size() < 4) {
            return;
        }
        int[] firstItem = {R.id.rl_book_no1, R.id.rl_book_no2, R.id.rl_book_no3, R.id.rl_book_no4,};
        int[] firstBookName = {R.id.tv_book_name1, R.id.tv_book_name2, R.id.tv_book_name3, R.id.tv_book_name4};
        // The author and cover arrays hold three ids each. The fourth top entry gets only its name
        // and, further down, its description.
        int[] firstBookAuthor = {R.id.tv_author_1, R.id.tv_author_2, R.id.tv_author_3};
        int[] firstBookImg = {R.id.iv_book_pic1, R.id.iv_book_pic2, R.id.iv_book_pic3};
        for (int i = 0; i < firstBookName.length; i++) {
            ((TextView) header.findViewById(firstBookName[i])).setText(rankList.getTop().get(i).getBook_name());
        }
        for (int i = 0; i < firstBookAuthor.length; i++) {
            ((TextView) header.findViewById(firstBookAuthor[i])).setText("作者：" + rankList.getTop().get(i).getAuthor());
        }
        for (int i = 0; i < firstBookImg.length; i++) {
            // Picasso loads each cover asynchronously into its header image.
            Picasso.with(getActivity()).load(rankList.getTop().get(i).getCover()).into(((ImageView) header.findViewById(firstBookImg[i])));
        }
        for (int i = 0; i < firstItem.length; i++) {
            header.findViewById(firstItem[i]).setOnClickListener(firstItemOnClickListener);
        }
        ((TextView) header.findViewById(R.id.tv_desc_first)).setText(rankList.getTop().get(3).getDetail());
        header.findViewById(R.id.rl_more_first).setOnClickListener(firstItemOnClickListener);
    }


    /**
     * Created with the fragment, so it exists before initFirstItem attaches it. The ids map to top
     * entries 0–3, and "more" opens the fixed "top" type under the name 风云榜.
     */
    View.OnClickListener firstItemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_book_no1:
                    presenter.onBookClicked(rankList.getTop().get(0).getBook_id());
                    break;
                case R.id.rl_book_no2:
                    presenter.onBookClicked(rankList.getTop().get(1).getBook_id());
                    break;
                case R.id.rl_book_no3:
                    presenter.onBookClicked(rankList.getTop().get(2).getBook_id());
                    break;
                case R.id.rl_book_no4:
                    presenter.onBookClicked(rankList.getTop().get(3).getBook_id());
                    break;
                case R.id.rl_more_first:
                    BookType bookType = new BookType("top", "风云榜", 1);
                    presenter.onMoreRecommendClicked(bookType);
                    break;
            }
        }
    };


    private void initListView(RankList rankList) {
        List<RankListItem> list = genListViewData(rankList);
        // replaceAll swaps out all rows, so a refresh does not pile up duplicate rankings.
        adapter.replaceAll(list);
    }

    /**
     * Builds up to two rows, click ranking first and then sales ranking. A row is kept only if its
     * list has at least four books, since convert reads indexes 0–3. Example: 6 click books and 3
     * sale books give a single click row.
     */
    private List<RankListItem> genListViewData(RankList rankList) {
        List<RankListItem> list = new ArrayList<>();
        RankListItem rankListItem;

        rankListItem = new RankListItem();
        rankListItem.setTypeName("点击榜");
        rankListItem.setType("click");
        rankListItem.setBoos(rankList.getClick());
        if (rankListItem.getBoos().size() >= 4) {
            list.add(rankListItem);
        }

        rankListItem = new RankListItem();
        rankListItem.setTypeName("畅销榜");
        rankListItem.setType("sale");
        rankListItem.setBoos(rankList.getSale());
        if (rankListItem.getBoos().size() >= 4) {
            list.add(rankListItem);
        }

        return list;
    }


    /**
     * Opens a fixed download address in whatever app handles ACTION_VIEW. A missing handler or any
     * other failure is only printed.
     */
    public void jumpAD() {
        try {
            Uri localUri = Uri.parse("http://downloads.example/api/downloader-apk/7");
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            startActivity(localIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Page timing follows the visibility hint rather than onResume or onPause, which only call
     * super here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("RankingFragment");
        } else {
            MobclickAgent.onPageEnd("RankingFragment");
        }
    }

}
