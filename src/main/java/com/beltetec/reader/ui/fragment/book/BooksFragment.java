/*
 * Shows a pageable list of books for one list type and category, both taken from the fragment
 * arguments. Loading, paging and item actions go to the injected BookListPresenter, which calls
 * back through the BookListPresenter.View methods here. onViewCreated reads the arguments, hands
 * them to the presenter and initializes it, then wires the list: pulling down asks for a refresh
 * and pulling up for the next page. showPage and showRefresh replace the adapter's rows,
 * showNextPage appends rows, and the last-page, connection-error and empty callbacks adjust the
 * list's visibility and refresh state.
 */
package com.beltetec.reader.ui.fragment.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.newui.adapter.BooksAdapter;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookListPresenter;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.T;

import java.util.List;

import javax.inject.Inject;

/**
 * 书籍列表
 */

public class BooksFragment extends BaseFragment implements BookListPresenter.View {
    /**
     * Filled by BooksFragment$$InjectAdapter through members injection; nothing in this class
     * assigns it.
     */
    @Inject BookListPresenter presenter;

    /**
     * Argument keys: ARG_LIST_TYPE holds an int and ARG_TYPE_ID holds a String, read with getInt
     * and getString respectively.
     */
    public static final String ARG_LIST_TYPE = "list_type";
    public static final String ARG_TYPE_ID = "type_id";

    @InjectView(R.id.ll_empty_case)
    LinearLayout llEmptyCase;
    @InjectView(R.id.lv_books)
    MyPullToRefreshListView lvBooks;


    /**
     * These copy the arguments; without an arguments bundle, list_type stays 0 and type_id stays
     * null.
     */
    private int list_type;
    private String type_id;//书籍分类类别
    /**
     * HeaderViewHolder's constructor binds against this field, so it must be assigned before the
     * holder is created.
     */
    private View headView;
    BooksAdapter adapter;
    HeaderViewHolder headerViewHolder;
    ViewHolderRankTop viewHolderRankTop;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_book_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is caught and printed, so a failure leaves the layout on
        // screen without a wired list instead of crashing.
        try {
            // 参数需在交给 presenter 之前读取
            Bundle args = getArguments();
            if (args != null) {
                list_type = args.getInt(ARG_LIST_TYPE);
                type_id = args.getString(ARG_TYPE_ID);
            }
            // The view, list type and category are all passed before initialize, so the
            // presenter's first load already uses them.
            presenter.setView(this);
            presenter.setList_type(list_type);
            presenter.setType_id(type_id);
            presenter.initialize();
            initPubliceView();
            initContent();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Registers handlers for both pull directions, builds the adapter with the presenter, and
     * attaches the custom refresh header and the adapter to the list.
     */
    private void initContent() throws Exception{
        lvBooks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.nextPage();
            }
        });
        adapter=new BooksAdapter(getActivity(),presenter);
        list_type = getArguments().getInt(ARG_LIST_TYPE);
        type_id = getArguments().getString(ARG_TYPE_ID);
        lvBooks.setHeaderLayout( new PullHeadRefresh(getContext()));
        // Mode BOTH enables both pull-down refresh and pull-up loading, which matches the two
        // listener callbacks above.
        lvBooks.setMode(PullToRefreshBase.Mode.BOTH);
        lvBooks.setAdapter(adapter);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void hideLoading() {
        super.hideLoadingBar();
    }

    @Override
    public void showLoading() {
        super.showLoadingBar();
    }

    /**
     * Ends any running pull animation before hiding the list, so the refresh indicator does not
     * stay visible behind the no-network view.
     */
    @Override
    public void showConnectionErrorMessage() {
        lvBooks.finishRefresh();
        lvBooks.setVisibility(View.GONE);
        super.showNoNet();
    }

    /**
     * Retries from the no-network state by running the presenter's initial load again.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
        presenter.initialize();
    }

    @Override
    public void showEmptyCase() {
        llEmptyCase.setVisibility(View.VISIBLE);
    }

    /**
     * True only while the fragment is added to its activity.
     */
    @Override
    public boolean isReady() {
        return isAdded();
    }

    /**
     * 展示头部数据
     */
    private void showHead(Books books) {
        // Fills the three rank slots from the first three books in order. The loop always reads
        // indices 0 to 2, so the list needs at least three books and viewHolderRankTop must
        // already be bound. Each listener captures its own final book, so a click on slot 2 opens
        // the second book's id.
        final List<Book> bookList = books.getBooks();
        for (int i = 0; i < 3; i++) {
            final Book book = bookList.get(i);
            switch (i) {
                case 0:
                    Picasso.with(getActivity()).load(book.getCover())
                            .into(viewHolderRankTop.ivCover1);
                    viewHolderRankTop.tvBookName1.setText(book.getBook_name());
                    // The author line uses R.string.author as a format string, with the author
                    // name as its argument.
                    viewHolderRankTop.tvAuthor1.setText(String.format(getActivity().getString(R.string.author), book.getAuthor()));
                    viewHolderRankTop.llRank1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onItemClicked(book.getBook_id());
                        }
                    });
                    break;
                case 1:
                    Picasso.with(getActivity()).load(book.getCover())
                            .into(viewHolderRankTop.ivCover2);
                    viewHolderRankTop.tvBookName2.setText(book.getBook_name());
                    viewHolderRankTop.tvAuthor2.setText(String.format(getActivity().getString(R.string.author), book.getAuthor()));
                    viewHolderRankTop.llRank2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onItemClicked(book.getBook_id());
                        }
                    });
                    break;
                case 2:
                    Picasso.with(getActivity()).load(book.getCover())
                            .into(viewHolderRankTop.ivCover3);
                    viewHolderRankTop.tvBookName3.setText(book.getBook_name());
                    viewHolderRankTop.tvAuthor3.setText(String.format(getActivity().getString(R.string.author), book.getAuthor()));
                    viewHolderRankTop.llRank3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onItemClicked(book.getBook_id());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Makes the list visible and hides the no-network view before replacing all rows, since
     * showConnectionErrorMessage may have hidden the list.
     */
    @Override
    public void showPage(Books books) {
        lvBooks.setVisibility(View.VISIBLE);
        hideNoNet();
        adapter.replaceAll(books.getBooks());
    }

    @Override
    public void showRefresh(Books books) {
        lvBooks.finishRefresh();
        if(books!=null)
        {
            adapter.replaceAll(books.getBooks());
        }
    }

    /**
     * Appends the next page of rows; a null result only ends the pull animation.
     */
    @Override
    public void showNextPage(Books books) {
        lvBooks.finishRefresh();
        if(books!=null)
        {
            adapter.addAll(books.getBooks());
        }
    }

    /**
     * Ends the pull-up animation 100 ms later on the calling thread's looper, and shows the
     * no-more-data toast straight away.
     */
    @Override
    public void lastPage() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                lvBooks.finishRefresh();
            }
        }, 100);
        T.showShort(getActivity(), getResources().getString(R.string.no_more_data));
    }

    /**
     * Ignores book_id and sends a broadcast whose action is the literal string shown, so only
     * receivers registered for that exact action get it.
     */
    @Override
    public void addBookCallback(String book_id) {
        Intent mIntent = new Intent("添加书籍");
        getActivity().sendBroadcast(mIntent);
    }

    @Override
    public void showPrompt(String msg) {
        T.showShort(getActivity(), msg);
    }

    /**
     * 添加头部订购
     */
    private void addHeadView() {
        // Inflates the header without a parent, binds it through HeaderViewHolder, and adds it as
        // a non-selectable list header before filling it.
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_header_vip, null);
        // headView must already be assigned at this point, because the holder's constructor binds
        // against it.
        headerViewHolder = new HeaderViewHolder();
        lvBooks.getRefreshableView().addHeaderView(headView, null, false);
        headerViewHolder.tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openVip();
            }
        });
        updateHeadView();
    }

    /**
     * 更新头部信息
     */
    private void updateHeadView() {
        // Does nothing until addHeadView has created the holder. A logged-in user with getVip() ==
        // 1 sees their due date, parsed from the duedate string with Long.parseLong. Other
        // logged-in users and guests see the subscribe prompt.
        if (headerViewHolder != null) {
            if (presenter.isLogin()) {
                User user = presenter.getUser();
                Picasso.with(getActivity()).load(user.getHead_img())
                        .placeholder(R.drawable.default_head_small)
                        .into(headerViewHolder.imgHead);
                headerViewHolder.tvNickName.setText(user.getUser_name());
                if (user.getVip() == 1) {
                    headerViewHolder.tvDesc.setText(DateUtil.getlong2String(Long.parseLong(user.getDuedate())) + " 到期");
                    headerViewHolder.imgVip.setVisibility(View.VISIBLE);
                    headerViewHolder.tvVip.setText("续费包月");
                } else {
                    headerViewHolder.tvDesc.setText("开通包月，尊享特权");
                    headerViewHolder.imgVip.setVisibility(View.GONE);
                    headerViewHolder.tvVip.setText("开通包月");
                }
            } else {
                headerViewHolder.tvNickName.setText("未登录");
                headerViewHolder.tvDesc.setText("开通包月，尊享特权");
                headerViewHolder.imgVip.setVisibility(View.GONE);
                headerViewHolder.tvVip.setText("开通包月");
                // Only the logged-out branch changes the button background; the logged-in branches
                // keep whatever background the button already had.
                headerViewHolder.tvVip.setBackgroundResource(R.drawable.btn_shape_13);
            }
        }
    }

    /**
     * Kept as an inner, non-static class because its constructor reads the fragment's headView
     * field.
     */
    class HeaderViewHolder {
        @InjectView(R.id.img_head)
        CircleImageView imgHead;
        @InjectView(R.id.img_vip)
        ImageView imgVip;
        @InjectView(R.id.tv_vip)
        TextView tvVip;
        @InjectView(R.id.tv_nickname)
        TextView tvNickName;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;

        public HeaderViewHolder() {
            ButterKnife.inject(this, headView);
        }
    }

    /**
     * A static holder bound to whatever view is passed in; showHead reads all twelve of its
     * fields.
     */
    static class ViewHolderRankTop {
        @InjectView(R.id.iv_cover_1)
        ImageView ivCover1;
        @InjectView(R.id.tv_book_name_1)
        TextView tvBookName1;
        @InjectView(R.id.tv_author_1)
        TextView tvAuthor1;
        @InjectView(R.id.iv_cover_2)
        ImageView ivCover2;
        @InjectView(R.id.tv_book_name_2)
        TextView tvBookName2;
        @InjectView(R.id.tv_author_2)
        TextView tvAuthor2;
        @InjectView(R.id.iv_cover_3)
        ImageView ivCover3;
        @InjectView(R.id.tv_book_name_3)
        TextView tvBookName3;
        @InjectView(R.id.tv_author_3)
        TextView tvAuthor3;
        @InjectView(R.id.ll_rank_1)
        LinearLayout llRank1;
        @InjectView(R.id.ll_rank_2)
        LinearLayout llRank2;
        @InjectView(R.id.ll_rank_3)
        LinearLayout llRank3;

        ViewHolderRankTop(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
