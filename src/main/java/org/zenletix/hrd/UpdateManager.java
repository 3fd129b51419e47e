/*
 * download shows the dialog before it starts the download thread. That thread reports back through
 * onDownloadComplete or onDownloadFailed, which post to the main looper. installApk then opens the
 * file haihai.apk from the external storage root.
 */
package org.zenletix.hrd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

/**
 * Downloads a new APK with a progress dialog on the top activity (ApkDownloadThread), then closes
 * the dialog and opens the package installer on the main thread (CancelDownloadTask); a failed
 * download closes the dialog with a toast instead.
 */
class UpdateManager {
    final HRDApplication app;
    /**
     * Set by download and used by the posted tasks, so download must run before either completion
     * method.
     */
    ProgressDialog progressDialog;
    /**
     * Main-looper handler: the completion callbacks arrive on the download thread and use it to
     * touch the dialog and start the installer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    UpdateManager(HRDApplication app) {
        this.app = app;
    }

    void download(String url) {
        progressDialog = new ProgressDialog(app.getTopActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        // Back cannot dismiss the dialog; only the completion task or the failure task closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new ApkDownloadThread(this, url).start();
    }

    void onDownloadComplete() {
        // CancelDownloadTask closes the dialog and starts the install on the main thread.
        handler.post(new CancelDownloadTask(this));
    }

    /** Closes the dialog and tells the user that the download failed. */
    void onDownloadFailed() {
        handler.post(() -> {
            progressDialog.cancel();
            // The toast is backed by the application context, not by the top activity.
            Toast.makeText(app, R.string.toast_network_failure, Toast.LENGTH_SHORT).show();
        });
    }

    void installApk() {
        // The download must have written the file under this fixed name in the external storage
        // root.
        File apk = new File(Environment.getExternalStorageDirectory(), "haihai.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
