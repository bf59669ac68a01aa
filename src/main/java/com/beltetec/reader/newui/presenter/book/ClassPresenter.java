/*
 * Loads the list of book categories for one gender type and passes it to a View, and opens the
 * screen that lists every book of a chosen category. requestData shows the loading indicator, then
 * asks BookRequestHelper.classList for the categories of global_type. Both the response and the
 * error callback hide the indicator. A status-0 response with categories goes to showPage, any
 * other non-null response shows its server message as a Tip, and a null response or a network
 * error goes to showError. The lifecycle hooks do nothing.
 */
package com.beltetec.reader.newui.presenter.book;

import android.content.Context;
import android.content.Intent;

import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.newui.activity.BookAllActivity;
import com.beltetec.reader.newui.bean.BookType;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

public class ClassPresenter extends Presenter {
    private View view;
    /**
     * Kept from the constructor and used only by intent2BookAll to build and start the Intent.
     */
    private Context mContext;

    public ClassPresenter(Context context, View v) {
        this.view = v;
        this.mContext = context;
    }

    @Override
    public void initialize() {

    }

    /**
     * 调转到具体的书籍分类
     *
     * @param category
     * @param type_id
     */
    public void intent2BookAll(Bookclass.Category category, int type_id) {
        Intent mIntent = new Intent(mContext, BookAllActivity.class);
        // Category is put as an Intent extra, so it has to be one of the Serializable or
        // Parcelable types that putExtra accepts.
        mIntent.putExtra("category", category);
        mIntent.putExtra("type_id", type_id);
        mContext.startActivity(mIntent);

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Uses the context passed to this call rather than the stored mContext. global_type is sent
     * with the request and also handed to showPage, so the View knows which gender the list
     * belongs to.
     */
    public void requestData(Context context, String global_type) {
        view.showLoading();
        BookRequestHelper.classList(context, new IResponseCallBack<BookType>() {
            @Override
            public void onResponse(BookType response) {
                view.hideLoading();
                if (response != null) {
                    // A status-0 response whose category list is null ends up in the Tip branch
                    // and shows that response's message.
                    if (response.getStatus() == 0 && response.getCategory() != null) {
                        view.showPage(response.getCategory(), global_type);
                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    view.showError("获取分类数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                // The error text is the fixed prefix followed by DataError's message. Unlike the
                // success path, the error is shown before the loading indicator is hidden.
                view.showError("获取分类数据失败:" + error.getErrorMsg());
                view.hideLoading();
            }
        }, global_type);
    }

    public interface View {
        /**
         * 展示加载图片
         */
        void showLoading();

        /**
         * 隐藏加载图片
         */
        void hideLoading();

        /**
         * 展示错误信息
         *
         * @param msg
         */
        void showError(String msg);

        /**
         * 加载页面数据 of the gender global_type asked for
         */
        void showPage(List<Bookclass.Category> category, String global_type);

    }
}
