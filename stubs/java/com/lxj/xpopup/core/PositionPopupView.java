// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup, not served by a registry): a popup at a fixed place, the top start of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.START;
    }
}
