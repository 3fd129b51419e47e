/*
 * Closes the UpdateManager's progress dialog and then hands over to installApk to install the
 * downloaded file.
 */
package org.zenletix.hrd;

class CancelDownloadTask implements Runnable {
    final UpdateManager downloader;

    CancelDownloadTask(UpdateManager downloader) {
        this.downloader = downloader;
    }

    public void run() {
        downloader.progressDialog.cancel();
        downloader.installApk();
    }
}
