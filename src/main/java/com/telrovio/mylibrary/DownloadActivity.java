/*
 * Downloads one file, named by the title and download_url intent extras, through the system
 * DownloadManager. The file is saved as a .zip in the app's external files directory. onCreate
 * starts a background HEAD request that shows the file size, and it enables the button. A click
 * queues the download and starts a polling thread that updates the progress bar through the
 * main-thread handler. It also registers a receiver that closes the screen when the system reports
 * this download complete. onDestroy unregisters that receiver if it is still registered.
 */
package com.telrovio.mylibrary;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadActivity extends Activity {
    private DownloadManager downloadManager;
    /**
     * The id returned by enqueue. The polling thread and the completion receiver both match on it.
     */
    private long downloadId;
    private Button downloadButton;
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView fileSizeView;
    /**
     * Non-null only while the receiver is registered, so onDestroy knows whether to unregister it.
     */
    private BroadcastReceiver completionReceiver;

    /**
     * Worker threads post all view updates here, because views may only be changed on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void startFileSizeFetch(String url) {
        new Thread(() -> fetchFileSize(url)).start();
    }

    private void showFileSize(String size) {
        fileSizeView.setText("حجم فایل: " + size);
    }

    private void showFileSizeError() {
        fileSizeView.setText("حجم فایل: خطا در دریافت");
    }

    /**
     * Runs on a worker thread. A HEAD request fetches only the headers, so the size comes from
     * Content-Length without downloading the body. For example, 5,242,880 bytes gives 5242880 /
     * 1048576 = 5.00 MB.
     */
    private void fetchFileSize(String url) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("HEAD");
            httpURLConnection.connect();
            long contentLength = httpURLConnection.getContentLengthLong();
            httpURLConnection.disconnect();
            // A missing header makes getContentLengthLong return -1. That value, and 0, show the
            // fixed fallback text instead of a size.
            String sizeText = contentLength > 0 ? String.format("%.2f MB", contentLength / (1024.0 * 1024.0)) : "نامشخص";
            mainHandler.post(() -> showFileSize(sizeText));
        } catch (Exception e) {
            mainHandler.post(this::showFileSizeError);
        }
    }

    private void onDownloadClicked(String url, String title, View view) {
        startDownload(url, title);
    }

    private void updateProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Runs on its own thread and queries the download's row every 500 ms. The pass that sees
     * success or failure still posts the last progress before the loop exits.
     */
    private void pollDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(this.downloadId);
        boolean running = true;
        while (running) {
            try (Cursor cursor = downloadManager.query(query)) {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    long downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Stop once the download has succeeded or failed.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        running = false;
                    }
                    // The total size is -1 until the server reports one, so no percentage is
                    // posted before then.
                    if (total > 0) {
                        // Multiplying before dividing keeps precision in integer math. For
                        // example, 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 =
                        // 25.
                        int percent = (int) ((downloaded * 100) / total);
                        mainHandler.post(() -> updateProgressBar(percent));
                    }
                } else {
                    // No row: the download was cancelled or removed.
                    running = false;
                }
                // The sleep also runs on the final pass. An interrupt is only logged, so polling
                // goes on.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any character other than an ASCII letter, digit, dot, underscore or hyphen becomes an
     * underscore, which includes spaces and non-Latin letters. ".zip" is added unless the name
     * already ends with it in any case. So "My File.ZIP" becomes "My_File.ZIP" and "a/b" becomes
     * "a_b.zip".
     */
    private String toZipFileName(String name) {
        String sanitized = name.replaceAll("[^a-zA-Z0-9._-]", "_");
        return !sanitized.toLowerCase().endsWith(".zip") ? sanitized + ".zip" : sanitized;
    }

    private void startDownload(String url, String title) {
        String zipFileName = toZipFileName(title);
        // The destination is the app's own files directory on external storage: the download service
        // writes nowhere in the app's internal storage.
        File destinationFile = new File(getExternalFilesDir(null), zipFileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(title).setDescription("در حال دانلود...").setDestinationUri(Uri.fromFile(destinationFile)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        downloadId = downloadManager.enqueue(request);
        // Disabling the button stops a second click from queuing another download and overwriting
        // downloadId.
        downloadButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(this::pollDownloadStatus).start();
        // The receiver handles only the broadcast whose id matches downloadId. On a match it
        // unregisters itself and clears the field before closing the screen, so onDestroy does not
        // unregister it a second time.
        registerReceiver(completionReceiver = new BroadcastReceiver() { 
            @Override 
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == DownloadActivity.this.downloadId) {
                    DownloadActivity.this.unregisterReceiver(this);
                    completionReceiver = null;
                    DownloadActivity.this.finish();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download);
        titleView = findViewById(R.id.tvTitle);
        fileSizeView = findViewById(R.id.tvFileSize);
        downloadButton = findViewById(R.id.btnStartDownload);
        progressBar = findViewById(R.id.progressBar);
        String title = getIntent().getStringExtra("title");
        String downloadUrl = getIntent().getStringExtra("download_url");
        titleView.setText(title != null ? title : "دانلود فایل");
        // The size lookup runs even with no URL; in that case it ends in the error text.
        startFileSizeFetch(downloadUrl != null ? downloadUrl : "");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a URL there is nothing to download. Without a title the shown one is used.
        downloadButton.setEnabled(downloadUrl != null);
        downloadButton.setOnClickListener(view -> onDownloadClicked(downloadUrl, titleView.getText().toString(), view));
    }

    @Override
    protected void onDestroy() {
        if (completionReceiver != null)
            unregisterReceiver(completionReceiver);
        super.onDestroy();
    }
}
