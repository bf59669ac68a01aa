/*
 * Settings screen that shows the version, cache size, reminder time and the buy_not_mention
 * switch, and offers logout, cache clearing, password change and update checks. onCreate binds the
 * views and fills them from package info and shared preferences. It then hands itself to the
 * injected SettingPresenter, which reports back through View callbacks such as
 * checkVersionCallBack and modifyPasswordSucceed. Preferences go through SPUtils under fixed keys.
 * The cache size is summed on a background thread and posted back to the UI thread. Password
 * changes use a DialogPlus dialog whose inputs are held by ViewHolderDialog.
 */
package com.beltetec.reader.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.utils.Tip;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.widget.SwitchView;
import com.beltetec.reader.newui.widget.cornerdialog.TimeSelectorDialog;
import com.beltetec.reader.newui.widget.cornerdialog.UpdateVersionDialog;
import com.beltetec.reader.ui.presenter.setting.SettingPresenter;
import com.beltetec.reader.ui.presenter.setting.SettingUIModule;
import com.beltetec.reader.util.FileUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements SettingPresenter.View{

    @InjectView(R.id.tv_version_name)
    TextView tvVersionName;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @InjectView(R.id.iv_has_new_version)
    ImageView ivHasNewVersion;
    @InjectView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @InjectView(R.id.pb_cache_size)
    ProgressBar pbCacheSize;
    @InjectView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @InjectView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @InjectView(R.id.tv_coin_metion)
    TextView tvCoinMetion;
    @InjectView(R.id.tv_exit_login)
    TextView tvExitLogin;
    @InjectView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.sw_coin_metion)
    SwitchView sw_coin_metion;
    /**
     * These injected fields must be set before onCreate, since initContent reads userDao and
     * onCreate calls the presenter.
     */
    @Inject
    SettingPresenter presenter;
    @Inject
    UserDao userDao;
    @Inject
    Navigator navigator ;

    /**
     * Null until the presenter calls checkVersionCallBack, and onUpdateVersion treats null as
     * already up to date.
     */
    private VersionForUpdate versionForUpdate;
    /**
     * Replaced each time the password dialog opens, and clickListener reads the inputs through it.
     */
    ViewHolderDialog viewHolderDialog ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The view fields are read from initContent on, so the layout must be set and the views
        // bound first.
        injectViews();
        initContent();
        presenter.setView(this);
        presenter.initialize();
        initSwitchButton();
        FontUtil.setTypeface(1,tvTitle,tvClearCache,tvUpdateVersion,tvCoinMetion,tvExitLogin);
        FontUtil.setTypeface(2,tvCacheSize,tvVersionName);
    }

    private void initContent() {
        // Shows the versionName from the package manager, with the version part left blank if that
        // lookup fails.
        tvVersionName.setText("当前版本v"+ getVersionName());
        tvTitle.setText("设置");
        // With no stored user there is nobody to log out or change a password for, so both entries
        // are hidden.
        if(userDao.select() == null){
            tvExitLogin.setVisibility(View.GONE);
            rlModifyPassword.setVisibility(View.GONE);
        }
        showCacheSize();
        // The key read here is is_auto_register. When it is true only the logout entry is hidden,
        // and the password entry keeps the state decided above.
        boolean is_auto_login = (Boolean) SPUtils.get(this, "is_auto_register", false);
        if(is_auto_login)
            tvExitLogin.setVisibility(View.GONE);
        // Falls back to 08:00 until showTimeDialog saves a time under the same key.
        tvRemindTime.setText((String) SPUtils.get(mContext, "calendar_remind_time", "08:00"));

    }

    private String getVersionName() {
        // 获取packagemanager的实例
        String version = "";
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        // If the lookup of this app's own package throws, the trace is printed and version keeps
        // its initial value.
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    //设置购买不再提醒开关
    private void initSwitchButton() {
        sw_coin_metion.setSwitchOnColor(Constants.COLOR_MAIN_FRAME,Constants.COLOR_SWITCH_SHADOW);
        // The switch starts from the saved flag, which defaults to off. Each toggle writes the new
        // state to the preference before updating the switch, so the stored value and the display
        // stay in step.
        boolean is_check = (boolean) SPUtils.get(this,"buy_not_mention",false);
        sw_coin_metion.setState(is_check);
        sw_coin_metion.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                SPUtils.put(SettingActivity.this,"buy_not_mention",true);
                sw_coin_metion.setState(true);
            }

            @Override
            public void toggleToOff() {
                SPUtils.put(SettingActivity.this,"buy_not_mention",false);
                sw_coin_metion.setState(false);
            }
        });
    }

    private void showCacheSize() {
        pbCacheSize.setVisibility(View.VISIBLE);
        tvCacheSize.setVisibility(View.GONE);
        // Walking the cache directory can be slow, so it runs off the UI thread. The result is
        // posted back with runOnUiThread, because views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheFile = SettingActivity.this.getCacheDir();
                // The total is the app cache directory plus the size ChapterSaveManager reports.
                final long size = FileUtils.getFilesSize(cacheFile)+ ChapterSaveManager.getCacheSize();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbCacheSize.setVisibility(View.GONE);
                        tvCacheSize.setVisibility(View.VISIBLE);
                        tvCacheSize.setText(FileUtils.FormetFileSize(size));
                    }
                });
            }
        }).start();
    }

    private void showTimeDialog() {
        TimeSelectorDialog dialog = new TimeSelectorDialog(mContext);
        dialog.show();
        dialog.initViews("提醒时间");
        dialog.setTimeSelectorListener(new TimeSelectorDialog.TimeSelectorListener() {
            @Override
            public void onCancel(TimeSelectorDialog dialog, int hour, int mins) {

            }

            @Override
            public void onOk(TimeSelectorDialog dialog, int hour, int mins) {
                // Zero-pads the hour and the minute to two digits each. For example, hour 8 and
                // mins 5 give 08:05, while hour 14 and mins 30 give 14:30, matching the 08:00
                // default.
                String time = "";
                if (hour < 10){
                    time += "0"+hour;
                }else{
                    time += hour;
                }
                if (mins < 10){
                    time += ":0" +mins;
                }else {
                    time += ":" +mins;
                }
                tvRemindTime.setText(time);
                SPUtils.put(mContext,"calendar_remind_time",time);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        finish();
    }
    @OnClick(R.id.tv_exit_login)
    void onExitLoginClicked(View view){

        // The login screen opens with hasback set to true, and this screen is finished so it is
        // not left underneath.
        Intent intent = new Intent(SettingActivity.this,LoginNewActivity.class);
        intent.putExtra("hasback",true);
        startActivity(intent);
        finish();
    }
    @OnClick(R.id.rl_remind_time)
    void onRemindTimeClicked(View view){
        showTimeDialog();
    }
    @OnClick(R.id.rl_modify_password)
    void onModifyPassword(View view){
        if (!NetUtils.isConnected(this)){
            T.showShort(this,getResources().getString(R.string.connection_error));
        }else {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_modify_password,null);
            // Both holders wrap the same inflated view, so the fields that clickListener reads are
            // the ones shown in the dialog.
            viewHolderDialog = new ViewHolderDialog(dialogView);
            Holder holder = new ViewHolder(dialogView);
            DialogUtils.showNoHeaderDialog(this,holder,clickListener,DialogPlus.Gravity.CENTER);
        }
    }
    @Override
    protected List<Object> getModules() {
        LinkedList<Object> modules = new LinkedList<>();
        modules.add(new SettingUIModule());
        return modules;
    }

    @OnClick(R.id.rl_clear_cache)
    void onClearCacheClicked(View view) {
        // Deletion runs on the UI thread. showCacheSize then recomputes the size in the
        // background, so the label shows what remains.
        FileUtils.delete(getCacheDir());
        ChapterSaveManager.deleteAll();
        showCacheSize();
    }

    @OnClick(R.id.rl_update_version)
    void onUpdateVersion(View view) {
        if (!NetUtils.isConnected(this)){
            T.showShort(this,getResources().getString(R.string.connection_error));
        }else if (versionForUpdate == null || versionForUpdate.getStatus() != 0 || versionForUpdate.getUpdateCode() <= 0) {
            Tip.show("当前已是最新版本");
        } else {
            updateVersion();
        }
    }

    private void updateVersion() {
        UpdateVersionDialog dialog = new UpdateVersionDialog(this);
        dialog.show();
        dialog.initViews();
        dialog.setData(versionForUpdate, new UpdateVersionDialog.UpdateListener() {
            @Override
            public void closeActivity() {
                ReaderApplication.getInstance().clearAllActivity();
            }
        });
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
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
    public void checkVersionCallBack(VersionForUpdate versionForUpdate) {
        // The badge looks only at updateCode. So a positive code with a non-zero status shows the
        // badge, yet onUpdateVersion will not offer the update.
        this.versionForUpdate = versionForUpdate;
        if (versionForUpdate.getUpdateCode() > 0)
            ivHasNewVersion.setVisibility(View.VISIBLE);
        else
            ivHasNewVersion.setVisibility(View.GONE);

    }
    @Override
    public void modifyPasswordSucceed(){
        T.showShort(this,"密码修改成功！！");
    }
    @Override
    public void errorHint() {
        T.showShort(this,"当前密码输入错误！！");
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog,View view) {
            switch (view.getId()){
                case R.id.btn_save:
                    FormEditText[] allFields = {viewHolderDialog.etPassword,viewHolderDialog.etPasswordNew,viewHolderDialog.etPasswordNewAgain};
                    boolean allValid = true;
                    for (FormEditText field : allFields) {
                        // testValidity is evaluated before allValid, so every field is still
                        // checked, and can show its own error, even after an earlier field has
                        // failed.
                        if (field.testValidity()&&allValid){
                            allValid = true;
                        }else{
                            allValid = false;
                        }
                    }
                    String password = viewHolderDialog.etPassword.getText().toString();
                    String password_new = viewHolderDialog.etPasswordNew.getText().toString();
                    String password_news = viewHolderDialog.etPasswordNewAgain.getText().toString();
                    if (allValid&&!password_new.equals(password_news)){
                        allValid = false;
                        T.showShort(SettingActivity.this,"新密码两次输入不一致！");
                    }
                    // The new password is checked whatever the earlier checks found. Any non-empty
                    // message is shown and blocks saving, so one click can produce two toasts.
                    String str = StringUtils.checkPassword(password_new);
                    if(!str.equals("")){
                        T.showShort(SettingActivity.this,str);
                        allValid = false;
                    }
                    if (allValid){
                        // The arguments go as the new password, then the current one. The dialog
                        // closes right away, and the outcome arrives later through
                        // modifyPasswordSucceed or errorHint.
                        presenter.modifyPassword(password_new,password);
                        dialog.dismiss();
                    }
                    break;
                case R.id.iv_close:
                    dialog.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics session covers only the time this
        // screen is resumed.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Holds the password dialog's views. The constructor passes the inflated dialog view to
     * ButterKnife.inject, which fills every annotated field.
     */
    static class ViewHolderDialog {
        @InjectView(R.id.iv_close)
        ImageView ivClose;
        @InjectView(R.id.et_password)
        FormEditText etPassword;
        @InjectView(R.id.et_password_new)
        FormEditText etPasswordNew;
        @InjectView(R.id.et_password_new_again)
        FormEditText etPasswordNewAgain;
        @InjectView(R.id.btn_save)
        Button btnSave;

        ViewHolderDialog(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
