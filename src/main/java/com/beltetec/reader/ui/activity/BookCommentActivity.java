/*
 * Lists every comment for one book in a pull-to-refresh list and lets the user post a new one.
 * onCreate reads the book id from the launch intent, builds the row adapter and the pull
 * listeners, then gives the id to the presenter and asks it to load. The presenter answers through
 * the View callbacks: showPage and showRefresh replace the rows, showNextPage appends, lastPage
 * ends paging, and commentSucceed clears the input and reloads. After a full replace, the first
 * three rows are posted on the default EventBus as a CommentUpdate.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.newui.bean.event.CommentUpdate;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.presenter.book.BookCommentPresenter;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 本类描述：全部评论界面
 */

public class BookCommentActivity extends com.beltetec.reader.newui.activity.BaseActivity implements BookCommentPresenter.View{

    /**
     * Filled by the injector and reassigned in bindPresenter; onCreate and the listeners expect it
     * to be non-null.
     */
    @Inject BookCommentPresenter presenter;
    @Inject CommentRendererAdapterFactory adapterFactoryComment;
    /**书籍Id**/
    private static String EXTRA_BOOK_ID = "bookid";
    private static String EXTRA_IS_OPEN_BOARD = "is_open_keyboard";
    /**
     * Filled in initContent from the launch intent, then handed to the presenter and sent along
     * with each new comment.
     */
    String book_id;
    @InjectView(R.id.lv_comments)
    MyPullToRefreshListView lvComments;
    /**
     * The adapter's data list is also what notifyBookDetail reads for its top-three snapshot.
     */
    QuickAdapter<Comment> adapter;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_sends)
    Button btnSends;
    @InjectView(R.id.et_comment)
    EditText etComment;
    //输入框布局
    private EditText mEtContainer;
    private Button mBtnClear;

    private PopupWindow popupWindow;

    /**
     * 全部评论界面
     * @param activityContext 当前activity
     * @param bookid 书籍ID
     * @param is_open_keyboard 是否弹出键盘
     * @return 下一个Activity的intent
     */
    public static Intent getLaunchIntent(Context activityContext, String bookid, boolean is_open_keyboard) {
        // The book id extra is read back by the same key in initContent.
        Intent intent = new Intent(activityContext, BookCommentActivity.class);
        intent.putExtra(EXTRA_IS_OPEN_BOARD, is_open_keyboard);
        intent.putExtra(EXTRA_BOOK_ID, bookid);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
        // Views must be injected before initContent and the FontUtil calls, which use lvComments,
        // tvTitle, btnSends and etComment.
        ButterKnife.inject(this);
        initContent();
        FontUtil.setTypeface(1,tvTitle,btnSends);
        FontUtil.setTypeface(2,etComment);
        clickEvent();
        // The book id has to reach the presenter before initData, so that the first load is for
        // this book; initContent has already set book_id.
        presenter.setBook_id(book_id);
        presenter.initData(mContext);
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        // Builds the presenter with this activity as its View, so that its callbacks arrive at the
        // methods below.
        presenter = new BookCommentPresenter(mContext,this);
    }

    private void initContent() {
        // getExtras() is assumed non-null, which holds for intents built by getLaunchIntent; a
        // missing id reaches the presenter as null.
        book_id = getIntent().getExtras().getString(EXTRA_BOOK_ID);
        initTitleBar("全部评论");
        lvComments.setHeaderLayout(new PullHeadRefresh(this));
        // BOTH enables pull-down, which reloads from the first page, and pull-up, which fetches
        // the next page, as routed in the listener below.
        lvComments.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new QuickAdapter<Comment>(mContext,R.layout.item_book_comment) {
            @Override
            protected void convert(BaseAdapterHelper helper, Comment item) {
                // The content is wrapped in the R.string.content format, the create time is shown
                // as yyyy-MM-dd, and the avatar is loaded from its URL.
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.content), item.getContent()))
                        .setText(R.id.tv_time, StringUtils.getDataFormatStr(item.getCreate_time(), "yyyy-MM-dd"))
                        .setImageUrl(R.id.img_user_cover,item.getAvatar());
                TextView tvName = helper.getView(R.id.tv_user_name);
                tvName.setText(item.getUser_name());
                // The nickname colour depends on the commenter's VIP value.
                CommonUtil.setNickNameColor(tvName,item.getVip());

            }
        };
        lvComments.setAdapter(adapter);
        lvComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshList(mContext);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.nextPage(mContext);
            }
        });

    }

    private void clickEvent() {
        btnSends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etComment.getText().toString();
                // A null or empty input is ignored without any message, so only non-empty text
                // goes to the presenter.
                if (!StringUtils.isNullOrEmpty(content)){
                    presenter.onSendClicked(mContext,book_id ,content);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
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

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(BookComments bookComments) {
        // The pull animation stops first, so even a null result ends the refresh state.
        lvComments.finishRefresh();
        if (bookComments != null){
            // replaceAll drops the current rows before the top three are broadcast.
            adapter.replaceAll(bookComments.getComments());
            notifyBookDetail();
        }

    }

    @Override
    public void showNextPage(BookComments bookComments) {
        lvComments.finishRefresh();
        if (bookComments != null){
            // Appends the next page after the existing rows and posts no update.
            adapter.addAll(bookComments.getComments());
        }
    }

    @Override
    public void lastPage() {
        // The animation is ended 100 ms later on this thread's looper, while the toast appears at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvComments.finishRefresh();
            }
        },100);
        T.showShort(this,"没有更多数据了！");
    }

    @Override
    public void showRefresh(BookComments bookComments) {
        lvComments.finishRefresh();
        if (bookComments != null){
            // Unlike showPage, the broadcast happens only when the comment list itself is
            // non-null.
            adapter.replaceAll(bookComments.getComments());
            if (bookComments.getComments() != null){
                notifyBookDetail();
            }
        }
    }

    //通知更新评论
    private void notifyBookDetail(){
        List<Comment> list = new ArrayList<>();
        // Copies at most the first three rows: 2 comments give a list of 2, 10 give 3, and an
        // empty adapter posts an empty list.
        for (int i = 0;i<adapter.getData().size() && i<3;i++){
            list.add(adapter.getData().get(i));
        }
        EventBus.getDefault().post(new CommentUpdate(list));
    }

    @Override
    public void commentSucceed(String comment) {
        // Dismisses a popup that is still showing and drops the reference.
        if (popupWindow != null &&popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
        T.showShort(this,"评论发送成功！");
        // Clears the input, then reloads from the first page so the new comment appears in the
        // list.
        etComment.setText("");
        presenter.refreshList(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
