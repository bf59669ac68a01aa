/*
 * A bottom-anchored dialog that lists the release notes of a new version and, on request,
 * downloads the apk and opens the system installer for it. Calls must come in order: the Dialog
 * runs onCreate, which inflates the layout and injects the widgets, then initViews builds the
 * adapter and the button handlers, and only then setData fills the list, since updateView uses the
 * adapter. The download button swaps the notes panel for the progress panel and queues a
 * ThinDownloadManager request. The nested status listener reports progress and, when the download
 * finishes, checks the apk's signatures before installing. An update code of 1 lets the user
 * dismiss the dialog, and any other code blocks dismissal.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SDCardUtils;
import com.beltetec.reader.util.ScreenUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

public class UpdateVersionDialog extends Dialog {

    /**
     * Activity used to inflate the layout, measure the screen, reach the PackageManager and start
     * the installer.
     */
    private Activity mContext;

    /**
     * The widget fields below are filled by the generated injector in onCreate and stay null
     * before it runs.
     */
    @InjectView(R.id.ll_update_content)
    LinearLayout llUpdateContent;
    @InjectView(R.id.ll_progress)
    LinearLayout llProgress;
    @InjectView(R.id.lv_content)
    ListView lvContent;
    @InjectView(R.id.btn_download)
    Button btnDownload;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.pb_download)
    ProgressBar pbDownload;

    /**
     * Created in initViews; updateView calls replaceAll on it, so setData before initViews fails
     * on a null adapter.
     */
    private QuickAdapter<String> adapter;
    /**
     * Latest data from setData. Its code drives whether the dialog can be cancelled and what
     * cancel does, and its url is what gets downloaded.
     */
    private VersionForUpdate update;
    private UpdateListener listener;
    /**
     * Destination of the current download, read by the status listener once the download
     * completes.
     */
    private File file;
    /**
     * Created fresh for each download and released, then nulled, when that download completes or
     * fails.
     */
    private ThinDownloadManager downloadManager;


    public UpdateVersionDialog(Activity context) {
        super(context, R.style.my_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.pop_update_version, null);
        setContentView(view);
        // Fills the annotated fields from the inflated view, which is why initViews must run after
        // onCreate.
        ButterKnife.inject(this, view);
    }

    public void initViews() {
        // Pins the window to the bottom of the screen and widens it to the full screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext);
        getWindow().setAttributes(lp);
        llProgress.setVisibility(View.GONE);
        llUpdateContent.setVisibility(View.VISIBLE);

        adapter = new QuickAdapter<String>(mContext, R.layout.item_version_msg_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_msg, item);
            }
        };
        lvContent.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only an update code of 2 also asks the listener to close the activity. Code 1
                // just dismisses, and a null update or listener skips the call.
                if (update != null && update.getUpdateCode() == 2 && listener != null) {
                    listener.closeActivity();
                }
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the notes and shows the progress bar before the request is queued, so
                // progress updates land on a visible panel.
                llProgress.setVisibility(View.VISIBLE);
                llUpdateContent.setVisibility(View.GONE);
                startDownload();
            }
        });
        FontUtil.setTypeface(1, btnCancel, btnDownload);
    }

    public void setData(VersionForUpdate update, UpdateListener listener) {
        this.update = update;
        this.listener = listener;
        updateView();
    }

    private void updateView() {
        if (update != null) {
            // Code 1 allows back-press and outside-tap dismissal. Every other code, 2 included,
            // turns both off.
            if (update.getUpdateCode() == 1) {
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }

            // Each newline starts a new row, so a message of "fix a\nfix b" gives the two rows
            // "fix a" and "fix b".
            String[] msgLines = update.getMsg().split("[\\n]");
            // The message lines replace the rows in the list.
            if (msgLines != null && msgLines.length > 0) {
                adapter.replaceAll(Arrays.asList(msgLines));
            }
            // The label shows the update code with a V prefix, so code 2 displays as "V2".
            tvVersion.setText("V" + update.getUpdateCode());
        }
    }

    /**
     * 下载更新
     */
    private void startDownload() {
        // A new manager per call; the status listener releases it on completion or failure.
        downloadManager = new ThinDownloadManager(4);
        RetryPolicy retryPolicy = new DefaultRetryPolicy();

        // The name combines the SD card path, a fixed folder, the app name and the current time in
        // milliseconds, so each download gets a new file.
        final File file = new File(SDCardUtils.getSDCardPath() + ".Zhuoyireaderapk_"
                + File.separator + AppUtils.getAppName(mContext)
                + new Date().getTime() + ".apk");
        // only the target directory is created; the apk itself is written by the download
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Once a download starts, the dialog can't be dismissed, whatever the update code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Uri downloadUri = Uri.parse(update.getUrl());
        Uri destinationUri = Uri.parse(file.getPath());
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setRetryPolicy(retryPolicy)
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadListener(new APKDownLoadStatusListener());
        downloadManager.add(downloadRequest);
        // Kept in the field because the status listener reads this.file rather than the local
        // variable.
        this.file = file;
    }

    /**
     * Returns true only when the set of signatures in the apk equals the set of the installed
     * package. Order and duplicates don't matter. It returns false when the archive can't be
     * parsed, when either side has no signatures, or when the package name isn't found.
     */
    private boolean hasAppSignature(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The null check makes a second call a no-op, so completion and failure can both call it.
     */
    private void releaseDownloadManager() {
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
    }

    /**
     * Lets the host close its activity when the user cancels an update whose code is 2.
     */
    public interface UpdateListener {
        void closeActivity();
    }

    /**
     * Inner class, so its callbacks use the dialog's file, download manager and progress widgets
     * directly.
     */
    class APKDownLoadStatusListener implements DownloadStatusListener {
        @Override
        public void onDownloadComplete(int id) {
            // Released first so the manager is freed on both the rejected and the install path.
            releaseDownloadManager();
            // An apk whose signatures don't match the installed app is deleted, and the dialog
            // closes without installing.
            if (file == null || !hasAppSignature(file)) {
                if (file != null) {
                    file.delete();
                }
                dismiss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From SDK 24 the content Uri needs the FileProvider authority to match a provider
            // declared by the app, and the read grant lets the installer open it.
            if (Build.VERSION.SDK_INT > 23) {
                // 兼容android N 以上版本 ， 使用FileProvider 进行uri转换。
                Uri uri = FileProvider.getUriForFile(mContext, "com.qz.reader.fileProvider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Older versions hand the installer a plain file Uri.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        }

        @Override
        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
            releaseDownloadManager();
            dismiss();
        }

        @Override
        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
            // progress is a percentage, so 42 sets the bar to 42 and the label to "42%".
            pbDownload.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }

}
