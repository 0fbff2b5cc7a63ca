// Stand-in for the update download's service connection (update.download.service, beside
// update-app, not served by a registry): once DownloadService is bound, starts the download of the
// bean's APK, reporting to the callback.
package update.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.service.DownloadService;

public class DownloadConnection implements ServiceConnection {
    private final UpdateAppBean updateApp;
    private final DownloadService.DownloadCallback callback;

    public DownloadConnection(UpdateAppBean updateApp, DownloadService.DownloadCallback callback) {
        this.updateApp = updateApp;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((DownloadService.DownloadBinder) service).start(updateApp, callback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
