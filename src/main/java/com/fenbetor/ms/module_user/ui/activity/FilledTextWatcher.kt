package com.fenbetor.ms.module_user.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * Watches a form's fields as they are typed: its action button is enabled only while every field
 * holds text.
 */
class FilledTextWatcher(private val button: View, private vararg val fields: TextView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = fields.all { it.text.toString().trim().isNotEmpty() }
    }
}
