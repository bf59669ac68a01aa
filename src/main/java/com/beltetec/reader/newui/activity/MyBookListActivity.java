/*
 * Screen that shows and edits the user's book list, with a header (title, description, edit,
 * delete and add actions) above a ListView of books. initViews registers for EventBus events,
 * builds the header and the adapter, and wires the clicks. It then fetches the list through the
 * presenter only when the intent carries neither title nor description; the result arrives in
 * showPage. Title edits and added books arrive as EventBus events on the main thread. Publishing
 * sends the header text, the current books and the accumulated removed ids to the presenter, whose
 * success callbacks show a tip and close the screen.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.MyBookList;
import com.beltetec.reader.newui.bean.event.AddBookListEvent;
import com.beltetec.reader.newui.bean.event.BookListUpdate;
import com.beltetec.reader.newui.bean.event.EditBookListDesc;
import com.beltetec.reader.newui.presenter.booklist.MyBookListPresenter;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.newui.widget.cornerdialog.CustomNewDialog;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的书单
 */
public class MyBookListActivity extends BaseActivity implements MyBookListPresenter.View {
    /**
     * Package-private so the injector class in the same package can assign it directly.
     */
    @InjectView(R.id.lv_books)
    ListView lvBooks;

    HeaderViewHolder headerViewHolder;
    QuickAdapter<MyBookList.Books> adapter;
    List<MyBookList.Books> list = new ArrayList<>();
    private MyBookListPresenter presenter;
    // Ids of books removed from the list, each prefixed with a comma
    private String deleteId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_list);
        // Must follow setContentView, because the finder looks up lv_books in the content that was
        // just set.
        ButterKnife.inject(this);
        initTitleBar("我的书单");
        setHeadRight("发布");
        // Any exception from initViews is only printed, so the screen can stay half set up without
        // crashing.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new MyBookListPresenter(mContext, this);
    }

    private void initViews() {
        // Registration happens here and is undone in onDestroy; without it the two @Subscribe
        // methods below never receive events.
        EventBus.getDefault().register(this);
        initPubliceView();
        initListView();
        initClickListener();
        String mTitle = getIntent().getStringExtra("book_list_title");
        String mDesc = getIntent().getStringExtra("book_list_desc");
        // The server is asked only when both extras are null or empty. If, for example, only a
        // title is passed, the header shows the passed values and the list starts empty until
        // books are added through events.
        if (StringUtils.isNullOrEmpty(mTitle) && StringUtils.isNullOrEmpty(mDesc)) {
            presenter.requestMyBookList(mContext);
        } else {
            headerViewHolder.tvListTitle.setText(mTitle);
            headerViewHolder.tvListDesc.setText(mDesc);

        }


    }

    private void initData(MyBookList myBookList) {
        headerViewHolder.tvListTitle.setText(myBookList.getTitle());
        headerViewHolder.tvListDesc.setText(myBookList.getIntro());
        // replaceAll discards whatever rows were showing, including books added through events
        // before the response came in.
        adapter.replaceAll(myBookList.getList());
    }

    private void initClickListener() {
        headerViewHolder.rlAddBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ids of every book currently in the adapter, in list order.
                presenter.addBook(getBookIds());
            }
        });
        headerViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        headerViewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed header text as currently shown; the edited values are applied
                // later by setEditTitleRs.
                presenter.openEditTitle(headerViewHolder.tvListTitle.getText().toString().trim(), headerViewHolder.tvListDesc.getText().toString().trim());
            }
        });
    }

    private void initListView() {
        View view = View.inflate(mContext, R.layout.view_header_my_book_list, null);
        headerViewHolder = new HeaderViewHolder(view);
        // Added with isSelectable false, so tapping the header is not treated as a list item
        // click.
        lvBooks.addHeaderView(view, null, false);

        adapter = new QuickAdapter<MyBookList.Books>(mContext, R.layout.item_my_book_list_lv) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final MyBookList.Books item) {
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setText(R.id.tv_author, item.getAuthor())
                        .setText(R.id.tv_book_detail, item.getIntro())
                        .setText(R.id.tv_category, item.getCategory())
                        .setText(R.id.tv_words, CommonUtil.getWords(item.getWords()))
                        .setImageUrl(R.id.img_cover, item.getCover())
                        .setText(R.id.tv_time, item.getMark_time());
                TextView tvDetail = helper.getView(R.id.tv_book_detail);
                // Collapsed descriptions are capped at 2 lines; expanded ones have no limit.
                tvDetail.setMaxLines(item.isShowDetail() ? Integer.MAX_VALUE : 2);
                ImageView imgMoreView = helper.getView(R.id.img_more);
                imgMoreView.setImageResource(item.isShowDetail() ? R.drawable.icon_text_more_selected : R.drawable.icon_text_more_normal);
                BookTagView bookTagView = helper.getView(R.id.view_tags);
                bookTagView.setData(item.getTags());
                helper.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.editBook(item.getBook_id(), item);
                    }
                });
                helper.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends rather than replaces: removing books 7 and then 9 gives ",7,9".
                        // The string is only sent with presenter.submit.
                        deleteId = deleteId + "," + item.getBook_id();
                        // helper.getPosition is the row's position in the adapter data, so only
                        // that entry is removed from what is shown.
                        adapter.remove(helper.getPosition());

                    }
                });
                helper.setOnClickListener(R.id.tv_book_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles both the views and the item's flag, so the state survives row
                        // reuse because convert reads the flag.
                        showOrHideDetail((TextView) helper.getView(R.id.tv_book_detail), (ImageView) helper.getView(R.id.img_more), item);
                    }
                });
                helper.setOnClickListener(R.id.img_more, new View.OnClickListener() {
                    @RequiresApi(api = 16)
                    @Override
                    public void onClick(View v) {
                        showOrHideDetail((TextView) helper.getView(R.id.tv_book_detail), (ImageView) helper.getView(R.id.img_more), item);
                    }
                });
                helper.setOnClickListener(R.id.rl_book, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openBookDetail(item.getBook_id());
                    }
                });
            }

        };
        lvBooks.setAdapter(adapter);
    }

    /**
     * Flips the item's showDetail flag and brings the row's text line limit and icon in line with
     * the new value.
     */
    private void showOrHideDetail(TextView tvBookDetail, ImageView imgMore, MyBookList.Books item) {
        if (!item.isShowDetail()) {
            imgMore.setImageResource(R.drawable.icon_text_more_selected);
            tvBookDetail.setMaxLines(Integer.MAX_VALUE);
            item.setShowDetail(true);
        } else {
            imgMore.setImageResource(R.drawable.icon_text_more_normal);
            tvBookDetail.setMaxLines(2);
            item.setShowDetail(false);
        }
    }

    private List<String> getBookIds() {
        List<String> ids = new ArrayList<>();
        List<MyBookList.Books> mList = adapter.getData();
        for (MyBookList.Books book : mList) {
            ids.add(book.getBook_id());
        }
        return ids;
    }

    /**
     * Only confirming the dialog calls delBookList; on success deleteAllSuccess closes the screen.
     */
    private void showDeleteDialog() {
        CustomNewDialog dialog = new CustomNewDialog(mContext);
        dialog.show();
        dialog.setMsg("是否删除书单");
        dialog.setBaseDialogListener(new CustomNewDialog.BaseDialogListener() {
            @Override
            public void ok(Object extra) {
                presenter.delBookList(mContext);
            }
        });
    }

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        // The count covers only rows currently in the adapter. For example, 4 books shows a notice
        // with only an OK button, while 5 or more submits.
        if (adapter.getData().size() < 5) {
            CustomNewDialog dialog = new CustomNewDialog(mContext);
            dialog.show();
            dialog.setMsg("书单里必须有5本书籍才可以发布");
            dialog.setOkMsg("确定");
            dialog.setCancelVisible(false);
        } else {
            // Unlike the edit action, the title and description are sent untrimmed, together with
            // the removed ids gathered since the last clear.
            presenter.submit(mContext, headerViewHolder.tvListTitle.getText().toString(), headerViewHolder.tvListDesc.getText().toString(), adapter.getData(), deleteId);
        }
    }

    /**
     * Delivered on the main thread, so the header views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEditTitleRs(EditBookListDesc event) {
        headerViewHolder.tvListTitle.setText(event.getTitle());
        headerViewHolder.tvListDesc.setText(event.getDesc());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editBook(AddBookListEvent event) {
        event.getBookList().setEdit(true);
        List<String> mTag = new ArrayList<>();
        for (BookTag mBookTag : event.getBookList().getTagList()) {
            mTag.add(mBookTag.getName());
        }
        event.getBookList().setTags(mTag);
        event.getBookList().setMark_time(DateUtil.getlong2String(System.currentTimeMillis()));
        adapter.addToTop(event.getBookList());
    }

    @Override
    public void submitSuccess() {
        Tip.show("发布成功");
        // Other subscribers of BookListUpdate are told the list changed before this screen closes.
        EventBus.getDefault().post(new BookListUpdate());
        finish();
    }

    @Override
    public void deleteAllSuccess() {
        Tip.show("书单删除成功");
        EventBus.getDefault().post(new BookListUpdate());
        finish();
    }

    @Override
    public void deleteSuccess() {
        Tip.show("书籍删除成功！");
        // Clears the accumulated ids, then closes without posting BookListUpdate, unlike the other
        // two success callbacks.
        deleteId = "";
        finish();
    }

    @Override
    public void submitError(String msg) {
        Tip.show(msg);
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
    public void showPage(MyBookList pageData) {
        initData(pageData);
    }

    @Override
    public void showError(String error) {
        // The error text is ignored; the no-network view is shown, and its reload leads to
        // onReloadData.
        showNoNet();
    }

    @Override
    public void showNoData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Reload always fetches from the presenter, even when the screen was opened with title and
        // description extras.
        presenter.requestMyBookList(mContext);
    }

    /**
     * Holds the header's views; its constructor fills them from the inflated header view through
     * the matching injector.
     */
    class HeaderViewHolder {
        @InjectView(R.id.ll_title)
        LinearLayout llTitle;
        @InjectView(R.id.img_delete)
        ImageView imgDelete;
        @InjectView(R.id.img_edit)
        ImageView imgEdit;
        @InjectView(R.id.rl_add_book)
        RelativeLayout rlAddBook;
        @InjectView(R.id.tv_list_title)
        TextView tvListTitle;
        @InjectView(R.id.tv_list_desc)
        TextView tvListDesc;

        public HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
