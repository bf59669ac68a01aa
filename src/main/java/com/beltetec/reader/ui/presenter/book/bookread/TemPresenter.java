/*
 * Drives the book-reading screen. It loads chapter text through GetBDetail and hands it to the
 * View, spends coins on a chapter through UpdateCoin, and runs a payment flow in two steps: first
 * an order request, then a result report. Every interactor answers through callbacks that call
 * into the single View stored by setView, so setView must run before initialize and before any
 * loading method. After a chapter is shown, loadBookContent starts prepareChapters. That method
 * asks BookDirDao for the following chapters and fetches each one not yet on disk into a per-book
 * .txt file.
 */
package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;
import android.util.Log;

import com.qz.reader.R;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.util.ReaderUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class TemPresenter extends Presenter{

    /**
     * Set once by setView; every callback below dereferences it without a null check.
     */
    private View view;
    private GetBDetail getbdtial;
    private Navigator navigator;
    private JSONObject json;
    private UpdateCoin updateCoinInteractor;
    private UserDao userDao;
    private Context context;
    private BuyBookDao buyBookDao;
    private GetBookDir getbookdir;
    private SettingDao settingDao;
    private BookDirDao bookDirDao;
    private PayRequest payRequestInteractor;
    private PaySucceed paySucceedInteractor;
    private int payType;
    /**
     * Holds the orderid from the latest successful payRequest.
     */
    private String orderId;
    private int amount;
    private final PaySmsRequest paySmsRequest;
    private GetPaySmsSetting mPaySmsSettingInteractor;
    private PayGetAuthCode mPayGetAuthCodeInteractor;
    private PaySubmitAuthCode mPaySubmitAuthCodeInteractor;


    /**
     * Screen contract: loading, error and empty-state hooks, content display, chapter navigation,
     * and the callbacks for coin and payment outcomes.
     */
    public interface View{
        void showLoading();
        void hideLoading();
        void showEmptyCase();
        void showConnectionErrorMessage();
        /**
         * Receives the loaded chapter detail together with the page position and file that were
         * passed into loadBookContent.
         */
        boolean showContent(Bdetial bdetial, ReadBookView.PageEntity pageEntity, File file);
        boolean checkNetWork();
        void updateCoinSucceed();
        /**
         * loadBookContent checks this to decide whether to show the loading indicator.
         */
        boolean isReady();
        void showNextDir();
        void showPreDir();
        /**
         * Receives the balance read from the coin field of the payment result response.
         */
        void paySucceedBack( int nowCoin);
        void payRequestBackFail();
        /**
         * In this presenter the dialog loader is used only around payRequest; the other calls use
         * showLoading and hideLoading.
         */
        void dialogHideLoading();
        void dialogShowLoading();
        void jsonPay();

        void getPayOrderSuccess(String orderId);

        void getPayOrderFail();

        void getPaySettingSuccess(int setting);

        void getPaySettingFail();

        void payFailBack();

        void getShopError();

    }

    /**
     * Stores the injected collaborators; the view is not known yet and arrives later through
     * setView. PaySmsRequest is built here rather than injected.
     */
    @Inject
    public TemPresenter(Context context, GetBDetail getbdtial, UpdateCoin updateCoinInteractor, UserDao userDao, Navigator
            navigator, BuyBookDao buyBookDao, GetBookDir getbookdir, SettingDao settingDao, BookDirDao bookDirDao,
                        PayRequest payRequestInteractor, PaySucceed paySucceedInteractor, GetPaySmsSetting
                                getPaySmsSettingInteractor, PayGetAuthCode getPayGetAuthCodeInteractor, PaySubmitAuthCode paySubmitAuthCode) {
        this.getbdtial = getbdtial;
        this.navigator = navigator;
        this.updateCoinInteractor = updateCoinInteractor;
        this.userDao=userDao;
        this.context=context;
        this.buyBookDao=buyBookDao;
        this.getbookdir=getbookdir;
        this.settingDao=settingDao;
        this.bookDirDao=bookDirDao;
        this.payRequestInteractor = payRequestInteractor;
        this.paySucceedInteractor = paySucceedInteractor;
        this.paySmsRequest = new PaySmsRequest();

        this.mPaySmsSettingInteractor = getPaySmsSettingInteractor;
        this.mPayGetAuthCodeInteractor = getPayGetAuthCodeInteractor;
        this.mPaySubmitAuthCodeInteractor = paySubmitAuthCode;

    }

    /**
     * Rejects null so that the callbacks, which use view unchecked, cannot fail on it later.
     */
    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    /**
     * Only verifies that setView was called; it starts no loading.
     */
    @Override
    public void initialize() {
        checkViewAlreadySetted();
    }
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }



    /**
     * Throws the same exception type as setView when initialize runs before a view is set.
     */
    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException(
                    "Remember to set a view for this presenter");
        }
    }

    /**
     * Fetches the directory for bookdirs and, once it arrives, moves the view forward if nextDir
     * is true and back otherwise. The load is asynchronous, so the boolean returned here does not
     * reflect its outcome.
     */
    public boolean getDir(BookDir bookdirs,final boolean nextDir) {
        view.showLoading();
        getbookdir.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                view.hideLoading();
                if(nextDir)
                    view.showNextDir();
                else
                    view.showPreDir();
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }


        }, bookdirs, true);
        return false;
    }

    /**
     * Spends coins on one chapter by sending the page's book id and chapter id as strings through
     * UpdateCoin. On status 0 the coin string from the response replaces the user's balance, is
     * persisted through userDao, and the view is told. Any other status only hides loading and
     * shows no error.
     */
    public void buyCharpter(BdetialPage bdetialPage,final User user)
    {
        view.showLoading();
        updateCoinInteractor.execute(new UpdateCoin.Callback() {
            @Override
            public void onUpdateCoinSucceed(JSONObject ret) {
                view.hideLoading();
                if (ret.optInt("status") == 0) {
                    user.setCoin(ret.optString("coin"));
                    userDao.update(user);
                    view.updateCoinSucceed();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, Integer.toString(bdetialPage.getBookid()), Integer.toString(bdetialPage.getChapter_ids()), "22");
    }

    /**
     * Returns false when either DAO was not injected; otherwise the monthly check is delegated to
     * ReaderUtils with the context.
     */
    public boolean isMonthTime()
    {
        if (userDao==null||settingDao==null){
            return false;
        }
        return ReaderUtils.isMonthly(context);
    }

    public void intentToLoginActivity() {
        navigator.openLoginActivity();
    }

    public void intentToPaymentActivity() {
        navigator.openActivity(PaymentActivity.class);
    }

    /**
     * Shows loading only if the view reports ready, then fetches the chapter. On status 0 it
     * displays the content and starts prefetching the chapters after this one; a non-zero status
     * just hides loading. Returns true as soon as the request is issued.
     */
    public boolean loadBookContent(BdetialPage bdetialpage,final ReadBookView.PageEntity pageEntity ,final File file) {
        if(view.isReady()) {
            view.showLoading();
        }
        // Captured as finals so the callback can pass them on to prepareChapters.
        final int bookid = bdetialpage.getBookid();
        final int charpterid = bdetialpage.getChapter_ids();
        getbdtial.execute(new GetBDetail.Callback() {
            @Override
            public void onBookDetialLoaded(Bdetial detial) {
            view.hideLoading();
            if (detial.getStatus() == 0) {
                view.showContent(detial, pageEntity, file);
                prepareChapters(bookid, charpterid);
            }
        }

        @Override
        public void onConnectionError() {
            notifyConnectionError();
            }
        }, bookid, charpterid);
        return true;
    }

    /**
     * Fetches one chapter silently: it shows no loading indicator and ignores connection errors.
     * The first chapter's content is written to the book path plus pid.txt unless it equals the
     * book_read_wrong string, so that text is never cached and checkChapterInLocal keeps reporting
     * the chapter as missing.
     */
    public void prepareLoadChapters(int bookid, final int charpterid)
    {
        final String book_id=String.valueOf(bookid);
        getbdtial.execute(new GetBDetail.Callback() {
            @Override
            public void onBookDetialLoaded(Bdetial detial) {
                if (detial.getStatus() == 0) {
                    // Returns without writing when the chapter list is missing or its first entry
                    // is null.
                    if (detial.getChapters() == null || detial.getChapters().get(0) == null) {
                        return;
                    }
                    String wrong = context.getString(R.string.book_read_wrong);
                    String content = detial.getChapters().get(0).getContent();
                    Log.d("preparechapters", "-----------4-----------"+detial.getChapters().get(0).toString());
                    detial.getChapters().get(0).getPid();
                    if (!content.equals(wrong)) {
                        // The file is named after the chapter's pid, which matches the
                        // chapterid.txt path that checkChapterInLocal probes.
                        String filepath = ReaderUtils.getBookPath(book_id) +
                                File.separator + detial.getChapters().get(0).getPid() + ".txt";
                        File file = new File(filepath);
                        ReaderUtils.writeChapter(file, ReaderUtils.getBookPath(book_id), content);
                        Log.d("preparechapters", "-----------5-----------"+detial.getChapters().get(0).toString());
                    }
                }
            }

            @Override
            public void onConnectionError() {

            }
        }, bookid, charpterid);
    }

    /**
     * Checks only that the file exists, not what it holds. For example, book 12 and chapter 340
     * probe getBookPath("12") + separator + "340.txt".
     */
    public boolean checkChapterInLocal(int bookid, int charpterid)
    {
        String filepath = ReaderUtils.getBookPath(String.valueOf(bookid)) +
                File.separator + charpterid + ".txt";
        File file = new File(filepath);
        return file.exists();
    }

    /**
     * Asks BookDirDao for the chapters after chapterid and starts a download for each one whose
     * file is not yet on disk; a null list means there is nothing to prefetch.
     */
    public void prepareChapters(int bookid, int chapterid)
    {
        Log.d("preparechapters", "-----------2-----------");
        List<Dir> dirs = bookDirDao.selectNext4Chapters(""+bookid,""+chapterid);
        if (dirs!=null){
            for (Dir dir:dirs){
                // pid is stored as a string and parsed to int for both the file check and the
                // fetch; a non-numeric pid throws NumberFormatException here.
                if (!checkChapterInLocal(bookid, Integer.parseInt(dir.getPid())))
                    prepareLoadChapters(bookid, Integer.parseInt(dir.getPid()));
            }
        }
    }

    public void getPaySmsSetting(){
    }


    /**
     * First payment step: asks the server for an order of the given type and pay type while the
     * dialog loader shows. On status 0 the orderid is kept in orderId and passed to the view; any
     * other status reports that the order failed. A connection error hides the dialog loader and
     * then also goes through notifyConnectionError.
     */
    public void payRequest(int type, int payType){
        this.payType = payType;
        view.dialogShowLoading();
        payRequestInteractor.execute(new PayRequest.Callback() {
                                          @Override
                                          public void onCallback(JSONObject jsonObject) {
                                              view.dialogHideLoading();
                                              if (jsonObject.optInt("status") == 0) {
                                                  orderId = jsonObject.optString("orderid");
                                                  view.getPayOrderSuccess(orderId);
                                              } else {
                                                  view.getPayOrderFail();
                                              }
                                          }

                                          @Override
                                          public void onConnectionError() {
                                              view.dialogHideLoading();
                                              notifyConnectionError();
                                          }
                                      }, type, payType
        );
    }

    /**
     * Second payment step: reports the payment outcome for the orderId argument, not the stored
     * field, together with amount and result. Status 0 passes the coin count from the response to
     * paySucceedBack; anything else calls payFailBack.
     */
    public void payResult(int type, String orderId, int result){
        view.showLoading();
        paySucceedInteractor.execute(new PaySucceed.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                view.hideLoading();
                if (jsonObject.optInt("status") == 0) {
                    view.paySucceedBack(jsonObject.optInt("coin"));
                } else {
                    view.payFailBack();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                notifyConnectionError();
            }
        }, type, orderId,amount, result,"999");
    }
    /**
     * Shared failure path for getDir, loadBookContent, payRequest and payResult; besides the
     * message it switches the view to its empty state. buyCharpter shows only the message.
     */
    private void notifyConnectionError() {
        view.hideLoading();
        this.view.showConnectionErrorMessage();
        this.view.showEmptyCase();
    }
}
