package app.client.modules.common.widget.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.fenbetor.ms.library_common.widget.edittext.ClearEditText

/**
 * Groups what is typed into a ClearEditText with spaces at its separator positions (bank card
 * 4-4-4..., phone 3-4-4, ID card 6-4-4-4), keeping the cursor at the end.
 */
class SeparatorTextWatcher(private val clearEditText: ClearEditText, private val editText: EditText) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val grouped = StringBuilder()
        for (c in s.toString().replace(" ", "")) {
            if (ClearEditText.isSeparatorPosition(clearEditText, grouped.length)) grouped.append(' ')
            grouped.append(c)
        }
        if (grouped.toString() != s.toString()) {
            formatting = true
            s.replace(0, s.length, grouped)
            formatting = false
            editText.setSelection(editText.length())
        }
    }
}
