/*
 * A do-nothing callback used as the month picker dialog's cancel action.
 */
package com.fenbetor.ms.module_infomation.ui.activity

object DateDialogCancelCallback : Function0<Unit> {
    override fun invoke() {
    }
}
