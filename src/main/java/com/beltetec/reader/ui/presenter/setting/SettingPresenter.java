/*
 * Backs the settings screen: initialize checks that a View is set and at once starts a version
 * check through UpdateVersion, whose result or connection error goes back to the View. The same
 * View also gets the outcome of modifyPassword, which runs through the ModifyPassword interactor,
 * while clearing the cache goes straight to CacheDao. Unlike the other two presenters in this
 * package, it carries no @Singleton annotation.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.interactor.ModifyPassword;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

public class SettingPresenter extends Presenter {
    private View view;
    private Navigator navigator;
    private ModifyPassword modifyPasswordInteractor;
    private CacheDao cacheDao;
    private UpdateVersion updateVersionInteractor;

    @Inject
    public SettingPresenter(Navigator navigator,CacheDao cacheDao,UpdateVersion updateVersionInteractor,
                            ModifyPassword modifyPasswordInteractor) {
        this.navigator = navigator;
        this.cacheDao = cacheDao;
        this.updateVersionInteractor = updateVersionInteractor;
        this.modifyPasswordInteractor = modifyPasswordInteractor;
    }

    public void setView(SettingPresenter.View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        // The check must run first, because checkVersion's callbacks use view and initialize is
        // the only caller of checkVersion.
        checkViewAlreadySetted();
        checkVersion();
    }

    private void checkVersion() {
        updateVersionInteractor.execute(new UpdateVersion.Callback() {

            @Override
            public void onLaunchReportLoaded(VersionForUpdate object) {
                view.checkVersionCallBack(object);
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                notifyConnectionError();
            }
        });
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


    private void notifyConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();
        view.showEmptyCase();
    }

    public void onClearCacheClicked() {
        cacheDao.clear();
    }

    /**
     * The interactor takes the old password before the new one, so the arguments are passed in the
     * reverse of this method's parameter order.
     */
    public void modifyPassword(String password, String originPassword) {
        view.showLoading();
        modifyPasswordInteractor.execute(new ModifyPassword.Callback() {
            @Override
            public void onModifyCallback(JSONObject object) {
                view.hideLoading();
                // Status 11 maps to errorHint and 0 to success. optInt returns 0 for a missing or
                // non-numeric status, so such a response also counts as success, and any other
                // code only hides loading.
                int statusCode = object.optInt("status");
                if (statusCode == 11){
                    view.errorHint();
                } else if (statusCode == 0) {
                    view.modifyPasswordSucceed();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, originPassword, password);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void checkVersionCallBack(VersionForUpdate object);

        void showEmptyCase();

        void modifyPasswordSucceed();

        void errorHint();
    }
}
