/*
 * Shows an update prompt, then downloads and launches installation of the new APK. showDialog
 * inflates and binds the dialog and shows it at the bottom with the shared clickListener. A
 * download click queues a ThinDownloadManager request to a timestamped file.
 * APKDownLoadStatusListener updates the progress bar, restores the prompt on failure, or dismisses
 * the dialog and starts the package installer on success. showDialog must run before any click,
 * because it creates viewHolderDialog.
 */
package com.beltetec.reader.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qz.reader.R;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.beltetec.reader.domain.setting.VersionForUpdate;

import java.io.File;
import java.util.Date;

public class UpdateVersionUtil {
    private Activity context;
    private VersionForUpdate versionForUpdate;
    /**
     * Created in showDialog and read by the click and download callbacks. Its dialog and file are
     * filled in when a download starts.
     */
    private ViewHolderDialog viewHolderDialog;
    /**
     * Created on each download click and released in the completion or failure callback.
     */
    private ThinDownloadManager downloadManager;

    public UpdateVersionUtil(Activity context, VersionForUpdate versionForUpdate) {
        this.context = context;
        this.versionForUpdate = versionForUpdate;
    }

    public void showDialog(){
        View view = context.getLayoutInflater().inflate(R.layout.dialog_update_version, null);
        viewHolderDialog = new ViewHolderDialog(view);
        viewHolderDialog.tvUpdateMsg.setText(versionForUpdate.getMsg());
        // Title and message are shown here because starting a download hides them.
        viewHolderDialog.tv_title.setVisibility(View.VISIBLE);
        viewHolderDialog.tvUpdateMsg.setVisibility(View.VISIBLE);
        Holder holder = new ViewHolder(view);
        com.orhanobut.dialogplus.DialogUtils.showNoHeaderDialog(context, holder, clickListener, DialogPlus.Gravity.BOTTOM);
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.btn_download:
                    viewHolderDialog.tvUpdateMsg.setVisibility(View.GONE);
                    viewHolderDialog.tv_title.setVisibility(View.GONE);
                    viewHolderDialog.flDialog.setVisibility(View.VISIBLE);
                    // The button stays disabled while a download runs, so it cannot be queued
                    // twice. It is enabled again only on failure.
                    viewHolderDialog.btnDownload.setEnabled(false);
                    //下载APK
                    downloadManager = new ThinDownloadManager(4);
                    RetryPolicy retryPolicy = new DefaultRetryPolicy();

                    // The name is the app name plus the current milliseconds plus ".apk", so each
                    // attempt writes a new file.
                    File file = new File(SDCardUtils.getSDCardPath() + ".Zhuoyireaderapk_" + File.separator + AppUtils.getAppName(context) + new Date().getTime() + ".apk");

                    // 只创建所在目录，避免把安装包路径建成文件夹
                    File parentDir = file.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    Uri downloadUri = Uri.parse(versionForUpdate.getUrl());
                    //保存到本地路径
                    Uri destiantionUri = Uri.parse(file.getPath());

                    DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                            .setRetryPolicy(retryPolicy)
                            .setDestinationURI(destiantionUri)
                            .setPriority(DownloadRequest.Priority.HIGH)
                            .setDownloadListener(new APKDownLoadStatusListener());

                    downloadManager.add(downloadRequest);

                    // Stored so the completion callback can dismiss this dialog and pass this file
                    // to the installer.
                    viewHolderDialog.dialog = dialog;
                    viewHolderDialog.file = file;
                    break;
                case R.id.btn_cancel:
                    // updateCode 2 is treated as a required update. Cancel does not dismiss the
                    // dialog but hands it to the listener, and with no listener set the click does
                    // nothing. Any other code records the opt-out flag and dismisses.
                    if(versionForUpdate.getUpdateCode() == 2){
                        //必须更新
                        if(mustUpdateFinishActivityListener != null){
                            mustUpdateFinishActivityListener.closeActivity(dialog);
                        }
                    }else{
                        //选择更新
                        //下次不再提示更新
                        SPUtils.put(context, "select_not_update_version", true);
                        dialog.dismiss();
                    }

                    break;
            }
        }
    };

    /**
     * 必须更新 监听
     */
    MustUpdateFinishActivityListener mustUpdateFinishActivityListener;

    /**
     * This must be set before cancel is clicked, or a required update cannot be closed.
     */
    public void setMustUpdateListener(MustUpdateFinishActivityListener mustUpdateFinishActivityListener) {
        this.mustUpdateFinishActivityListener = mustUpdateFinishActivityListener;
    }

    /**
     *用来接收dialog即将关闭时的回调
     */
    public interface MustUpdateFinishActivityListener{
        void closeActivity(DialogPlus dialog);
    }

    /**
     * Its view fields are bound by id through the generated injector. dialog and file carry the
     * running download's state to the callbacks.
     */
    static class ViewHolderDialog {
        @InjectView(R.id.tv_update_msg)
        TextView tvUpdateMsg;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.pb_download)
        ProgressBar pbDownload;
        @InjectView(R.id.fl_dialog)
        FrameLayout flDialog;
        @InjectView(R.id.btn_download)
        Button btnDownload;
        DialogPlus dialog;
        File file;

        ViewHolderDialog(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class APKDownLoadStatusListener implements DownloadStatusListener {

        @Override
        public void onDownloadComplete(int id) {
            downloadManager.release();
            viewHolderDialog.dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT > 23) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.qz.reader.fileProvider", viewHolderDialog.file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(viewHolderDialog.file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }

        @Override
        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
            downloadManager.release();
            // Failure brings back the prompt and re-enables the button so the user can try again.
            viewHolderDialog.flDialog.setVisibility(View.GONE);
            viewHolderDialog.tv_title.setVisibility(View.VISIBLE);
            viewHolderDialog.tvUpdateMsg.setVisibility(View.VISIBLE);
            viewHolderDialog.btnDownload.setEnabled(true);
        }

        @Override
        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
            // The progress value reported by the library goes straight to the ProgressBar.
            viewHolderDialog.pbDownload.setProgress(progress);
        }
    }

}
