/*
 * Runs the book-reading screen. onCreate goes fullscreen, injects views, registers with EventBus
 * and wires the finish-page touch and click handlers. It then calls initRead, which takes a Book
 * from the intent, sets up the shared ReaderEngine singleton inside flReadWidget, and starts
 * reading through the presenter. Engine events come back through one listener, which either asks
 * the presenter to load, cache or buy chapters or drives the end-of-book page that slides over the
 * reader. Chapter state lives in the ChapterCache.CACHE singleton, which initRead clears before
 * each book is opened.
 */
package com.beltetec.reader.newui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.AbReadStateChangeListener;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.OnReadStateChangeListener;
import com.selvobex.reader.core.client.ProgressDialog;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.event.AddRackEvent;
import com.beltetec.reader.newui.bean.event.ReaderReFresh;
import com.beltetec.reader.newui.presenter.book.ReadBookPresenter;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.BookRactDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 新阅读
 *
 */
public class ReadBookActivity2 extends BaseActivity implements ReadBookPresenter.View {
    /**
     * All fields down to lvBooks are filled by ReadBookActivity2$$ViewInjector during
     * ButterKnife.inject in onCreate. They are null before that call.
     */
    @InjectView(R.id.flReadWidget)
    RelativeLayout flReadWidget;

    //封面页
    @InjectView(R.id.ll_first_page)
    LinearLayout llFirstPage;

    //尾页
    @InjectView(R.id.rl_finish_page)
    RelativeLayout rlFinishPage;
    /**
     * 推荐布局
     */
    @InjectView(R.id.sv_content)
    ScrollView sv_content;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.tv_back_rack)
    TextView tvBackRack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_tips1)
    TextView tvTips1;
    @InjectView(R.id.tv_tips2)
    TextView tvTips2;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.img_guide_paging)
    ImageView imgGuidePaging;
    @InjectView(R.id.img_guide_paging2)
    ImageView imgGuidePaging2;
    /**
     * Lists the author's other books on the end page; it is filled by showAuthorBooks.
     */
    @InjectView(R.id.lv_books)
    NoScrollListView lvBooks;

    /**
     * Set to this activity in onCreate before initListView and initRead, which use it for the
     * adapter and SPUtils.
     */
    private Context mContext;
    /**
     * True when no show animation of the end page is running. onLastPage starts LastPage(true)
     * only while this is true. It is restored when that animation ends or when the page is hidden,
     * so repeated last-page callbacks during the 500 ms slide do not stack animations.
     */
    private boolean animFinish = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while reading. LastPage(true) clears this flag and LastPage(false)
        // and onNewIntent add it back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_reader2);
        ButterKnife.inject(this);
        mContext = this;
        // BootStrap.context is a static field, so it ends up pointing at whichever reader activity
        // last ran onCreate.
        BootStrap.context = this;
        // Needed for refreshUI to receive ReaderReFresh events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Listeners and the list adapter are set up before initRead, which may finish the activity
        // straight away when the intent has no book.
        touchEvent();
        FontUtil.setTypeface(1, tvBackRack, tvComment, tvTitle);
        FontUtil.setTypeface(2, tvTips1, tvTips2);
        initListView();
        initRead(getIntent());

    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        // The activity is passed both as the context and as the presenter's View callback.
        // initBook calls presenter, so this must have run before initRead.
        presenter = new ReadBookPresenter(this, this);
    }

    /**
     * Reuses this instance for a newly requested book. It hides the end page, restores fullscreen
     * (LastPage(true) may have cleared it), closes the engine's current session and then repeats
     * the full initRead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rlFinishPage.setVisibility(View.GONE);
        ReaderEngine.getInstance().onFinish();
        initRead(intent);
    }

    /**
     * Matches the status bar colour to the reading background. It is called when reading starts
     * and after the engine's updateTheme.
     */
    private void updateStatusBar() {
        if (Setting.INSTANCE.isNightModel()) {
            setStatusBar(Constants.COLOR_BG_READ_NIGHT);
        } else {
            setStatusBar(Constants.COLOR_BG_READ_DAY);
        }
    }


    /**
     * With no book, finish() takes the plain super.finish path, because its add-to-rack dialog
     * requires book to be non-null.
     */
    private void initRead(Intent intent) {
        ChapterCache.CACHE.onDestory();
        initBook(intent);
        if (book == null) {
            finish();
            return;
        }
        initReaderEngine();
        startReader();
    }


    private void initBook(Intent intent) {
        // A missing "book" extra leaves book null, which initRead turns into finish(). A missing
        // "chapter" extra gives -1, which is handed to the presenter as is.
        book = (Book) intent.getSerializableExtra("book");
        if (book == null) {
            Tip.show("书籍打开失败，请重试");
        } else {
            chapter = intent.getIntExtra("chapter", -1);
            presenter.setBook(book);
            presenter.setChapter(chapter);
            ChapterCache.CACHE.onDestory();
            ChapterCache.CACHE.setBook(book);

        }

    }

    private void initReaderEngine() {
        // The page-turn animation type comes from SPUtils key "page_anim_type", defaulting to 1.
        // The stored value must be an Integer or the cast fails.
        ReaderEngine.getInstance().onCreate(this, flReadWidget,
                (Integer) SPUtils.get(mContext, "page_anim_type", 1)).setOnReadListener(new AbReadStateChangeListener() {

            @Override
            public void onLoadChapterFailure(int currentIndex, String msg) {
                // A chapter that fails to load is requested again through the same presenter call
                // used for preloading.
                presenter.cacheChapterById(currentIndex);
            }

            @Override
            public void onLastPage() {
                // Only the first onLastPage while no show animation is running opens the end page;
                // later calls are dropped until animFinish is reset.
                if (animFinish) {
                    animFinish = false;
                    LastPage(true);
                }
            }

            @Override
            public void onFirstPage() {
                Tip.show("当前已是第一页");
            }

            @Override
            public void onJumpToChapter(int currentIndex) {
                // The branch is chosen from the cache's current index, not from the argument. For
                // example, with 10 chapters and a current index of 10 it takes onLastPage; with 0
                // it shows the first-page tip; otherwise it opens currentIndex.
                if (ChapterCache.CACHE.getCurrentIndex() < 1) {
                    onFirstPage();
                } else if (ChapterCache.CACHE.getCurrentIndex() >= ChapterCache.CACHE.size()) {
                    onLastPage();
                } else {
                    jumpChapterWhere(currentIndex);
                }
            }

            @Override
            public void onLoadingChapter(int unreadChapterId) {
                //章节跳转，下载
                presenter.loadingChapter(unreadChapterId);
            }

            @Override
            public void onAction(OnReadStateChangeListener.ReaderAction action) {
                doAction(action);
            }

            @Override
            public void onBuyChapter(int unreadChapterId) {
                presenter.onBuyChapter(unreadChapterId);
            }

            @Override
            public void cacheChapter(int index) {
                //预加载章节
                presenter.cacheChapterById(index);
            }

            @Override
            public void jumpChapterWhere(int index) {
                ReaderEngine.getInstance().openChapter(index);
            }

            @Override
            public void shareCallback(final Book book, int currentIndex) {
                // Passes the activity's own book, not the book parameter, to the base
                // implementation.
                super.shareCallback(ReadBookActivity2.this.book, currentIndex);
            }

            @Override
            public void updateTheme() {
                super.updateTheme();
                // Runs after the engine applies its theme so the status bar follows the new night
                // or day mode.
                updateStatusBar();
            }
        });
    }


    private void startReader() {
        // Starts the presenter's load, reports the reading event, stamps the book on the rack and
        // sets the status bar colour; updataBookRack needs book to be non-null, which initRead
        // guarantees.
        presenter.startReader();
        presenter.reportUserEvent();
        updataBookRack();
        updateStatusBar();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ReaderEngine.getInstance().onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The engine is paused before super.onPause, while the activity is still in its resumed
        // state.
        ReaderEngine.getInstance().onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        // is_local is parsed as an int, so a non-numeric value throws NumberFormatException. A
        // value of 0 opens the add-to-rack dialog instead of closing. ReaderEngine.onFinish runs
        // on both paths, including when the dialog is only being shown.
        if (book != null && Integer.parseInt(book.getIs_local()) == 0) {
            showDialog();
        } else {
            super.finish();
        }
        ReaderEngine.getInstance().onFinish();
    }

    private void showDialog() {
        // Both buttons close through ReadBookActivity2.super.finish, which bypasses the overridden
        // finish so the dialog is not shown a second time.
        BookRactDialog dialog = new BookRactDialog(this, new BookRactDialog.Callback() {
            @Override
            public void ok() {
                ReadBookActivity2.super.finish();
                // The activity closes before the add request returns. The callback stores the rack
                // entry locally only when its status is "0", copying the download url from the
                // book that was read, then posts AddRackEvent so other screens can refresh.
                BookRequestHelper.addBookRack(ReadBookActivity2.this, new AddBook.Callback() {
                    @Override
                    public void onAddedBoook(BookRack book) {
                        if (book.getStatus().equals("0")) {
                            book.setDownload_url(ReadBookActivity2.this.book.getDownload_url());
                            new BookRackDao(ReadBookActivity2.this).add(book);
                            EventBus.getDefault().post(new AddRackEvent());
                        }
                    }

                    @Override
                    public void onConnectionError() {

                    }
                }, ReadBookActivity2.this.book.getBook_id());
            }

            @Override
            public void cancel() {
                ReadBookActivity2.super.finish();

            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI so sharing flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode rather than requestCode. Either BookDirsActivity code reopens
        // the chapter at the cache's current index.
        switch (resultCode) {
            case BookDirsActivity.RESULT_CODE:
            case BookDirsActivity.RESULT_CODE_READ:
                ReaderEngine.getInstance().openChapter(ChapterCache.CACHE.getCurrentIndex());
                break;
        }
    }

    /**
     * Volume keys are consumed on key-up as well, matching onKeyDown, which treats them as page
     * turns.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ret = true;
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Volume down goes to the next page and volume up to the previous one. Back calls finish
        // and is consumed, so its key-up does not finish a second time.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ReaderEngine.getInstance().nextPage();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            ReaderEngine.getInstance().prePage();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    /**
     * Handles buttons the engine draws on a page. Buying shows a progress dialog and purchases the
     * current chapter. A reply of "1" marks the cached chapter as purchased and reopens it so its
     * content loads. The progress dialog is cancelled whatever the reply.
     */
    private void doAction(OnReadStateChangeListener.ReaderAction action) {
        if (action == OnReadStateChangeListener.ReaderAction.BUY_CHAPTER) {
            final Chapter c = ChapterCache.CACHE.getCurrentCharacter();
            ProgressDialog.getInstance().showDialog();
            presenter.buyChapterNew(c.getChapterId(), new ReadBookPresenter.IOk() {
                @Override
                public void ok(String msg) {
                    if (msg.equals("1")) {
                        ChapterCache.CACHE.getCurrentCharacter().setPurchase("1");
                        ReaderEngine.getInstance().openChapter(ChapterCache.CACHE.getCurrentIndex());
                    }
                    ProgressDialog.getInstance().cancelDialog();
                }
            });
        } else if (action == OnReadStateChangeListener.ReaderAction.TO_CHARGE) {//充值
            // Opens the payment screen with argument 1.
            startActivity(PaymentActivity.getLaunchIntent(mContext, 1));
        } else if (action == OnReadStateChangeListener.ReaderAction.SHARE_BOOK) {//分享

        } else if (action == OnReadStateChangeListener.ReaderAction.USE_CARD) {//使用免费阅读卡
            // Using a free-reading card first asks for confirmation in a dialog.
            showCouponDialog();
        }

    }


    /**
     * 使用免费阅读卡弹窗
     */
    private void showCouponDialog() {
        // Only the confirm button is given an action, presenter.useCouponRead; no cancel handler
        // is set here.
        TipsDialog commonDialog = new TipsDialog(this);
        commonDialog.show();
        commonDialog.setMsg("\u4f7f\u7528\u7545\u8bfb\u5238\u4e4b\u540e\n\u53ef\u4ee5\u514d\u8d39\u9605\u8bfb\u8be5\u4e667\u5929\n7\u5929\u540e\u5931\u6548\uff0c\u7ee7\u7eed\u9605\u8bfb\u9700\u8d2d\u4e70");
        commonDialog.setCancalMsg("\u518d\u60f3\u60f3");
        commonDialog.setOkMsg("\u4f7f\u7528");
        commonDialog.getMsgView().setGravity(Gravity.CENTER);
        commonDialog.setImg(R.drawable.icon_tips_coupon);
        commonDialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog dialog) {
                presenter.useCouponRead();

            }
        });
    }


    private void firstPage(boolean show) {
        if (show) {
            llFirstPage.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(llFirstPage, "translationX",
                    -ScreenUtils.getScreenWidth(), 0.0f);
            animator.setDuration(500);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(llFirstPage, "translationX",
                    0.0f, -ScreenUtils.getScreenWidth());
            animator.setDuration(500);
            animator.start();

        }
    }


    /**
     * Showing makes the end page visible and slides it in from the right edge (translationX from
     * screen width to 0 over 500 ms). It also drops fullscreen and asks the presenter for the
     * author's books. The end listener is added after start(), which still receives the end, and
     * sets animFinish back to true.
     */
    private void LastPage(boolean show) {
        if (show) {
            rlFinishPage.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(rlFinishPage, "translationX",
                    ScreenUtils.getScreenWidth(), 0.0f);
            animator.setDuration(500);
            animator.start();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            presenter.authorBooks();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animFinish = true;
                }
            });
        } else {
            // Hiding slides the page back out to the right but leaves it VISIBLE, just off-screen.
            // It restores fullscreen and sets animFinish at once, without waiting for the slide.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rlFinishPage, "translationX",
                    0.0f, ScreenUtils.getScreenWidth());
            animator.setDuration(500);
            animator.start();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            animFinish = true;
        }
    }

    /**
     * X position of the last ACTION_DOWN on the end page, read when the finger lifts.
     */
    float dx = 0;

    private void touchEvent() {
        rlFinishPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dx = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Dismisses on a rightward swipe that starts in the leftmost tenth of the
                        // screen and moves more than 100 px. For example, with width 1080 the
                        // limit is 108 (integer division); down at 50 and up at 200 gives 150,
                        // which hides the page. Returning true consumes every touch, so none reach
                        // the reader underneath.
                        if (event.getX() - dx > 100
                                && dx < ScreenUtils.getScreenWidth() / 10) {
                            LastPage(false);
                        }
                        break;
                }
                return true;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastPage(false);
            }
        });

        tvBackRack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen on page 0, then calls the overridden finish, which may
                // still show the add-to-rack dialog for a non-local book.
                Intent intent = new Intent(ReadBookActivity2.this, MainNewUIActivity.class);
                intent.putExtra("currpage", 0);
                startActivity(intent);
                finish();
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens comments for the book id held by the chapter cache.
                startActivity(BookCommentActivity.getLaunchIntent(ReadBookActivity2.this, ChapterCache.CACHE.getBookId()
                        , true));
            }
        });

        // The paging guide has two steps. Tapping the first image swaps it for the second; tapping
        // the second hides it and stores is_first_reader as false, so showPagingGuide does not
        // show it again.
        imgGuidePaging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgGuidePaging.setVisibility(View.GONE);
                imgGuidePaging2.setVisibility(View.VISIBLE);
            }
        });

        imgGuidePaging2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgGuidePaging2.setVisibility(View.GONE);
                SPUtils.put(mContext, "is_first_reader", false);
            }
        });

    }


    /**
     * Set by initBook from the intent; a null value makes initRead finish the activity.
     */
    Book book;
    int chapter;
    ReadBookPresenter presenter;


    @Override
    public void showPagingGuide() {
        // is_first_reader defaults to true, so the guide appears until the user has tapped through
        // both images once.
        if ((boolean) SPUtils.get(this, "is_first_reader", true)) {
            imgGuidePaging.setVisibility(View.VISIBLE);
        }
        // Resets the presenter's retry counter when the guide point is reached.
        presenter.retryCount = 0;
    }

    @Override
    public void showAuthorBooks(Books books) {
        // The title and list are filled only for status 0 and a non-empty list. Otherwise only the
        // title is hidden, and the adapter keeps any earlier items.
        if (books.getStatus() == 0 && books.getBooks() != null && books.getBooks().size() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            adapter.replaceAll(books.getBooks());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    QuickAdapter<Book> adapter;

    private void initListView() {
        viewLine.setVisibility(View.GONE);
        // Each row shows cover, name, description, end type, category and word count. Typefaces
        // are applied on every bind because the views may be recycled rows.
        adapter = new QuickAdapter<Book>(mContext, R.layout.item_author_book_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Book item) {
                helper.setImageUrl(R.id.iv_cover, item.getCover())
                        .setText(R.id.tv_book_name, item.getBook_name())
                        .setText(R.id.tv_book_desc, item.getDetail())
                        .setText(R.id.tv_is_end, CommonUtil.getEndType(item.getEnd_type()))
                        .setText(R.id.tv_category, item.getType_name())
                        .setText(R.id.tv_words, CommonUtil.getWords(item.getWords()));

                FontUtil.setTypeface(1, (TextView) helper.getView(R.id.tv_book_name));
                FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_book_desc)
                        , (TextView) helper.getView(R.id.tv_is_end)
                        , (TextView) helper.getView(R.id.tv_category)
                        , (TextView) helper.getView(R.id.tv_words));
            }
        };
        lvBooks.setAdapter(adapter);
        lvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's book id opens its detail screen.
                Intent intent = BookDetailActivity.getLaunchIntent(mContext, adapter.getItem(position).getBook_id());
                startActivity(intent);
            }
        });
    }


    /**
     * 更新书架信息
     */
    private void updataBookRack() {
        // Records the read time and clears the book's update marker with -1, then sends a
        // broadcast whose action other screens use to refresh the rack.
        BookRackDao booksDao = new BookRackDao(this);
        booksDao.setLastReadTime(book.getBook_id());
        booksDao.setUpdateNew(book.getBook_id(), false, -1);
        Intent mIntent = new Intent("\u6dfb\u52a0\u4e66\u7c4d");
        sendBroadcast(mIntent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(ReaderReFresh refreshUI) {
        // Reopens the current book at the position saved in its last-read record; book must be
        // non-null when the event arrives.
        BookLastRecord bookLastRecode = BookMarkManager.getInstance().queryRecord(book.getBook_id());
        presenter.openBook(bookLastRecode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering ReaderReFresh to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
