/*
 * Joins the bodies of the message parts in one SMS broadcast and passes the text to a single
 * callback.
 */
package com.fenbetor.longyan.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hands the text of each incoming SMS to its callback.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface SmsCallback {
        void onSmsReceived(String message);
    }

    /**
     * Only one callback is held, and setting another replaces it. Until one is set, broadcasts are
     * dropped.
     */
    private SmsCallback callback;

    public void setCallback(SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // A long SMS arrives as several parts in one intent, and appending them in order rebuilds
        // the full text.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            text.append(message.getMessageBody());
        }
        callback.onSmsReceived(text.toString());
    }
}
