// Stand-in for update-app's HttpManager (com.vector.update_app, not served by a registry): the
// app's downloader, which fetches the new APK and reports to the FileCallback.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;

public interface HttpManager extends Serializable {
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onBefore();

        /** progress is the share downloaded, 0 to 1, of total bytes. */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
