package app.client.modules.common.widget.edittext

import android.text.method.ReplacementTransformationMethod
import com.fenbetor.ms.library_common.widget.edittext.ClearEditText

/**
 * Shows an ID card number's check letter upper-case: x is shown as X.
 */
class IdCardTransformationMethod(private val editText: ClearEditText) : ReplacementTransformationMethod() {
    override fun getOriginal(): CharArray = charArrayOf('x')

    override fun getReplacement(): CharArray = charArrayOf('X')
}
