// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by a registry): a popup whose
// layout (getImplLayoutId) is inflated over a dimmed, full-screen Dialog on the current activity.
// onCreate runs once, on the first show; the PopupInfo decides whether the back key and a tap
// outside the layout close it; onDismiss runs after each close.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Where the layout sits on the screen (a Gravity value). */
    protected abstract int getPopupGravity();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (popupInfo == null) {
            throw new IllegalStateException("popupInfo is not set");
        }
        if (dialog == null) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) impl.getLayoutParams();
            params.gravity = getPopupGravity();
            impl.setClickable(true);
            addView(impl, params);
            setBackgroundColor(0x80000000);
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            });
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnDismissListener(d -> onDismiss());
            onCreate();
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
