package com.yanzhenjie.permission.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts intents from a plain Context; outside an Activity a new task is used.
 */
public class a_2 extends b_2 {

    private Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @Override
    public Context a() {
        return a;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        if(a instanceof Activity) {
            ((Activity)a).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. No
            // result comes back, so requestCode goes unused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

}
