/*
 * Drives the pay-password dialog inside a Robolectric activity. The test shows the dialog and
 * idles the main looper so the box is laid out. Digits are then fed through the box's keyboard
 * object rather than by taps, since a tap opens no keyboard here. It checks that the dot views
 * track the count, and that only the sixth digit calls the listener, exactly once and with a value
 * other than the typed digits. After that call the box is emptied and the dialog closed.
 */
package com.fenbetor.ms.library_common.widget

import android.app.Activity
import android.view.View
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.module_infomation.ui.dialog.PayPasswordDialog
import com.lxj.xpopup.core.PopupInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The six-digit box of the pay-password dialog, behind the secure keyboard's licence check. */
class PasswordViewTest : BackendTest() {

    @Test
    fun sixDigitsGoEncryptedToThePayListenerWithTheBoxClearedAndTheDialogClosed() {
        // Records every onComplete call, so the test can show it fires once and only after the
        // sixth digit.
        val entered = ArrayList<String>()
        val dialog = PayPasswordDialog(Robolectric.buildActivity(Activity::class.java).setup().get(),
            object : PayPasswordDialog.PayListener {
                override fun onComplete(passwd: String) {
                    entered.add(passwd)
                }

                override fun onDismiss() {}
            })
        // The dialog is built with its constructor, so a fresh PopupInfo is set on it by hand
        // before show().
        dialog.popupInfo = PopupInfo()
        dialog.show()
        // Runs the posted show work so passwdView and its children exist before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val box = dialog.passwdView
        // the licence stand-in refuses the licence: a tap on the boxes opens no keyboard
        box.editLayout.performClick()
        assertFalse(box.passwordEdit.keyBoard.isShowing)

        "12345".forEach { box.passwordEdit.keyBoard.pressKey("$it") }
        assertEquals(View.VISIBLE, box.dot5.visibility)
        assertEquals(View.INVISIBLE, box.dot6.visibility)
        assertEquals(listOf<String>(), entered)
        box.passwordEdit.keyBoard.pressKey("6")
        assertEquals(1, entered.size)
        // The listener gets a transformed value, not the typed digits; the test only checks that
        // the two differ.
        assertNotEquals("123456", entered[0])
        assertEquals(0, box.length)
        assertEquals(View.INVISIBLE, box.dot1.visibility)
        assertFalse(dialog.isShow)
    }
}
