/*
 * Shows one book list. A header holds the title, intro, mark count, author and a mark/unmark
 * button, and the list's books follow below it, each with an expandable intro and an add-to-shelf
 * button. The activity is the View of BookListDetailPresenter. It builds its views in onCreate and
 * asks the presenter for the id taken from the launch intent. The presenter calls back showPage,
 * markResult, addBookCallBack and the loading and error hooks. bookList keeps the latest page; the
 * mark button reads its marked flag and markResult flips it, then posts a BookListUpdate on
 * EventBus.
 */
package com.beltetec.reader.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.MyBookList;
import com.beltetec.reader.newui.bean.event.BookListUpdate;
import com.beltetec.reader.newui.presenter.booklist.BookListDetailPresenter;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 书单详情
 */
public class BookListDetailActivity extends BaseActivity implements BookListDetailPresenter.View {

    /**
     * Intent extra key shared by getLaunchIntent and initViews.
     */
    private static final String LID = "lid";
    /**
     * Assigned in bindPresenter rather than injected; initViews calls it, so bindPresenter must
     * have run before onCreate reaches initViews.
     */
    BookListDetailPresenter presenter;
    @InjectView(R.id.lv_book_list)
    ListView lvBookList;

    private TextView tvTitle, tvDesc, tvAddMarks;
    private ImageView imgAuthor;
    private TextView tvAuthor, tvMarks;
    /**
     * Falls back to 0 when the intent carries no lid extra.
     */
    private int lid = 0;
    /**
     * Null until the first showPage; while it is null, the mark button ignores taps.
     */
    private MyBookList bookList;

    public static Intent getLaunchIntent(Context context, int lid) {
        Intent intent = new Intent(context, BookListDetailActivity.class);
        intent.putExtra(LID, lid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_detail);
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new BookListDetailPresenter(mContext, this);
    }

    /**
     * initListView must come before clickEvent, because it creates tvAddMarks, and both must come
     * before the request so that showPage finds the views and the adapter ready.
     */
    private void initViews() {
        initTitleBar("书单详情");
        initPubliceView();
        initListView();
        lid = getIntent().getIntExtra(LID, 0);
        clickEvent();
        presenter.requestBookListDetail(mContext, lid);
    }


    QuickAdapter<MyBookList.Books> adapter;

    private void initListView() {
        // The header is added with isSelectable false, so it never becomes an item click target.
        View headerView = View.inflate(mContext, R.layout.view_header_book_list_detail, null);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvDesc = (TextView) headerView.findViewById(R.id.tv_desc);
        tvAddMarks = (TextView) headerView.findViewById(R.id.tv_add_marks);

        imgAuthor = (ImageView) headerView.findViewById(R.id.img_author);

        tvAuthor = (TextView) headerView.findViewById(R.id.tv_author);
        tvMarks = (TextView) headerView.findViewById(R.id.tv_marks);
        lvBookList.addHeaderView(headerView, null, false);
        adapter = new QuickAdapter<MyBookList.Books>(mContext, R.layout.item_book_list_detail_lv) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final MyBookList.Books item) {
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setText(R.id.tv_author, item.getAuthor())
                        .setText(R.id.tv_book_detail, item.getIntro())
                        .setText(R.id.tv_category, item.getCategory())
                        .setText(R.id.tv_words, CommonUtil.getWords(item.getWords()))
                        .setImageUrl(R.id.img_cover, item.getCover())
                        .setText(R.id.tv_time, item.getMark_time());
                TextView tvAddRack = helper.getView(R.id.tv_addrack);
                // An is_local of 1 means the book is already on the shelf; any other value shows
                // the add button.
                if (item.getIs_local() == 1) {
                    tvAddRack.setText("已在书架");
                    tvAddRack.setBackgroundResource(R.drawable.btn_shape_in_rack);
                } else {
                    tvAddRack.setText("加入书架");
                    tvAddRack.setBackgroundResource(R.drawable.btn_shape_add_rack);
                }
                // The expanded state is stored on the item through isShowDetail, so it survives
                // scrolling; a collapsed intro shows 2 lines.
                helper.<TextView>getView(R.id.tv_book_detail).setMaxLines(item.isShowDetail() ? Integer.MAX_VALUE : 2);
                helper.<ImageView>getView(R.id.img_more).setImageResource(item.isShowDetail()
                        ? R.drawable.icon_text_more_selected : R.drawable.icon_text_more_normal);
                BookTagView viewTags = helper.getView(R.id.view_tags);
                viewTags.setData(item.getTags());

                // 简介
                helper.setOnClickListener(R.id.tv_book_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOrHideDetail(helper.<TextView>getView(R.id.tv_book_detail),
                                helper.<ImageView>getView(R.id.img_more), item);
                    }
                });
                // The arrow toggles the same per-item state as tapping the intro.
                helper.setOnClickListener(R.id.img_more, new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        showOrHideDetail(helper.<TextView>getView(R.id.tv_book_detail),
                                helper.<ImageView>getView(R.id.img_more), item);
                    }
                });
                // 加入书架
                tvAddRack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only books not yet on the shelf send a request; the row position goes
                        // along so that addBookCallBack can update that same item.
                        if (item.getIs_local() == 0) {
                            // 加入书架
                            presenter.addBookRack(mContext, item.getBook_id(), helper.getPosition());
                        }
                    }
                });
                helper.setOnClickListener(R.id.rl_book, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openBookDetail(item.getBook_id());
                    }
                });
            }
        };
        lvBookList.setAdapter(adapter);
    }

    /**
     * Flips the item's showDetail flag and updates the two views directly, without notifying the
     * adapter. For example, a collapsed item switches to unlimited lines and the selected arrow.
     */
    private void showOrHideDetail(TextView tv, ImageView imageView, MyBookList.Books item) {
        if (!item.isShowDetail()) {
            // 显示所有
            imageView.setImageResource(R.drawable.icon_text_more_selected);
            tv.setMaxLines(Integer.MAX_VALUE);
            item.setShowDetail(true);
        } else {
            imageView.setImageResource(R.drawable.icon_text_more_normal);
            tv.setMaxLines(2);
            item.setShowDetail(false);
        }
    }

    private void clickEvent() {
        tvAddMarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action comes from the current marked flag: 0 sends mark, and any other value
                // sends unmark.
                if (bookList != null) {
                    if (bookList.getMarked() == 0) {
                        // 未收藏
                        presenter.addMark(mContext, lid, "mark");
                    } else {
                        presenter.addMark(mContext, lid, "unmark");
                    }
                }
            }
        });
    }

    private void initData(MyBookList list) {
        tvTitle.setText(list.getTitle());
        tvDesc.setText(list.getIntro());
        tvMarks.setText(list.getMarks() + "收藏");
        // A marked value of 0 puts the button in its add state.
        setMarkStatus(list.getMarked() == 0);
        tvAuthor.setText(list.getNickname());
        ImageUtil.setImageUri(mContext, imgAuthor, list.getAvatar());
    }

    /**
     * Both states use white text and differ only in label and background.
     */
    private void setMarkStatus(boolean showAddMark) {
        if (showAddMark) {
            tvAddMarks.setText("添加收藏");
            tvAddMarks.setBackgroundResource(R.drawable.btn_shape_14);
            tvAddMarks.setTextColor(Constants.COLOR_WHITE);
        } else {
            tvAddMarks.setText("取消收藏");
            tvAddMarks.setBackgroundResource(R.drawable.btn_shape_bg_gray_2);
            tvAddMarks.setTextColor(Constants.COLOR_WHITE);
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        presenter.requestBookListDetail(mContext, lid);
    }

    @Override
    public void showPage(MyBookList list) {
        this.bookList = list;
        initData(list);
        // A null book list leaves the adapter's previous rows in place.
        if (list.getList() != null) {
            adapter.replaceAll(list.getList());
        }
    }

    @Override
    public void showError(String msg) {
        showNoNet();
    }

    @Override
    public void showLoading() {
        showLoadingBar();
    }

    @Override
    public void hideLoading() {
        hideLoadingBar();
    }

    @Override
    public void markResult(boolean status, String msg) {
        // On success the local marked flag is flipped instead of refetched. For example, 0 becomes
        // 1, the button switches to its cancel state, and the tip reports that the mark was added.
        if (status) {
            bookList.setMarked(bookList.getMarked() == 0 ? 1 : 0);
            setMarkStatus(bookList.getMarked() == 0);
            Tip.show(bookList.getMarked() == 1 ? "添加收藏成功" : "取消收藏成功");
            EventBus.getDefault().post(new BookListUpdate());
        } else {
            Tip.show(msg);
        }
    }

    @Override
    public void addBookCallBack(boolean status, int position) {
        // 只更新某条数据
        if (status) {
            // Position is the adapter index that the row passed to addBookRack;
            // notifyDataSetChanged rebinds the rows so that this one shows its on-shelf state.
            adapter.getData().get(position).setIs_local(1);
            adapter.notifyDataSetChanged();
        } else {
            Tip.show("加入书架失败，请重试");
        }
    }
}
