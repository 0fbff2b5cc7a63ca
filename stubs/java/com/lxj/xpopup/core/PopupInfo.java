// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served by a registry): the settings a popup
// is shown with.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}
