/*
 * Shows one book's detail screen. onCreate reads the book id from the launch intent, binds views,
 * builds the comment and chapter adapters, hands the id to BookDetailPresenter and calls
 * initialize. The presenter calls back into showPage, which fills the header, description,
 * galleries, comments, price badges and chapter list. showPage also stores the Book that most
 * click handlers later pass back to the presenter. Comment updates and bookshelf additions arrive
 * as EventBus events on the main thread between initContent and onDestroy, and scrolling fades a
 * black title bar in over the header.
 */
package com.beltetec.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.event.AddRackEvent;
import com.beltetec.reader.newui.bean.event.CommentUpdate;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.newui.widget.cornerdialog.CustomDialog;
import com.beltetec.reader.ui.presenter.book.BookDetailPresenter;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.ui.widget.ObservableScrollView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.ShareUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.beltetec.reader.newui.activity.BookDirsActivity;

public class BookDetailActivity extends BaseActivity implements BookDetailPresenter.View {
    /**
     * Intent extra key for the book id. The value is trimmed in initContent before it reaches the
     * presenter.
     */
    public static final String EXTRA_BOOK_ID = "bookid";
    /**
     * Intent extra key for a boolean passed to the presenter; onCreate reads it as false when it
     * is absent.
     */
    public static final String FROM_SEARCH = "fromSearch";
    @InjectView(R.id.ll_read)
    LinearLayout ll_read;
    @InjectView(R.id.ll_add_bookrack)
    LinearLayout ll_add_bookrack;
    @InjectView(R.id.tv_read)
    TextView tv_read;
    @InjectView(R.id.tv_add_rack)
    ImageView tv_add_rack;
    @InjectView(R.id.tv_book_detail_all)
    TextView tvBookDetailAll;
    @InjectView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @InjectView(R.id.iv_search)
    ImageView ivSearch;
    @InjectView(R.id.lv_book_comment)
    NoScrollListView lvBookComment;
    @InjectView(R.id.ll_book_detail)
    LinearLayout llBookDetail;
    @InjectView(R.id.ll_detail_head)
    LinearLayout ll_detail_head;
    @InjectView(R.id.rl_alpha_head)
    RelativeLayout rl_alpha_head;
    @InjectView(R.id.sv_content)
    ObservableScrollView svContent;
    @InjectView(R.id.ll_more_comment)
    LinearLayout ll_more_comment;
    @InjectView(R.id.ll_comment)
    LinearLayout ll_comment;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.tv_source)
    TextView tvSource;
    @InjectView(R.id.img_feedback)
    ImageView imgFeedback;
    @InjectView(R.id.book_author_img)
    ImageView bookAuthorImg;
    @InjectView(R.id.pv_poseter)
    PosterView pv_poseter;
    @InjectView(R.id.author_search)
    RelativeLayout author_search;
    @InjectView(R.id.no_commant_page)
    RelativeLayout no_commant_page;
    @InjectView(R.id.tv_chapter_title)
    TextView tv_chapter_title;
    @InjectView(R.id.tv_chapter_last_update_time)
    TextView tvChapterLastUpdateTime;
    @InjectView(R.id.book_author_2)
    TextView book_author_2;
    /**
     * Set by this class's members injector, which also runs the BaseActivity member injection,
     * rather than in onCreate.
     */
    @Inject
    BookSelectRendererAdapterFactory adapterFactory1;
    /**
     * Null until the first showPage call stores the page's book; the share button checks for this
     * before sharing.
     */
    Book book;
    /**
     * Trimmed id from the launch intent. It is set in initContent, which runs before
     * presenter.setBookid in onCreate.
     */
    String bookid;
    /**
     * Holder for the views inside llBookDetail. It is created in initContent before
     * initDirListView uses its chapter list.
     */
    ViewHolderBook viewHolderBook;
    private Activity mActivity;
    private CustomDialog dialog;
    /**
     * The expanded or collapsed state of this screen's description. It starts collapsed, as the
     * description's 4-line limit in the layout does.
     */
    private int mState = 1;
    /**
     * The two values mState moves between in onMoreContentClicked.
     */
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private QuickAdapter<Comment> commentAdapter;
    private QuickAdapter<Dir> dirAdapter;
    /**
     * Header shown in the comment list when there are no comments; tapping it opens the full
     * comment list through the presenter.
     */
    private View emptyView;

    /**
     * Builds an intent without the search flag, which onCreate then reads as false.
     */
    public static Intent getLaunchIntent(Context activityContext, String bookid) {
        return new Intent(activityContext, BookDetailActivity.class).putExtra(EXTRA_BOOK_ID, bookid);
    }

    /**
     * Same as the shorter overload, but also records whether the screen was opened from search.
     */
    public static Intent getLaunchIntent(Context activityContext, String bookid, boolean fromSearch) {
        Intent intent = new Intent(activityContext, BookDetailActivity.class);
        intent.putExtra(FROM_SEARCH, fromSearch);
        intent.putExtra(EXTRA_BOOK_ID, bookid);
        return intent;
    }

    /**
     * Created in bindPresenter with the activity's context; onCreate calls it directly, so it must
     * already exist by then.
     */
    BookDetailPresenter presenter;
    /**
     * The gallery row being filled by initBookView; each call reassigns it.
     */
    LinearLayout mGallery;
    private LayoutInflater mInflater;

    /**
     * Order matters here. Views must be injected before initContent touches them. initContent sets
     * bookid and the holder before the presenter receives the id. Both adapters must exist before
     * initialize can lead to showPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.inject(this);
        mActivity = this;
        initPubliceView(0);
        initContent();
        initCommentListView();
        presenter.setView(this);
        presenter.setBookid(bookid);
        presenter.setFromSearch(getIntent().getBooleanExtra(FROM_SEARCH, false));
        presenter.initialize();
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        // Builds the presenter after the base class's own binding step.
        presenter = new BookDetailPresenter(mContext);
    }

    @Override
    public void setStatusBar(int statusBarColor) {
        // Always passes 0 to the base implementation, whatever color is requested.
        super.setStatusBar(0);
    }

    /**
     * Registers with EventBus here, paired with the unregister in onDestroy. Turns the search icon
     * into a share button that does nothing until a book has loaded.
     */
    private void initContent() {
        EventBus.getDefault().register(this);
        bookid = CommonUtil.trim(getIntent().getStringExtra(EXTRA_BOOK_ID));

        viewHolderBook = new ViewHolderBook(llBookDetail, this);
        ivSearch.setImageResource(R.drawable.icon_book_share);
        ivSearch.setVisibility(View.VISIBLE);
        // Inflated without a parent because refreshCommend attaches it later as a list header.
        emptyView = getLayoutInflater().inflate(R.layout.empty_comment_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCommentMoreClicked(bookid, false);
            }
        });
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (book != null) {
                    shareClick(book);
                }
            }
        });
        initDirListView();
        tvHeadTitle.setVisibility(View.GONE);
        // Applies font style 1 to the title and read label and style 2 to the description and
        // comment texts. The empty view and the more-comments row must already exist, because
        // their child views are looked up here.
        FontUtil.setTypeface(1, tvHeadTitle, tv_read);
        FontUtil.setTypeface(2, tvBookDetailAll, tvCommentCount,
                (TextView) emptyView.findViewById(R.id.tv_message), (TextView) ll_more_comment.findViewById(R.id.tv_comment_more));
        // Sets up the title-bar fade, which measures ll_detail_head now, before any book data is
        // shown.
        scroller();
    }


    /**
     * Each comment row shows the user name, the creation time as year-month-day, the text and the
     * avatar. The boy-head drawable is used both while loading and on failure, and the name color
     * follows the comment's vip value.
     */
    private void initCommentListView() {
        commentAdapter = new QuickAdapter<Comment>(mContext, R.layout.item_book_comment) {
            @Override
            protected void convert(BaseAdapterHelper helper, Comment item) {
                helper.setText(R.id.tv_user_name, item.getUser_name())
                        .setText(R.id.tv_time, StringUtils.getDataFormatStr(item.getCreate_time(), "yyyy-MM-dd"))
                        .setText(R.id.tv_content, item.getContent())
                        .setImageUrl(R.id.img_user_cover, item.getAvatar(), R.drawable.icon_boy_head, R.drawable.icon_boy_head);

                CommonUtil.setNickNameColor((TextView) helper.getView(R.id.tv_user_name), item.getVip());
            }
        };
        lvBookComment.setAdapter(commentAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.author_search)
    void onAuthorSearchClicked(View view) {
        // Uses the author text currently on screen, which showPage fills; before that, it is
        // whatever the layout holds.
        String author = book_author_2.getText().toString();
        presenter.onAuthorSearchClicked(author);
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.tv_id_vip)
    void onVipClicked(View view) {
    }

    @OnClick(R.id.tv_shared_gift)
    void onSharedGift(View view) {
        shareGiftClick(book);
    }
    @OnClick(R.id.ll_more_comment)
    void onCommentMoreClicked(View view) {
        presenter.onCommentMoreClicked(bookid, false);
    }
    @OnClick(R.id.rl_book_dir)
    void onBookDirClicked(View view) {
        // Passes 0 as the presenter's second argument, where the download button passes 1.
        presenter.onBookDirClicked(book, 0);
    }
    @OnClick(R.id.ll_download_book)
    void onDownLoad(View view) {
        // A book flagged as special price (value 1) gets a tip instead of the directory call with
        // mode 1.
        if (book.getIs_special_price() == 1) {
            Tip.show(getResources().getString(R.string.down_load_tips));
        } else {
            presenter.onBookDirClicked(book, 1);
        }
    }

    @OnClick(R.id.tv_comment)
    void onSendCommentClicked(View view) {
        // Opens commenting through the presenter with true as its flag.
        presenter.onCommentClicked(bookid, true);
    }

    @OnClick(R.id.ll_read)
    void onReadClicked(View view) {
        presenter.onReadClicked(book);
    }

    @OnClick(R.id.iv_cover)
    void onCoverClicked(View view) {
        // Tapping the cover starts reading exactly like the read button.
        presenter.onReadClicked(book);
    }


    @OnClick(R.id.rl_content)
    void onMoreContentClicked(View view) {
        // Example: from state 1 the description gets Integer.MAX_VALUE lines and state 2; the next
        // click restores 4 lines and state 1. Any other mState value changes nothing.
        if (mState == SHRINK_UP_STATE) { //如果是收缩状态
            viewHolderBook.tvBookDetailAll.setMaxLines(Integer.MAX_VALUE);
            mState = SPREAD_STATE;
        } else if (mState == SPREAD_STATE) {
            viewHolderBook.tvBookDetailAll.setMaxLines(4);
            mState = SHRINK_UP_STATE;
        }
    }

    /**
     * Delivered on the main thread, so refreshCommend can change list and visibility state
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentUpdate comment) {
        refreshCommend(comment.getComments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRackEvent(AddRackEvent addRackEvent) {
        // Any posted AddRackEvent runs the same success handling as a direct add.
        addBookCallback();
    }

    @OnClick(R.id.ll_add_bookrack)
    void onAddBookrackClicked(View view) {
        // is_local "1" shows a tip that the book is already on the shelf, and "0" asks the
        // presenter to add it. Any other value does nothing.
        if (book.getIs_local().equals("1")) {
            Tip.show("已在书架");
        } else if (book.getIs_local().equals("0")) {
            presenter.addBookRack(mContext, book);
        }
    }

    @OnClick(R.id.img_feedback)
    void onFeedBackClicked(View view) {
        presenter.onFeedBackClicked();
    }

    @Override
    protected List<Object> getModules() {
        // Returns a new list on each call, with the book module first and then the user module.
        LinkedList<Object> modules = new LinkedList<>();

        modules.add(new BookUIModule());
        modules.add(new UserUIModule());

        return modules;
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
    public void onReloadData() {
        // After the base class's reload handling, asks the presenter to load the page again.
        super.onReloadData();
        presenter.initialize();
    }

    @Override
    public void showEmptyCase() {
    }

    /**
     * Type 1 fills id_gallery_1 and type 2 fills id_gallery_2. The row is emptied first, so
     * repeated calls do not stack items. Each item shows a cover, name and author, and clicking
     * the cover opens that book's detail through the presenter.
     */
    private void initBookView(List<Book> book, int type) {
        mInflater = LayoutInflater.from(this);
        if (type == 1) {
            mGallery = (LinearLayout) findViewById(R.id.id_gallery_1);
        }
        if (type == 2) {
            mGallery = (LinearLayout) findViewById(R.id.id_gallery_2);
        }
        mGallery.removeAllViews();
        for (int i = 0; i < book.size(); i++) {
            // Copied into a final local so each click listener keeps its own loop position.
            final int index = i;
            View view = mInflater.inflate(
                    R.layout.activity_index_gallery_item, mGallery, false);
            final ImageView img = (ImageView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            ImageUtil.setImageUri(mActivity, img, book.get(i).getCover(), R.drawable.bg_book_category, R.drawable.bg_book_category);
            TextView txt = (TextView) view
                    .findViewById(R.id.id_index_gallery_item_text);
            txt.setText(book.get(i).getBook_name());

            TextView item_text_author = (TextView) view
                    .findViewById(R.id.item_text_author);
            item_text_author.setText(book.get(i).getAuthor());
            mGallery.addView(view);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.openBookDetail(book.get(index).getBook_id());
                }
            });
        }
    }

    @Override
    public void showPage(BookDetailPage bookDetailPage) throws Exception {
        hideNoNet();
        // Page comments are applied only while the adapter is still empty, so a reload does not
        // replace a list already updated by a CommentUpdate event.
        if (bookDetailPage.getBook().getComment() != null && bookDetailPage.getBook().getComment().getComments() != null && commentAdapter.getData().size() == 0) {
            refreshCommend(bookDetailPage.getBook().getComment().getComments());
        }
        initBookView(bookDetailPage.getCategory_books(), 1);
        initBookView(bookDetailPage.getRec_books(), 2);
        // The galleries above are built from the page's lists before the book field is replaced.
        book = bookDetailPage.getBook();
        ImageUtil.setImageUri(mActivity, viewHolderBook.ivCover, book.getCover());
        ImageUtil.setImageUri(mActivity, viewHolderBook.iv_detail_head_bg, book.getType_image(), R.drawable.bg_book_category, R.drawable.bg_book_category);
        viewHolderBook.tvBookName.setText(book.getBook_name());
        tvHeadTitle.setText(book.getBook_name());
        viewHolderBook.tvBookAuthor.setText(book.getAuthor());
        viewHolderBook.tv_book_type.setText(" | " + book.getType_name());
        viewHolderBook.tv_book_words.setText(CommonUtil.getWords(book.getWords()));
        viewHolderBook.tvBookDetailAll.setText(String.format(getString(R.string.content), book.getDetail()));
        book_author_2.setText(book.getAuthor());
        ImageUtil.setImageUri(mActivity, bookAuthorImg, book.getAvatar());
        book.getNewest_chapter();
        tv_chapter_title.setText(book.getNewest_chapter());
        tvCommentCount.setText(String.format(getString(R.string.comment_count), book.getComment().getCount()));
        tvCommentCount.invalidate();
        // end_type 0 marks the book finished with no update time, and 1 marks it ongoing and shows
        // minutes since its update. Other values leave both texts unchanged. A non-numeric value
        // throws out of showPage, which is declared to throw.
        int end_type = Integer.valueOf(book.getEnd_type());
        if (end_type == 0) {
            tvChapterLastUpdateTime.setText("");
            viewHolderBook.tv_book_progress.setText(" | 完结");
        } else if (end_type == 1) {
            tvChapterLastUpdateTime.setText(calLeadTime(book.getUpdate_time()) + "分钟前更新");
            viewHolderBook.tv_book_progress.setText(" | 连载");
        }
        tvSource.setText(book.getSource());
        // is_local 0 shows the add button and 1 switches its icon to the on-shelf image; a null
        // value skips both.
        if (book.getIs_local() != null) {
            int is_local = Integer.valueOf(book.getIs_local());
            if (is_local == 0) {
                ll_add_bookrack.setVisibility(View.VISIBLE);
            } else if (is_local == 1) {
                tv_add_rack.setImageResource(R.drawable.on_boorack);
            }
        }
        setADData(bookDetailPage.getTop_banner());
        // Example: special flag 0 with price "5" or null hides the badge. Price "0" shows the free
        // icon and relabels the share-gift button whatever the special flag is. Special flag 1
        // with any other price shows the special-price icon.
        if (book.getIs_special_price() != 1 && (book.getPrice() == null || !book.getPrice().equals("0"))) {
            viewHolderBook.ivSpecialPrice.setVisibility(View.GONE);
        } else {
            viewHolderBook.ivSpecialPrice.setVisibility(View.VISIBLE);
            if (book.getPrice() != null && book.getPrice().equals("0")) {
                viewHolderBook.ivSpecialPrice.setImageResource(R.drawable.free_icon);
                viewHolderBook.tvSharedGift.setText("免费畅读");
                viewHolderBook.tvSharedGift.setBackgroundResource(R.drawable.btn_shape_book_baoyue);
            } else if (book.getIs_special_price() == 1) {
                viewHolderBook.ivSpecialPrice.setImageResource(R.drawable.special_price_icon);
            }
        }
        // Fills the chapter list; reportUserEvent then fires at most once per activity instance.
        dirAdapter.replaceAll(book.getChapter_list());
        reportUserEvent();
    }

    /**
     * An empty list shows the empty header and the no-comment page and hides the comment block; a
     * non-empty list removes the header and shows the block. In both cases the adapter's data is
     * replaced by the list.
     */
    public void refreshCommend(List<Comment> list) {
        if (list.size() == 0) {
            lvBookComment.addHeaderView(emptyView);
            no_commant_page.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.GONE);
        } else {
            lvBookComment.removeHeaderView(emptyView);
            no_commant_page.setVisibility(View.GONE);
            ll_comment.setVisibility(View.VISIBLE);
        }
        commentAdapter.replaceAll(list);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent is told about each resume, paired with the pause call below, so its
        // session tracking covers this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Treats updateTime as epoch milliseconds and returns whole elapsed minutes as text. Example:
     * an update 150000 ms ago gives 150000 / 60000 = 2, so "2".
     */
    public String calLeadTime(String updateTime) {
        Long curTime = System.currentTimeMillis();
        String leadTime;
        try {
            leadTime = "" + ((curTime - Long.valueOf(updateTime)) / (1000 * 60));
        } catch (Exception e) {
            leadTime = "" + ((int) (Math.random() * 10) + 1);
        }
        return leadTime;
    }

    @Override
    public void addBookCallback() {
        T.showShort(this, "加入书架成功！");
        // Marks the held book as on the shelf, so a later tap on the add button shows the tip
        // instead of adding it again.
        book.setIs_local("1");
        tv_add_rack.setImageResource(R.drawable.on_boorack);
    }

    @Override
    public void addPraiseCallback() {

    }

    /**
     * Holds the book-information views, bound from inside the view given to the constructor rather
     * than from the whole activity.
     */
    static class ViewHolderBook {
        @InjectView(R.id.iv_cover)
        ImageView ivCover;
        @InjectView(R.id.tv_book_name)
        TextView tvBookName;
        @InjectView(R.id.tv_book_author)
        TextView tvBookAuthor;
        @InjectView(R.id.tv_book_type)
        TextView tv_book_type;
        @InjectView(R.id.tv_book_progress)
        TextView tv_book_progress;
        @InjectView(R.id.tv_vip)
        TextView tv_vip;
        @InjectView(R.id.iv_id_vip)
        ImageView iv_id_vip;
        @InjectView(R.id.tv_book_words)
        TextView tv_book_words;
        @InjectView(R.id.rl_book_dir)
        RelativeLayout rlBookDir;
        @InjectView(R.id.tv_title_catalog)
        TextView tvTitleCatalog;
        @InjectView(R.id.tv_chapter_count)
        TextView tvChapterCount;
        @InjectView(R.id.tv_book_detail_all)
        TextView tvBookDetailAll;
        @InjectView(R.id.tv_shared_gift)
        TextView tvSharedGift;
        @InjectView(R.id.iv_special_price)
        ImageView ivSpecialPrice;
        @InjectView(R.id.lv_book_dir)
        NoScrollListView lv_book_dir;
        @InjectView(R.id.iv_detail_head_bg)
        ImageView iv_detail_head_bg;
        @InjectView(R.id.tv_id_vip)
        TextView tv_id_vip;

        ViewHolderBook(View view, Activity activity) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Each chapter row shows its name and always makes tv_ffree visible. Tapping a row goes
     * through enterReaderBook.
     */
    private void initDirListView() {
        dirAdapter = new QuickAdapter<Dir>(mContext, R.layout.item_book_bookmark) {
            @Override
            protected void convert(BaseAdapterHelper helper, Dir item) {
                helper.setText(R.id.tv_chapter, item.getPname());
                helper.setVisible(R.id.tv_ffree, true);
            }
        };
        viewHolderBook.lv_book_dir.setAdapter(dirAdapter);
        viewHolderBook.lv_book_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                enterReaderBook(position);
            }
        });
    }

    /**
     * List positions start at 0, but the presenter gets a one-based chapter number: position 0
     * opens chapter 1.
     */
    public void enterReaderBook(int position) {
        presenter.jumpChapterRead(book, position + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share API first so share callbacks complete. Reading then
        // starts only when the returned code matches the directory screen's read code.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        if (resultCode == BookDirsActivity.RESULT_CODE_READ) {
            presenter.onReadClicked(book);
        }
    }

    /**
     * Builds a two-button confirm dialog. The positive button dismisses it and adds the current
     * book to the shelf; the negative one only dismisses it. The width is set before show.
     */
    private void showDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder
                .setTitle("提示")
                .setMessage("是否加入书架？")
                .setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                presenter.addBookRack(mContext, book);
                            }
                        });
        dialog = customBuilder.create();
        setDialogHeight();
        dialog.show();
    }

    /**
     * Despite its name, this sets the width to 80% of the display width; for example, 1080 px
     * gives 864.
     */
    private void setDialogHeight() {
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay(); //获取宽高
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(params);
    }

    private void scroller() {
        // measure(0, 0) passes unspecified specs, which gives the header's natural height even
        // before layout. The fade range is that height minus 53dp; for example, a 400 px header at
        // density 2 gives 400 - 106 = 294.
        ll_detail_head.measure(0, 0);
        int top = DensityUtils.dp2px(BookDetailActivity.this, 53);
        int headHeight = ll_detail_head.getMeasuredHeight();
        final int height = headHeight - top;
        svContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // With a range of 294, y 147 gives scale 0.5 and alpha 255 × 0.5 × 0.8 = 102. Past
                // 294 the bar turns opaque, the header hides and the title shows. If the range is
                // 0 or less, any positive scroll goes straight to the opaque branch.
                if (y <= 0) {
                    rl_alpha_head.setBackgroundColor(Color.argb((int) 0, 0, 0, 0));
                } else if (y > 0 && y <= height) {
                    float scale = (float) y / height;
                    float alpha = 255 * scale * 0.8f;
                    rl_alpha_head.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
                    tvHeadTitle.setVisibility(View.GONE);
                    ll_detail_head.setVisibility(View.VISIBLE);
                } else {
                    rl_alpha_head.setBackgroundColor(Color.argb((int) 255, 0, 0, 0));
                    tvHeadTitle.setVisibility(View.VISIBLE);
                    ll_detail_head.setVisibility(View.GONE);
                }
            }
        });
    }

    public void shareClick(Book book) {
        // The shared link carries the book id; the title is the book name, and the description is
        // the book detail after a fixed phrase, with the cover as image.
        String url = "http://share.example/book.php?id=" + book.getBook_id() + "&agt=";
        ShareUtil.share(mActivity, url, book.getBook_name(), "好书推荐。" + book.getDetail(), book.getCover(), null);
    }

    public void shareGiftClick(Book book) {
        // The link carries the book id, two user ids from CommonUtil and AppUtils, and a signature
        // that StringUtils computes from the book id; the title and description are fixed texts.
        String url = "http://gift.example/tssharebook/index.php?bookId=" + book.getBook_id() + "&uid=" + CommonUtil.getUID(mActivity) + "&uuid="
                + AppUtils.getUID(mActivity) + "&sign=" + StringUtils.getShareBookSign(mActivity, book.getBook_id());
        String desc = "悟空小说，万册书籍免费看，只需要6名好友帮忙，即可免费阅读书籍";
        String title = "我要免费看一本书，帮我点一下";
        ShareUtil.share(mActivity, url, title, desc, book.getCover(), null);
    }

    private void setADData(List<Poster> list) {
        // A null or empty poster list hides the banner; otherwise the banner is initialized before
        // it is made visible.
        if (list != null && list.size() > 0) {
            pv_poseter.initialize(list);
            pv_poseter.setVisibility(View.VISIBLE);
        } else {
            pv_poseter.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps reportUserEvent to a single send per activity instance, even though showPage can run
     * again after a reload.
     */
    private boolean isReport = false;
    public void reportUserEvent() {
        if (!isReport) {
            isReport = true;
            // Sends the event with the book's id and name as key=value pairs joined by a comma.
            CommonUtil.reportSingleEvent(mActivity, 14, 2, "书籍详情", "bookid" + "=" + book.getBook_id() + "," + "bookName" + "=" + book.getBook_name());
        }
    }

}
