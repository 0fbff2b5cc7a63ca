// Stand-in for the support library's ActivityCompat, which ARouter 1.5.2 (built against it) calls to
// start a route's activity: the app uses AndroidX, whose resources cannot share the table with the
// support library's, so the two calls hand on to androidx.core's ActivityCompat (as Jetifier would
// rewrite them).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
