/*
 * Handles the launch screen in two independent steps: launchReport fetches a Setting through the
 * LaunchReport interactor, shows its first poster and stores it through SettingDao, and
 * judgeIntent picks the next screen from a stored first-launch flag and whether UserDao returns a
 * user. Both steps report back through the View, and its doFinish ends the screen after routing.
 * setView must come before initialize and before either step, because each one uses view.
 */
package com.beltetec.reader.ui.presenter.setting;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.SPUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LaunchPresenter extends Presenter {
    private Navigator navigator;
    private LaunchReport launchReportInteractor;
    private LaunchPresenter.View view;
    private UserDao userDao;
    private SettingDao settingDao;
    /**
     * Injected as the activity context. judgeIntent reads preferences with it and starts the main
     * screen from it.
     */
    private Context context;

    @Inject
    public LaunchPresenter(@ActivityContext Context context, Navigator navigator, UserDao userDao,
                           SettingDao settingDao, LaunchReport launchReportInteractor) {
        this.navigator = navigator;
        this.userDao = userDao;
        this.context = context;
        this.settingDao = settingDao;
        this.launchReportInteractor = launchReportInteractor;
    }

    public void setView(LaunchPresenter.View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
    }

    /**
     * Routing: if the flag is true (the default when nothing is stored), login opens whatever the
     * login state. If it is false and a user is stored, MainNewUIActivity opens. If it is false
     * and there is no user, login opens. doFinish is called in every case, after the navigation
     * call.
     */
    public void judgeIntent(Intent intent) {
        boolean isFirst =  (Boolean) SPUtils.get(context, "is_first_launch_1.5", true);
        boolean isLogin = userDao != null && userDao.select() != null;
        if (isFirst) {
            navigator.openLoginActivity();
        } else if (isLogin) {
            Intent it = new Intent(context,MainNewUIActivity.class);
            // Forwards the incoming action extras. A missing action_id becomes 1 and a missing
            // action becomes null.
            it.putExtra("action_id", intent.getIntExtra("action_id", 1));
            it.putExtra("action", intent.getStringExtra("action"));
            context.startActivity(it);
        } else {
            navigator.openLoginActivity();
        }
        view.doFinish();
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

    public void launchReport() {
        view.showLoading();
        launchReportInteractor.execute(new LaunchReport.Callback() {

            @Override
            public void onLaunchReportLoaded(Setting setting) {
                // Only the first poster is shown. A null or empty list skips the image, but the
                // setting is still saved.
                if(setting.getPosters() != null && setting.getPosters().size() > 0){
                    view.showImage((Poster) setting.getPosters().get(0));
                }
                settingDao.add(setting);
                view.launchReportFinish();
            }

            // On failure nothing is saved, and the View gets the same launchReportFinish signal as
            // on success.
            @Override
            public void onConnectionError(VolleyError dataError) {
                view.launchReportFinish();
            }
        });
    }


    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void launchReportFinish();

        void showEmptyCase();

        void showImage(Poster object);

        void doFinish();
    }
}
