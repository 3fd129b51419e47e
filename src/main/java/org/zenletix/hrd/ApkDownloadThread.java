/*
 * Downloads an APK over HTTP on a background thread into a file named haihai.apk at the root of
 * external storage, reporting byte progress through the shared progress dialog of the
 * UpdateManager passed in. When the stream ends it calls onDownloadComplete, and on a protocol or
 * I/O error it calls onDownloadFailed instead. Both streams are closed again in finally, whichever
 * path was taken.
 */
package org.zenletix.hrd;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
    private final String apkUrl;
    final UpdateManager downloader;

    ApkDownloadThread(UpdateManager downloader, String url) {
        this.downloader = downloader;
        apkUrl = url;
    }

    public void run() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(apkUrl);
        int downedBytes = 0;
        InputStream instream = null;
        FileOutputStream apkOutputStream = null;
        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            // getContentLength returns -1 when the server sends no length; setMax then gets -1 and
            // the totalSize > 0 check below skips every progress update. For a 1,500,000-byte file
            // the max is 1500000 and progress rises after each chunk of at most 1024 bytes.
            long totalSize = entity.getContentLength();
            downloader.progressDialog.setMax((int) totalSize);
            instream = entity.getContent();
            if (instream != null) {
                // The fixed file name means each download overwrites the previous one.
                File outputFile = new File(Environment.getExternalStorageDirectory(), "haihai.apk");
                apkOutputStream = new FileOutputStream(outputFile);
                byte[] bytes = new byte[1024];
                // read returns up to 1024 bytes per call and -1 at end of stream; downedBytes
                // keeps the running total that drives the dialog.
                while (true) {
                    int readedBytes = instream.read(bytes);
                    if (readedBytes == -1) {
                        break;
                    }
                    apkOutputStream.write(bytes, 0, readedBytes);
                    downedBytes += readedBytes;
                    if (totalSize > 0) {
                        downloader.progressDialog.setProgress(downedBytes);
                    }
                }
            }
            // Closing here, before the completion callback, makes sure every byte has been written
            // to the file before the downloader acts on it; the second close in finally has no
            // further effect on a FileOutputStream.
            if (apkOutputStream != null) {
                apkOutputStream.flush();
                apkOutputStream.close();
            }
            // Also reached when getContent returned null, in which case no file is written but
            // completion is still reported.
            downloader.onDownloadComplete();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            downloader.onDownloadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            downloader.onDownloadFailed();
        } finally {
            try {
                if (apkOutputStream != null) apkOutputStream.close();
                if (instream != null) instream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
