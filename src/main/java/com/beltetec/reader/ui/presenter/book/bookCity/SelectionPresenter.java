/*
 * Presents the selection page and its charge flow. initialize, after setView, loads the page
 * through GetSelectPage. A non-zero page status or a request error shows the connection error, and
 * error code 100 also prompts and opens login. Taps go to book detail, a book list or CommonUtil's
 * ad handling. A notification carrying the charge action starts the payment SDK in the view, or
 * opens login when no user is stored. Payment then runs in two server calls: payRequest obtains an
 * order id, and payResult reports the outcome and passes the returned coin value to the view.
 */
package com.beltetec.reader.ui.presenter.book.bookCity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.CommonUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class SelectionPresenter extends Presenter {
  /**
   * Action codes are compared after action_id is parsed as an int. Only ACT_GOTO_CHARGE has a case
   * in onNotifyClicked, so any other code does nothing there.
   */
  private static final int ACT_TYPE_URL = 0x01;
  private static final int ACT_TYPE_BOOK = 0x02;
  private static final int ACT_TYPE_EVENT = 0x03;
  private static final int ACT_GOTO_CHARGE = 0x04;

  private View view;
  private GetSelectPage getPageInteractor;
  private Navigator navigator;
  private CacheDao cacheDao;
  private UserDao userDao;
  private GetPaySmsSetting mPaySmsSettingInteractor;
  public PaySmsRequest paySmsRequest;
  private PayRequest payRequestInteractor;
  private PaySucceed paySucceedInteractor;

  private int payType;

  private JSONObject json;

  /**
   * Set when payRequest succeeds. payResult takes its own orderId parameter, which shadows this
   * field.
   */
  private String orderId;
  private int amount;

  @Inject
  public SelectionPresenter(GetSelectPage getPageInteractor, Navigator navigator,
      CacheDao cacheDao, UserDao userDao, GetPaySmsSetting mPaySmsSettingInteractor,
      PayRequest payRequest, PaySucceed paySucceedInteractor) {
    this.getPageInteractor = getPageInteractor;
    this.navigator = navigator;
    this.cacheDao = cacheDao;
    this.userDao = userDao;
    this.mPaySmsSettingInteractor = mPaySmsSettingInteractor;
    paySmsRequest = new PaySmsRequest();
    this.payRequestInteractor = payRequest;
    this.paySucceedInteractor = paySucceedInteractor;
  }

  public void setView(View view) {
    if (view == null) {
      throw new IllegalArgumentException("You can't set a null view");
    }

    this.view = view;
  }

  @Override
  public void initialize() {
    checkViewAlreadySetted();
    loadPage();
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  private void checkViewAlreadySetted() {
    if (view == null) {
      throw new IllegalArgumentException("Remember to set a view for this presenter");
    }
  }

  private void loadPage() {
    if (view.isReady()) {
      view.showLoading();
    }

    getPageInteractor.execute(new GetSelectPage.Callback() {
      @Override public void onSelectPageLoaded(SelectPage selectPage) {
        // A page with a non-zero status is handled as a connection failure, not rendered.
        if (selectPage.getStatus() == 0) {
          showPage(selectPage);
        } else {
          notifyConnectionError();
        }
      }

      @Override public void onConnectionError(VolleyError error) {
        if (error instanceof DataError) {
          DataError dataError = (DataError) error;
          // After the login prompt, notifyConnectionError still runs, so the error message is
          // shown as well.
          if (dataError.getErrorCode() == 100) {
            view.showPrompt(dataError.getErrorMsg());
            navigator.openLoginActivity();
          }
        }
        notifyConnectionError();
      }
    });
  }

  private void notifyConnectionError() {
    if (view.isReady()) {
      view.hideLoading();
      view.showConnectionErrorMessage();
    }
  }

  private void showPage(SelectPage selectPage) {
    if (view.isReady()) {
      view.showPage(selectPage);
      view.hideLoading();
    }
  }

  public void onItemClicked(String book_id) {
    navigator.openBookDetail(book_id);
  }

  public void onClassClicked(com.beltetec.reader.domain.select.Module module) {
    navigator.openBooklist(new BookType(module.getType_id(), module.getTitle(), 2));
  }

  public void onPosterItemClicked(Poster banner, Context context) {
    CommonUtil.adClick(banner, context);
  }

  public void onNotifyClicked(String action_id) {
    // A stored user is required, otherwise login opens. action_id goes through Integer.valueOf, so
    // a null or non-numeric value throws NumberFormatException.
    if (userDao.select() != null) {
      switch (Integer.valueOf(action_id)) {
        case ACT_GOTO_CHARGE:
          view.initUpaymentSdk();
          break;
      }
    } else {
      navigator.openLoginActivity();
    }
  }

  public void getPaySmsSetting() {
  }

  //向服务器请求订单
  public void payRequest(int charge_id, int payType) {
    // payType is stored before the request, and the dialog-level loading indicator is used rather
    // than the page one. Status 0 stores orderid and passes it to getPayOrderSuccess(String); any
    // other status calls getPayOrderFail.
    this.payType = payType;
    view.dialogShowLoading();
    payRequestInteractor.execute(new PayRequest.Callback() {
      @Override public void onCallback(JSONObject jsonObject) {
        view.dialogHideLoading();
        if (jsonObject.optInt("status") == 0) {
          orderId = jsonObject.optString("orderid");
          view.getPayOrderSuccess(orderId);
        } else {
          view.getPayOrderFail();
        }
      }

      @Override public void onConnectionError() {
        view.dialogHideLoading();
        notifyConnectionError();
      }
    }, charge_id, payType);
  }

  //对服务器进行交易结果通知请求
  public void payResult(int type, String orderId, int payStatus) {
    // Sends type, orderId, payStatus, the amount field and a fixed "999" argument. Status 0 passes
    // the response's coin value to paySucceedBack; optInt gives 0 when it is absent. Any other
    // status calls payFailBack, and a connection error shows the page-level error.
    view.showLoading();
    paySucceedInteractor.execute(new PaySucceed.Callback() {
      @Override public void onCallback(JSONObject json) {
        view.hideLoading();
        if (json.optInt("status") == 0) {
          view.paySucceedBack(json.optInt("coin"));
        } else {
          view.payFailBack();
        }
      }

      @Override public void onConnectionError() {
        view.hideLoading();
        notifyConnectionError();
      }
    }, type, orderId, amount, payStatus, "999");
  }

  public interface View {

    void showLoading();

    void hideLoading();

    void showConnectionErrorMessage();

    void showPage(SelectPage selectPage);

    boolean isReady();

    void showPrompt(String message);

    void getPaySettingSuccess(int setting);

    void getPaySettingFail();

    void getPayOrderSuccess();

    void getPayOrderFail();

    void payFailBack();

    void initUpaymentSdk();

    void dialogShowLoading();

    void dialogHideLoading();

    void payRequestBackFail();

    void payRequestBack(String orderId, String payOrderId);

    void paySucceedBack(int coin);

    void getPayOrderSuccess(String orderId);
  }
}
