/*
 * Runs a 60-second countdown on a verification-code button. Disabling greys and locks the button
 * and starts a Timer that ticks once a second on its own thread, posting the remaining-seconds
 * label to the UI thread. At zero the task re-enables the button, resets the count and cancels
 * itself. The Context must be an Activity, since UI updates go through runOnUiThread.
 */
package com.fenbetor.longyan.app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.fenbetor.longyan.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 * 获取验证码的计时器，通过Timer触发
 * </pre>
 *
 */
public class VerifyCodeTimer {

    private int countdownSeconds = 60;//总秒数
    private int remainingSeconds;//剩余秒数
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by setButtonEnabled; cancelCountdown leaves it unchanged.
     */
    private boolean counting;//是否正在计时中

    public VerifyCodeTimer() {
        this.remainingSeconds = countdownSeconds;
    }

    public void setButtonEnabled(final Context activity, final Button button, boolean enable) {
        if (enable) {
            button.setClickable(true);
            ((Activity)activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button.setText("发送验证码");
                    button.setTextColor(activity.getResources().getColor(android.R.color.black));
                }
            });
            counting = false;
        } else {
            ((Activity)activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button.setTextColor(activity.getResources().getColor(R.color.gray_text));
                }
            });
            button.setClickable(false);
            startCountdown(activity, button);
            counting = true;
        }
    }

    private void createTimerTask(final Context context, final Button button) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task first fires with no delay, so the first tick shows 59; on the 60th tick
                // the count reaches 0 and the button is re-enabled instead of relabelled.
                remainingSeconds--;
                if (remainingSeconds == 0) {
                    setButtonEnabled(context, button, true);
                    // Reset to 60 so a later start sees a full count; the timer is cancelled from
                    // inside its own task.
                    remainingSeconds = countdownSeconds;
                    timer.cancel();
                    timerTask.cancel();
                    timer = null;
                    timerTask = null;
                } else {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button.setText(String.valueOf("剩余" + remainingSeconds + "秒"));
                        }
                    });
                }
            }
        };
    }

    /**
     * 开始倒计时，60s
     */
    private void startCountdown(Context context, Button button) {
        // Any previous timer and task are cancelled first so only one countdown ticks at a time.
        remainingSeconds = countdownSeconds;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        createTimerTask(context, button);
        // Delay 0 and a 1000 ms period: first tick immediately, then one per second.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Stops ticking without re-enabling the button or resetting remainingSeconds; startCountdown
     * resets the count on the next start.
     */
    public void cancelCountdown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
