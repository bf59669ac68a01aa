/*
 * Drives the bookshelf screen. A BookrackPresenter loads the books and calls back through this
 * fragment's View methods, which fill a cover grid and a detail list from one shared list and
 * switch the loading and empty states. Edit mode is held in isEditStatus, selectCount and each
 * book's isEdit and isSelect flags. Entering it, from the presenter or the options popup, shows a
 * bottom menu whose buttons delete the selected books through a bottom dialog, open one book's
 * detail, or leave edit mode. The header handles sign-in, search, points, a notice banner and a
 * grid/list switch stored in the bookrack_show_mode preference, while scrolling fades the title
 * bar in.
 */
package com.beltetec.reader.ui.fragment.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.selvobex.reader.core.utils.Tip;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qz.reader.R;
import com.beltetec.reader.config.APPConfig;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.newui.activity.JifenStoreActivity;
import com.beltetec.reader.newui.adapter.BookRackCoverAdapter;
import com.beltetec.reader.newui.adapter.BookRackDetailAdapter;
import com.beltetec.reader.newui.bean.event.SignSuccessEvent;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.GiveTipsDialog;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookrackPresenter;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.ui.widget.ObservableScrollView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.ShareUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架页面
 */
public class BookRackFragment extends BaseFragment implements BookrackPresenter.View {

    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.v_empty_case)
    LinearLayout vEmptyCase;
    @InjectView(R.id.sv_content)
    ObservableScrollView svContent;
    @InjectView(R.id.gv_books)
    NoScrollGridView gvBooks;
    @InjectView(R.id.lv_books)
    NoScrollListView lvBooks;

    //编辑模式--底部菜单
    @InjectView(R.id.ll_edit_bottom)//底部菜单
            LinearLayout llEditMenu;
    @InjectView(R.id.btn_del)
    Button btnDel;
    @InjectView(R.id.btn_give)
    Button btnDetail;
    @InjectView(R.id.btn_done)
    Button btnDone;

    /**
     * Cover adapter for gvBooks and detail adapter for lvBooks. Both get the same presenter and
     * the same book list, so edit flags set on a BookRack appear in whichever view is visible
     * after refreshAdapter.
     */
    private BookRackCoverAdapter adapter;
    private BookRackDetailAdapter adapter2;
    /**
     * Checkbox from the most recent delete dialog. onDelClicked reassigns it each time it inflates
     * a dialog body, and the dialog's ll_check row toggles it.
     */
    CheckBox cbDelCache;

    BookrackPresenter bookrackPresenter;
    @InjectView(R.id.tv_sign)
    TextView tvSign;

    @InjectView(R.id.img_top_bg)
    ImageView imgTopBg;
    @InjectView(R.id.ll_title)
    LinearLayout llTitle;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.img_right)
    ImageView imgRight;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_point)
    TextView tvPoint;
    @InjectView(R.id.tv_jifen)
    TextView tvJifen;
    @InjectView(R.id.sf_bookrack)
    SwipeRefreshLayout sfBookrack;
    /**
     * Books last rendered, replaced by reference in renderBooks. showEdit, onSelectUpdate, the
     * delete dialog and onDetailClicked all read and mark this list.
     */
    private List<BookRack> books = new ArrayList<>();
    /**
     * True from enterEdit until exitEditFromMain. backPressed and the options button read it to
     * decide whether to leave edit mode.
     */
    public boolean isEditStatus=false;
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_bookrack;
    }


    /**
     * Order matters here. setView runs before initialize so the presenter has a view to call back.
     * initPopu must run before setBookShowMode, which writes to tvShowMode. Any exception is
     * printed, and the remaining setup steps are skipped.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            bookrackPresenter = new BookrackPresenter(getActivity());
            EventBus.getDefault().register(this);
            bookrackPresenter.setView(this);
            // The adapters exist before the presenter starts, because renderBooks and
            // isAlreadyLoaded use them without null checks.
            initializeGridView();
            bookrackPresenter.initialize();
            FontUtil.setTypeface(1, btnDone, btnDel, tvNotice, btnDetail);
            initHeaderView();

            gvBooks.setFocusable(false);
            lvBooks.setFocusable(false);
            initPopu();
            initPiontPopu();
            scroller();
            initRefreshView();
            setBookShowMode();
            setDefaultNotice();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are printed and swallowed, so either adapter may still be null afterwards.
     * refreshAdapter checks for this.
     */
    private void initializeGridView() {
        try {
            adapter = new BookRackCoverAdapter(getActivity(), bookrackPresenter);
            adapter2 = new BookRackDetailAdapter(getActivity(), bookrackPresenter);
            gvBooks.setAdapter(adapter);
            lvBooks.setAdapter(adapter2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A pull gesture asks the presenter to reload. The spinner is stopped later in hideLoading,
     * not here.
     */
    private void initRefreshView() {
        sfBookrack.setColorSchemeResources(R.color.color_main_frame);
        sfBookrack.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                bookrackPresenter.refresh();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Also ends any swipe refresh started through initRefreshView.
     */
    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
        sfBookrack.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showDefaultTitle() {
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }
    /**
     * The shelf counts as loaded once the cover adapter holds at least one item. An empty shelf
     * therefore reads as not loaded.
     */
    @Override
    public boolean isAlreadyLoaded() {

        return adapter.getCount() > 0;
    }

    /**
     * A null list is ignored, and the previous books stay on screen. Otherwise the list is kept by
     * reference and handed to both adapters. The empty view shows only for zero items: size 0
     * shows vEmptyCase, size 3 hides it.
     */
    @Override
    public void renderBooks(List<BookRack> books) {
            if (books != null) {
                this.books = books;
                adapter.replaceAll(books);
                adapter2.replaceAll(books);

                showEmptyBook(books.size() <= 0);
            }
    }
    /**
     * 刷新列表(数据没有改变 提醒刷新界面)
     */
    private void refreshAdapter() {
        // Both adapters are notified, since either may be the one on screen. The null checks cover
        // calls made before initializeGridView has built them.
        try {
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();

            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //公告连接
    private Poster poster;

    /**
     * Sets the default notice text and a locally built poster with action id 9. adClick uses this
     * poster for notice taps until showBanner replaces it.
     */
    private void setDefaultNotice() {
        poster = new Poster();
        poster.setAction_id(9);
        poster.setAd_name("站内喇叭[书架文字广告]");
        String notice = "签到送好礼，快来签到吧。。。";
        tvNotice.setText(notice);
    }

    /**
     * Book id to preselect when edit mode opens. While it is null, showEdit leaves every selection
     * flag as it was; exitEdit sets it back to null.
     */
    String select_id;

    /**
     * Remembers the book to select, turns on edit mode, marks the books and refreshes both lists.
     * The options menu passes an empty string, which matches no book unless a book id is empty.
     * Edit mode then starts with nothing selected and the delete button disabled.
     */
    @Override public void enterEdit(String book_id) {
        select_id = book_id;
        enterEdit();
        showEdit(books);
        refreshAdapter();
    }

    /**
     * Shows the bottom menu only. The books still need marking, which enterEdit(String) does
     * through showEdit.
     */
    public void enterEdit() {
        isEditStatus=true;
        llEditMenu.setVisibility(View.VISIBLE);
        llEditMenu.setClickable(true);
        refreshAdapter();
    }

    /**
     * Resets selectCount, sets isEdit on each book and, when select_id is set, marks only the
     * matching book. The loop stops at the first book with a null id, leaving that book and later
     * ones unmarked. Example: ids A, B, C with select_id B give flags 0, 1, 0, selectCount 1 and
     * an enabled delete button.
     */
    public void showEdit(Collection<BookRack> books) {
        selectCount = 0;
        for (BookRack book : books) {
            if (book.getBook_id() == null) {
                break;
            }
            book.setIsEdit(1);
            if (select_id == null) {

            } else {
                if (book.getBook_id().equals(select_id)) {//选中
                    book.setIsSelect(1);
                    selectCount++;
                    showButton();
                } else {
                    book.setIsSelect(0);
                }
            }
        }
        if (selectCount == 0) {
            hideButton();
        }
        uploadDelCount(selectCount);
    }

    /**
     * 处理回退键
     */
    public boolean backPressed() {
        // Returns true only when it has just left edit mode. Outside edit mode it changes nothing
        // and returns false.
        boolean isLeaved = false;
        if (isEditStatus) {
            exitEditFromMain();
            isLeaved = true;
        }else {
            isLeaved = false;
        }
        return isLeaved;
    }

 /**
 * 退出编辑模式
 */
public void exitEditFromMain() {
        // Clears select_id and the isEdit flags first, then hides the menu and refreshes, so both
        // lists redraw without edit marks. Selection flags stay set until showEdit or
        // onSelectUpdate changes them.
        exitEdit();
        isEditStatus=false;
        llEditMenu.setVisibility(View.GONE);
        refreshAdapter();
        }

    /**
     * 退出编辑模式
     */
    public void exitEdit() {
        select_id=null;
        hideEdit(books);
    }

    /**
     * Only isEdit is cleared; isSelect keeps its value.
     */
    public void hideEdit(Collection<BookRack> books) {
        for (BookRack book : books) {
            book.setIsEdit(0);
        }
    }

    /**
     * Toggles the book whose id matches the tapped one and moves selectCount by one. It then
     * rescans every book and disables delete if none is selected. Example: with one book selected,
     * tapping it gives 0 and a disabled button, while tapping a second book gives 2.
     */
    @Override
    public void onSelectUpdate(BookRack listBook) {
        List<BookRack>bookRacks=books;
        for (BookRack book : bookRacks) {
            if (book.getBook_id().equals(listBook.getBook_id())) {
                if (book.getIsSelect() == 1) {
                    selectCount--;
                    book.setIsSelect(0);
                } else {
                    selectCount++;
                    book.setIsSelect(1);
                    showButton();
                }
                break;
            }
        }
        refreshAdapter();
        // The decision to disable delete comes from this rescan of the flags, not from
        // selectCount.
        boolean isSelected=false;
        for (BookRack book : bookRacks) {
            if (book.getIsSelect() == 1) {
                isSelected = true;
            }
        }
        if (!isSelected) {
            hideButton();
        }
        uploadDelCount(selectCount);
    }
    public void showButton() {
        btnDel.setEnabled(true);
    }
    private void hideButton() {
        btnDel.setEnabled(false);
    }
    //刷新下部删除按钮上显示的数字
    private void uploadDelCount(int selectCount) {
        // The select_del resource is a format string that takes the count as its argument. For
        // example, three selected books put 3 into the label.
        btnDel.setText(String.format(getResources().getString(R.string.select_del), selectCount));
    }


    /**
     * Number of books selected in edit mode. showEdit resets it, a confirmed delete resets it, and
     * onSelectUpdate changes it by one at a time.
     */
    public int selectCount = 0;
    public int giveCount = 0;
    @OnClick(R.id.btn_del) public void onDelClicked(View v) {
    onDelClicked();
    }
    /**
     * Builds a bottom dialog from a titled header and the dialog_del_book body. clickListener
     * handles its buttons, and cbDelCache is taken from this body.
     */
    public void onDelClicked() {
            View headView = getActivity().getLayoutInflater().inflate(R.layout.dialog_header, null);
            TextView tv_title = (TextView) headView.findViewById(R.id.tv_title);
            tv_title.setText("删除");
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_del_book, null);
            cbDelCache = (CheckBox) contentView.findViewById(R.id.cb_del);
            Holder holder = new ViewHolder(contentView);
            DialogUtils.showDelDialog(getActivity(), holder, clickListener, DialogPlus.Gravity.BOTTOM, headView);
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.tv_ok:
                    // Joins the ids of selected books with '-' and then drops the leading
                    // separator: ids 12 and 34 give '-12-34' and then '12-34'. With nothing
                    // selected the buffer stays empty, and an empty string is sent. Afterwards the
                    // count and button are reset and backPressed leaves edit mode.
                    StringBuffer sbBookId = new StringBuffer();
                    for (BookRack book : books) {
                        if (book.getIsSelect() == 1) {
                            sbBookId.append("-").append(book.getBook_id());
                        }
                    }
                    sbBookId.delete(0, 1);
                    bookrackPresenter.deleteBook(sbBookId.toString());
                    selectCount = 0;
                    uploadDelCount(selectCount);
                    hideButton();
                    dialog.dismiss();
                    backPressed();
                    break;
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.ll_check:
                    cbDelCache.setChecked(cbDelCache.isChecked()?false:true);
                    break;
            }
        }
    };
    @Override
    public void delBookSuccess() {
        // Once the presenter confirms a delete, the shelf is reloaded through it.
        bookrackPresenter.refresh();
    }

    @Override
    public void delBookError(String str) {
        Tip.show(str);
    }


    /**
     * Leaves edit mode the same way the back key does.
     */
    @OnClick(R.id.btn_done) public void onDonwClicked(View v) {
        backPressed();
    }


    /**
     * Opens the detail page of the selected book. Exactly one selected book is needed. It
     * returns with a prompt as soon as a second selected book is found, and shows a different
     * prompt when none is selected.
     */
    @OnClick(R.id.btn_give) public void onDetailClicked(View v) {
        // With no books loaded, the tap does nothing.
        if ( books != null && books.size() > 0) {
            int count = 0;
            BookRack b=null;
            for (BookRack book : books) {
                if (book.getIsSelect() == 1) {
                    ++count;
                    b=book;
                    if(count>1){
                        Tip.show("只能选择查看一本书的详情");
                        return;
                    }
                }
            }
            if(b!=null){
                if(count==1){
                    bookrackPresenter.onGotoDetailClicked(b.getBook_id());
                }else{
                    Tip.show("只能选择查看一本书的详情");
                }
            }else{
                Tip.show("请选择一本书籍查看详情");
            }

        }
    }
    /**
     * 赠送提示
     * @param bookRack 书籍
     */
    private void shareDialog(final BookRack bookRack){
        // The is_give_tips preference, which defaults to true, decides whether a non-cancelable
        // confirmation comes first. In that case only its ok button goes on to shareClick;
        // otherwise sharing starts at once.
        if((Boolean) SPUtils.get(getActivity(), "is_give_tips", true)){
            final GiveTipsDialog tipsDialog = new GiveTipsDialog(getActivity());
            tipsDialog.show();
            tipsDialog.setCancelable(false);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setMsg("好友领书后\n您所购买的内容将转移给好友");
            tipsDialog.setOkMsg("确定");
            tipsDialog.setCancalMsg("取消");
            tipsDialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<GiveTipsDialog>() {
                @Override
                public void ok(GiveTipsDialog dialog) {
                    dialog.dismiss();
                    shareClick(bookRack);
                }
                @Override
                public void dismiss() {
                    super.dismiss();

                }
            });
        }else{
            shareClick(bookRack);
        }
    }
    public void shareClick(final BookRack bookRack){
        // The share link carries the book id, two user identifiers and a signature computed for
        // this book. The body lists the name, author and type. Only a successful share leaves edit
        // mode; errors change nothing.
        String url="http://bookshare.example/tssharebook/rebook.php?bookId="+bookRack.getBook_id()+"&uid="+CommonUtil.getUID(getActivity())+"&uuid="+ AppUtils.getUID(getActivity())+"&sign="+ StringUtils.getShareBookSign(getActivity(),bookRack.getBook_id());
        String content="书名："+bookRack.getBook_name()+"\n作者："+bookRack.getAuthor()+"\n类型："+bookRack.getType();
        String title="好友送书啦 点击免费领取";
        ShareUtil.share(getActivity(), url, title, content, bookRack.getCover(), new ShareUtil.ShareListener() {
            @Override public void onSuccess(SHARE_MEDIA platform) {
                exitEditFromMain();
            }

            @Override public void onError(SHARE_MEDIA platform) {

            }
        });
    }
    public void refreshList() {
        // Restarts loading through initialize, whereas the swipe gesture and onResume call
        // refresh.
        bookrackPresenter.initialize();
    }
    public void setRankList() {

    }
    public List<BookRack> getRankList() {
        return null;
    }
    public void updateList() {
        bookrackPresenter.updateList();
    }

    @Override
    public void showPrompt(String msg) {
        T.showShort(getActivity(),msg);
    }

    @Override
    public boolean checkNet() {
        // When offline, shows the connection error toast before returning false.
        if (NetUtils.isConnected(getActivity())) {
            return true;
        }
        else {
            T.showShort(getActivity(),getActivity().getResources().getString(R.string.connection_error));
            return false;
        }
    }

    @Override
    public void showToast() {
            T.showShort(getActivity(),getActivity().getResources().getString(R.string.connection_error));
    }

    @Override
    public void showBanner(Poster poster) {
        // The poster's action holds an action and a notice text separated by '@'. 'a@b@c' keeps
        // 'a' as the action and shows 'c', while a string without '@' fills both. A non-empty
        // poster_url loads into imgTopBg, with bg_book_rack passed for both drawable arguments. A
        // null action throws inside the try, so the previous poster and text stay.
        if (poster != null) {
            try {
                String[] strs = poster.getAction().split("@");
                if (strs.length > 0) {
                    poster.setAction(strs[0]);
                    tvNotice.setText(strs[strs.length - 1]);
                    this.poster = poster;
                }
                if (poster.getPoster_url() != null && !poster.getPoster_url().isEmpty()) {

                    ImageUtil.setImageUri(getActivity(),imgTopBg, poster.getPoster_url(),R.drawable.bg_book_rack,R.drawable.bg_book_rack);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ////空书架

    @Override
    public void showEmptyBook(boolean show) {
        vEmptyCase.setVisibility(show ? View.VISIBLE : View.GONE);

    }




    /**
     * Status 1 shows the signed label and any other value the sign-in prompt. doSign later
     * compares this label text to decide whether signing is allowed.
     */
    @Override public void updateSignStatus(int sign_status, int integral) {
        if (sign_status == 1) {
            tvSign.setText("已签到");
        } else {
            tvSign.setText("立即签到");
        }
        tvPoint.setText(""+integral);
    }

    /**
     * Each return to the page leaves edit mode and reloads. The null check covers the case where
     * onViewCreated did not manage to create the presenter.
     */
    @Override public void onResume() {
        super.onResume();
        exitEditFromMain();
        if(bookrackPresenter!=null){
            bookrackPresenter.refresh();
        }
        MobclickAgent.onPageStart("BookRackFragment"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        if(bookrackPresenter!=null){
            bookrackPresenter.pause();
        }
        MobclickAgent.onPageEnd("BookRackFragment");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Setting the signed label makes doSign refuse a second sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onSignSuccess(SignSuccessEvent event) {
        tvSign.setText("已签到");
    }

    /**
     * Page statistics also follow tab visibility, in addition to onResume and onPause.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("BookRackFragment");
        }else{
            MobclickAgent.onPageEnd("BookRackFragment");
        }
    }

    ////////////////////////头部控件

    private void doSign() {
        // Sign state is read from the label text, so this text must exactly match the one set by
        // updateSignStatus and onSignSuccess.
        if(tvSign.getText().equals("已签到")){
            Tip.show(getResources().getString(R.string.sign_repeat_today));
        }else{
            clientSign();
        }
    }
    private void clientSign() {
        CommonUtil.doSign(getActivity());
    }

    /**
     * Sign-in and the points store both pass CommonUtil.isLogin first. The store is also skipped
     * when APPConfig.isToB() is true.
     */
    private void initHeaderView() {
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(CommonUtil.isLogin(BookRackFragment.this.getContext(),true)){
                    doSign();
                }
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(),
                    SearchActivity.class);
                startActivity(intent);
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Makes the title bar solid while the options popup is open, 72dp below the top
                // right, and swaps in the close icon; popupDismiss restores both. If edit mode is
                // open, it is left at the same time.
                llTitle.setBackgroundColor(Constants.COLOR_MAIN_FRAME);
                popupWindow.showAtLocation(llTitle, Gravity.TOP | Gravity.RIGHT, 0, DensityUtil.dip2px(getActivity(), 72));
                imgRight.setImageResource(R.drawable.icon_close);
                if(isEditStatus){
                    backPressed();
                }

            }
        });
        imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Centers the help popup under tvJifen. A popup 300px wide and a label 100px wide
                // give an x offset of -(300-100)/2 = -100. The width comes from the measure call
                // in initPiontPopu.
                int width = pointPopu.getContentView().getMeasuredWidth();
                int popwidth = tvJifen.getWidth();

                pointPopu.showAsDropDown(tvJifen, -(width - popwidth) / 2, 0);
            }
        });
        tvPoint.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(!APPConfig.isToB()){
                    if(CommonUtil.isLogin(getActivity(),true)){
                        startActivity(new Intent(getActivity(), JifenStoreActivity.class));
                    }
                }
            }
        });
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adClick();
            }
        });
    }
    public void closeQuestion() {
        pointPopu.dismiss();
    }
    private void adClick() {
        // Does nothing without a poster, which setDefaultNotice normally provides.
        if (poster != null) {
            CommonUtil.adClick(poster, getActivity());
        }
    }

    private void updateUser() {
        // Fetches the user again and stores a non-null result through CommonUtil. Connection
        // errors are ignored.
        UserRequestHelper.upDateUser(new UpdateUser.Callback() {
            @Override public void onUpdateUserSucceed(User user) {
                if (user != null) {
                    CommonUtil.updateUser(getContext(),user);
                }
            }

            @Override public void onConnectionError(VolleyError error) {

            }
        }, getActivity());
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 triggers the reload; the request code and the data are not
        // checked.
        if (resultCode == 2001) {
            updateUser();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    ///////////////////////////滑动
    private int scrollerY = 0;
    /**
     * Scroll distance in pixels over which the title bar fades in: 128dp converted for the screen
     * density.
     */
    private int topHeight = 0;
    private void scroller() {
        llTitle.measure(0, 0);
        topHeight = DensityUtils.dp2px(getActivity(), 128);
        svContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The latest offset is kept so that popupDismiss can restore the matching colour
                // later.
                scrollerY = y;
                setTopBarColor();
            }
        });
    }
    private void setTopBarColor() {
        // Fades the bar from transparent up to 90% opacity over the first topHeight pixels, then
        // switches to the bg_top_bar drawable. Example: topHeight 256 and scrollerY 128 give scale
        // 0.5 and alpha 255*0.5*0.9 = 114.75, cast to 114. A scrollerY of 300 switches to the
        // drawable.
        if (scrollerY <= 0) {
            llTitle.setBackgroundColor(Color.argb(0, 236, 66, 75));
        } else if (scrollerY > 0 && scrollerY <= topHeight) {
            float scale = (float) scrollerY / topHeight;
            float alph = (255 * scale * 0.9f);
            llTitle.setBackgroundColor(Color.argb((int) alph, 236, 66, 75));
        } else {
            llTitle.setBackgroundResource(R.drawable.bg_top_bar);
        }
    }
    ////popupWindow
    private PopupWindow popupWindow;
    private PopupWindow pointPopu;
    TextView tvShowMode;
    /**
     * The options popup is focusable and closes on outside touches; tapping rl_bg also closes it.
     * The dismiss listener routes every close through popupDismiss, which restores the icon and
     * the title colour.
     */
    private void initPopu() {
        View popview = View.inflate(getActivity(), R.layout.popu_bookrack, null);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);

        RelativeLayout rlBg = (RelativeLayout) popview.findViewById(R.id.rl_bg);
        TextView tvSetting = (TextView) popview.findViewById(R.id.tv_setting);
        tvShowMode = (TextView) popview.findViewById(R.id.tv_show_mode);
        tvShowMode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupDismiss();
                // Flips the stored bookrack_show_mode, which defaults to true, and reapplies it,
                // so each tap alternates between grid and list.
                boolean isShowMode = (Boolean) SPUtils.get(BookRackFragment.this.getActivity(), "bookrack_show_mode",
                    true);
                SPUtils.put(BookRackFragment.this.getContext(), "bookrack_show_mode", !isShowMode);
                setBookShowMode();
            }
        });
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Opens edit mode with an empty id, so no book starts selected.
                enterEdit("");
                popupDismiss();
            }
        });

        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupDismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupDismiss();
            }
        });
    }

    private void popupDismiss() {
        popupWindow.dismiss();
        imgRight.setImageResource(R.drawable.icon_option);
        setTopBarColor();
    }

    private void initPiontPopu() {
        // measure(0,0) gives the popup content a measured width before it is first shown; the
        // imgQuestion handler needs this width to center it. Tapping the content closes the popup.
        View popview = View.inflate(getActivity(), R.layout.view_popu_piont_question, null);
        pointPopu = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointPopu.setOutsideTouchable(true);
        pointPopu.setFocusable(true);
        pointPopu.setBackgroundDrawable(new ColorDrawable());
        popview.measure(0, 0);

        popview.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pointPopu.dismiss();
            }
        });
    }
    private void setBookShowMode() {
        // The default true shows the cover grid and false shows the detail list. The popup label
        // and icon name the other mode, which the menu offers as the switch. Both adapters are
        // notified, so this must run after initializeGridView and initPopu.
        boolean isShowMode = (Boolean) SPUtils.get(getActivity(), "bookrack_show_mode", true);
        if (!isShowMode) {
            lvBooks.setVisibility(View.VISIBLE);
            gvBooks.setVisibility(View.GONE);
            tvShowMode.setText("封面模式");
            CommonUtil.setDrawableLeft(getActivity(), R.drawable.icon_cover_mode, tvShowMode);
        } else {
            lvBooks.setVisibility(View.GONE);
            gvBooks.setVisibility(View.VISIBLE);
            tvShowMode.setText("详情模式");
            CommonUtil.setDrawableLeft(getActivity(), R.drawable.icon_detail_mode, tvShowMode);
        }
        adapter.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
    }

}
