// Stand-in for material-dialogs' DialogAction (com.afollestad.material-dialogs:core, served only on
// the support library, which this AndroidX app cannot use): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}
