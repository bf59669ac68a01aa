/*
 * Loads the stored user for the profile page and applies nickname and sex changes. initialize
 * shows the user from UserDao, or the empty case when none is stored. updateNickname and updateSex
 * each send one field; on success they read the user again, set that field and write it back
 * before telling the view. saveHeadImg writes a URL to the stored user without any request. No
 * User is kept between calls: each method reads a fresh one from userDao. setView must come before
 * initialize and before either update.
 */
package com.beltetec.reader.ui.presenter.user;

import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.UpdateNickname;
import com.beltetec.reader.domain.user.interactor.UpdateSex;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Presenter for the profile page. Nickname and sex go to the server (funid 41) and are stored on
 * the local user only after status 0. The avatar is uploaded by the screen, which hands the new
 * URL to saveHeadImg.
 */
public class EditPersonalDataPresenter extends Presenter {

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void showUserData(User user);

        void updateUsernameSucceed();

        void updateSexSucceed();
    }

    private View view;
    private UserDao userDao;
    private UpdateNickname updateNicknameInteractor;
    private UpdateSex updateSexInteractor;

    @Inject
    public EditPersonalDataPresenter(UserDao userDao, UpdateNickname updateNicknameInteractor, UpdateSex updateSexInteractor) {
        this.userDao = userDao;
        this.updateNicknameInteractor = updateNicknameInteractor;
        this.updateSexInteractor = updateSexInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    /**
     * Shows the stored user; with none stored the page stays empty.
     */
    @Override
    public void initialize() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
        User user = userDao.select();
        if (user != null) {
            view.showUserData(user);
        } else {
            view.showEmptyCase();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    public String getUserName() {
        User user = userDao.select();
        // Returns an empty string rather than null when no user is stored.
        return user == null ? "" : user.getUser_name();
    }

    /**
     * Stores the avatar URL the server returned for the upload (funid 118).
     */
    public void saveHeadImg(String url) {
        User user = userDao.select();
        // With no stored user, the URL is dropped without any message.
        if (user != null) {
            user.setHead_img(url);
            userDao.update(user);
        }
    }

    public void updateNickname(final String nickname) {
        view.showLoading();
        updateNicknameInteractor.execute(new UpdateNickname.Callback() {
            @Override
            public void onUpdateNicknameSucceed(JSONObject ret) {
                view.hideLoading();
                if (ret != null && ret.optInt("status") == 0) {
                    // The user is read again after the reply, so a change saved while the request
                    // was in flight, such as a new avatar, is kept.
                    User user = userDao.select();
                    // The nickname is stored in user_name, the same field that getUserName
                    // returns.
                    user.setUser_name(nickname);
                    userDao.update(user);
                    view.updateUsernameSucceed();
                } else {
                    // Failures show a toast directly instead of going through the view. A null
                    // reply uses the fixed text.
                    Tip.show(ret == null ? "昵称修改失败" : ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                // After a connection error, the stored user is left unchanged.
                view.showConnectionErrorMessage();
            }
        }, nickname);
    }

    /**
     * @param sex "0" male, "1" female
     */
    public void updateSex(final String sex) {
        view.showLoading();
        updateSexInteractor.execute(new UpdateSex.Callback() {
            @Override
            public void onUpdateSexSucceed(JSONObject ret) {
                view.hideLoading();
                if (ret != null && ret.optInt("status") == 0) {
                    User user = userDao.select();
                    // The sex string stored is exactly the one that was sent.
                    user.setSex(sex);
                    userDao.update(user);
                    view.updateSexSucceed();
                } else {
                    // As with the nickname, a null reply shows the fixed text and any other
                    // failure shows the server's msg.
                    Tip.show(ret == null ? "性别修改失败" : ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, sex);
    }
}
