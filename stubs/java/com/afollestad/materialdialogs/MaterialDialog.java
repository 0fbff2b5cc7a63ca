// Stand-in for material-dialogs' MaterialDialog (com.afollestad.material-dialogs:core, served only
// on the support library, which this AndroidX app cannot use): a dialog with a title, a content text
// and a positive button whose callback decides what the press does.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private final TextView contentView;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Builder builder) {
        super(builder.context);
        int padding = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        TextView titleView = new TextView(builder.context);
        titleView.setText(builder.title);
        titleView.setTextSize(20);
        root.addView(titleView);
        contentView = new TextView(builder.context);
        contentView.setText(builder.content);
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(contentView);
        // The positive button is added even when no positiveText was set, as a blank clickable
        // row, whereas material-dialogs shows no positive button without its text.
        TextView positiveView = new TextView(builder.context);
        positiveView.setText(builder.positiveText);
        positiveView.setTextColor(builder.positiveColor);
        positiveView.setGravity(Gravity.END);
        positiveView.setPadding(0, padding / 2, 0, padding / 2);
        // Pressing the button only runs the onPositive callback and leaves the dialog open, unlike
        // material-dialogs, whose default auto-dismiss closes the dialog after the callback. Here
        // the callback has to call dismiss() itself.
        positiveView.setOnClickListener(v -> {
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, DialogAction.POSITIVE);
            }
        });
        root.addView(positiveView);
        setContentView(root);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    public TextView getContentView() {
        return contentView;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private int positiveColor = 0xFF009688;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
