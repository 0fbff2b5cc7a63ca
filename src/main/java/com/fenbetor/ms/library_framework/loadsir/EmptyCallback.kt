/*
 * Supplies LoadSir with the layout resource it inflates for the empty state.
 */
package com.fenbetor.ms.library_framework.loadsir

import com.fenbetor.ms.library_framework.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir's empty state.
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_empty
}
