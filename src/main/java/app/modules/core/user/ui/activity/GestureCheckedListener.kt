package app.modules.core.user.ui.activity

import android.widget.CompoundButton
import com.orhanobut.hawk.Hawk

/**
 * The "show gesture track" switch, kept for every user.
 */
object GestureCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Hawk.put("IS_SHOW_GESTURE_TRACK", isChecked)
    }
}
