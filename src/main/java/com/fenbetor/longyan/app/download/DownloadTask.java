/*
 * Runs in three AsyncTask steps: doInBackground streams the file from urls[0], onProgressUpdate
 * moves the bar on the UI thread, and onPostExecute hands the finished file to the package
 * installer. A cancelled AsyncTask skips onPostExecute, so a failed download never reaches the
 * installer.
 */
package com.fenbetor.longyan.app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app's update package to external storage, showing the percentage on the bar, and
 * opens the installer with it. A failed download cancels the task.
 */
public class DownloadTask extends AsyncTask<String, Integer, File> {

    private final Context context;
    private final Activity activity;
    private final ProgressBar progressBar;

    public DownloadTask(Context context, Activity activity, ProgressBar progressBar) {
        this.context = context;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    protected File doInBackground(String... urls) {
        // The name is fixed, so each run overwrites the previous download.
        File file = new File(Environment.getExternalStorageDirectory(), "lyrs.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // cancel(false) does not interrupt this thread. It marks the task so that
                // onPostExecute is not run with the null result.
                cancel(false);
                return null;
            }
            // The length is -1 when the server sends no size, and in that case no progress is
            // published.
            long length = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (length > 0) {
                        // This is computed in long, so done * 100 cannot overflow an int. For
                        // example, 500,000 of 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25.
                        publishProgress((int) (done * 100 / length));
                    }
                }
            }
            return file;
        } catch (IOException e) {
            cancel(false);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". It must match a declared
        // provider whose paths cover the file, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
