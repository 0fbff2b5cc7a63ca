// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, not served by a registry): a menu popup at the top end of the screen, under the title bar.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.END;
    }
}
