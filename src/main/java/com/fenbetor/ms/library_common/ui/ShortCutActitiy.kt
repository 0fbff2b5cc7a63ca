package com.fenbetor.ms.library_common.ui

import androidx.databinding.ViewDataBinding
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.base.BaseViewModel

/**
 * Base of the screens a desktop shortcut opens: they keep their own layout, without the title bar.
 */
abstract class ShortCutActitiy<T : ViewDataBinding, VM : BaseViewModel<*>> : BaseActivity<T, VM>()
