/*
 * Base for the app's activities. onCreate can mark the window secure and registers the activity
 * with ActivityStack, and onDestroy removes it again. onStop shows a toast when, after this
 * activity stops, no process of the app is in the foreground. Subclasses turn on screenshot
 * blocking by overriding banScreenshots.
 */
package com.fenbetor.longyan.base.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.WindowManager;

import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.ActivityStack;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity{
    private static final String TAG =BaseActivity.class.getName() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set in onCreate, so the window is secure from the start; FLAG_SECURE keeps
        // its content out of screenshots and screen recordings.
        if(banScreenshots()) { //禁止截屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        //添加该Activity到所有的Activity管理器中，方便管理
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
        //内存回收
        System.gc();

    }
    //程序进入后台时，显示提示语
    @Override
    protected void onStop() {
        super.onStop();
        // The toast shows only when the stop leaves no foreground process of this package; a stop
        // while another of the app's own activities is in front shows nothing.
        if(!isAppOnForeground()){
            ToastHelper.showShortToast(this,"示例应用已经入后台程序");
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses may return null, and that case counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否禁止截屏
     */
    protected boolean banScreenshots(){
        return false;
    }
}
