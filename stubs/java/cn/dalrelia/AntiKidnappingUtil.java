// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the anti-hijack check: whether this app's process is the one in the foreground.
package cn.dalrelia;

import android.app.ActivityManager;
import android.content.Context;

public final class AntiKidnappingUtil {
    private AntiKidnappingUtil() {
    }

    public static boolean checkActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
