/*
 * Builds and shows a platform AlertDialog from a title, a message, a cancel label and a list of
 * choice labels, and reports each press through itemClick. The constructor fills the label list
 * once. setMessage, setCancelable and setOnItemClickListener only change fields that show() reads
 * when it builds the dialog, so they take effect on the next show().
 */
package com.velbera.yfhyd.widget.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A confirmation dialog: a title, a message, a cancel button and the destructive and other
 * buttons; the listener is told which was pressed.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private final Context context;
    private final String title;
    private String message;
    private final String cancel;
    /**
     * Destructive labels come first, then the others, so positions count across both groups:
     * destructive {"Delete"} with others {"Keep"} gives Delete 0 and Keep 1.
     */
    private final List<String> buttons = new ArrayList<>();
    /**
     * May stay null, in which case itemClick ignores presses.
     */
    private AlertItemClickListener onItemClickListener;
    private boolean cancelable = true;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, AlertItemClickListener onItemClickListener) {
        this.context = context;
        this.title = title;
        this.message = msg;
        this.cancel = cancel;
        // A null array adds nothing, so either group may be left out.
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns this so it can be chained onto the constructor before show().
     */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnItemClickListener(AlertItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call builds a new dialog from the current fields.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancel, (dialog, which) -> itemClick(-1));
        // the dialog holds one button of each kind: the first two choices take them
        if (buttons.size() > 0) builder.setPositiveButton(buttons.get(0), (dialog, which) -> itemClick(0));
        if (buttons.size() > 1) builder.setNeutralButton(buttons.get(1), (dialog, which) -> itemClick(1));
        builder.show();
    }

    private void itemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }
}
