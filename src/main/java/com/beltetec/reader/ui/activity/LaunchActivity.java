/*
 * Shows the splash screen, gets runtime permissions and then lets the presenter pick the next
 * screen. onCreate shows a stored launch image if settings have one and, 200 ms later, runs
 * initApp on the UI thread, which prepares fonts and directories and calls checkPermission. Once
 * permissions are granted, delayIntent starts the launch report. After 5 s at the latest,
 * launchReportFinish shows the skip button and schedules mDelayRunnable to go home 3 s later. The
 * flag field makes goHome act only once, whether the timer, the skip button or a poster tap
 * reaches it.
 */
package com.beltetec.reader.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.ui.presenter.setting.LaunchPresenter;
import com.beltetec.reader.ui.presenter.setting.SettingUIModule;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SDCardUtils;
import com.beltetec.reader.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class LaunchActivity extends BaseActivity implements LaunchPresenter.View {
    @Inject
    UserDao userDao;
    @Inject
    LaunchPresenter presenter;
    @InjectView(R.id.btnSkip)
    Button btn_skip;
    @InjectView(R.id.iv_launch)
    ImageView iv_launch;
    @Inject
    SettingDao settingDao;
    private boolean isHasLaunchImage = false;
    /**
     * 防止重复跳转页面的标志
     */
    private boolean flag = false;
    /**
     * Set by showImage. A tap on the image acts only while this is non-null.
     */
    private Poster poster = null;
    /**
     * Cleared by a skip tap, by a poster tap, and by any image tap while logged out. Once it is
     * cleared, mDelayRunnable no longer calls goHome when its 3 s timer fires.
     */
    private boolean isGoHome = true;
    /**
     * Becomes true at the first launchReportFinish call. This way the skip button and timer are
     * set up once, whether the presenter or the 5 s fallback gets there first.
     */
    private boolean isSkip = false;
    /**
     * Created in delayIntent and posted to btn_skip in launchReportFinish; onDestroy removes it
     * from the button.
     */
    private Runnable mDelayRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        injectViews();
        presenter.setView(this);
        presenter.initialize();
        Setting setting = settingDao.select();
        // Without a stored launch image, the layout's default image stays in place.
        if (setting != null && setting.getLaunch_img() != null) {
            ImageUtil.setImageUri(this, iv_launch, setting.getLaunch_img(), R.drawable.bg_launch, R.drawable.bg_launch);
            isHasLaunchImage = true;
        }
        // initApp runs 200 ms after onCreate. Its exceptions are printed and not rethrown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            initApp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }, 200);
        iv_launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in with a poster, this turns off the timed navigation, goes home
                // through judgeIntent and then reports the ad click. When not logged in, it only
                // turns off the timed navigation.
                if (CommonUtil.isLogin(mContext, true)) {
                    if (poster != null) {
                        isGoHome = false;
                        goHome();
                        CommonUtil.adClick(poster, mContext);
                    }
                } else {
                    isGoHome = false;
                }
            }
        });
    }

    private void checkPermission() {
        // Runtime permissions exist from API 23; older versions go straight to delayIntent.
        if (Build.VERSION.SDK_INT >= 23) {
            // Only phone state and external write are checked here, while the request below also
            // asks for external read.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                delayIntent();//退出启动界面
            } else {
                // Request code 1001 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
                        , 1001);
            }
        } else {
            delayIntent();//退出启动界面
        }
    }

    @Override
    public void setStatusBar(int statusBarColor) {
        super.setStatusBar(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            if (grantResults != null && grantResults.length > 0) {
                // If every permission is granted, the launch continues. Any denial shows a dialog
                // that offers the app's settings page.
                if (CommonUtil.isGrant(grantResults)) {
                    delayIntent();//退出启动界面
                } else {
                    showOpenPermission();
                }
            }
        }
    }

    private void showOpenPermission() {
        final TipsDialog dialog = new TipsDialog(mContext);
        dialog.show();
        dialog.setTitle("权限获取失败");
        dialog.setMsg("您需要开启以下权限才能使用悟空小说：" + "\n" +
                "读取手机状态和身份" + "\n" +
                "修改或删除您的SD卡内容" + "\n" +
                "读取您的SD卡内容");
        dialog.setOkMsg("设置");
        dialog.setCancalMsg("取消");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // OK opens this app's settings page for result. Coming back from it lands in
        // onActivityResult, which runs checkPermission again. The listener's dismiss callback
        // finishes the activity.
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog tipsDialog) {
                tipsDialog.dismiss();
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        packageURI);
                LaunchActivity.this.startActivityForResult(intent, 100);
            }

            @Override
            public void dismiss() {
                super.dismiss();
                finish();
            }
        });
    }

    /**
     * Creates the directories, starts the launch report and arms a 5 s fallback that calls
     * launchReportFinish if nothing has yet. It then saves the UID and builds mDelayRunnable.
     */
    private void delayIntent() {
        createFileDir();
        presenter.launchReport();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isSkip) {
                    launchReportFinish();
                }
            }
        }, 5 * 1000);
        SPUtils.put(mContext, "UID", AppUtils.getUID(this));
        // Built only here, so launchReportFinish has to come after delayIntent to post a non-null
        // runnable.
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                if (isGoHome)
                    goHome();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting flag turns any later goHome into a no-op, and removing mDelayRunnable stops the
        // 3 s timer from firing after destroy.
        flag = true;
        btn_skip.removeCallbacks(mDelayRunnable);
    }

    /**
     * Synchronized and guarded by flag, so only the first caller passes the launch intent to
     * presenter.judgeIntent.
     */
    private synchronized void goHome() {
        if (!flag) {
            flag = true;
            presenter.judgeIntent(getIntent());
        }
    }

    @Override
    protected List<Object> getModules() {
        LinkedList<Object> list = new LinkedList<Object>();
        list.add(new SettingUIModule());
        return list;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showImage(Poster data) {
        // A null poster, or one without a URL, is ignored, so image taps do nothing until a usable
        // poster arrives.
        if (data != null && data.getPoster_url() != null) {
            poster = data;
            ImageUtil.setImageUri(mContext, iv_launch, data.getPoster_url(), R.drawable.bg_launch, R.drawable.bg_launch);
        }
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void launchReportFinish() {
        // Shows the skip button and schedules mDelayRunnable to run in 3 s. A skip tap turns off
        // that timed navigation and goes home at once.
        if (!isSkip) {
            isSkip = true;
            btn_skip.setVisibility(View.VISIBLE);
            btn_skip.postDelayed(mDelayRunnable, 3000);
            btn_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isGoHome = false;
                    goHome();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, including the one from the settings page opened with request 100,
        // runs the permission check again.
        checkPermission();
    }


    @Override
    public void onBackPressed() {
        // Back kills the process instead of finishing, so back on the splash screen exits the app.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void initApp() throws Exception {
        FontUtil.init(this);
        getSharedPreferences("share_prefa",
                MODE_PRIVATE);
        // 创建本地文件目录
        createFileDir();
        FontUtil.setTypeface(2, btn_skip);
        checkPermission();
    }

    private void createFileDir() {

        // Both paths are the SD card path with a hidden directory name appended; no separator is
        // added here.
        String bookPath = SDCardUtils
                .getSDCardPath() + ".Zhuoyireader_";
        String apkPath = SDCardUtils.getSDCardPath()
                + ".Zhuoyireaderapk_";
        // mkdirs runs only for a missing directory, its return value is not checked, and
        // exceptions are only printed.
        try {
            File file = new File(bookPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file_apk = new File(apkPath);
            if (!file_apk.exists()) {
                file_apk.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
