/*
 * Supplies LoadSir with the layout resource it inflates while a page is still loading.
 */
package com.fenbetor.ms.library_framework.loadsir

import com.fenbetor.ms.library_framework.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir's loading state.
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_loading
}
