// Stand-in for XPopup's OnCancelListener (com.lxj.xpopup, not served by a registry).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
