package com.fenbetor.ms.library_common.ui

import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_common.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.base.BaseViewModel

/**
 * The screen a desktop shortcut opens, without the title bar: it opens the shortcut's page (the
 * route in EXTRA_PATH) marked isFromShort, so that the page's back goes to the main screen, and
 * closes. With EXTRA_GUIDE it shows how to allow shortcuts instead (the add-to-desktop dialog's
 * 查看帮助).
 */
class ShortCutActitiy : BaseActivity<ViewDataBinding, BaseViewModel<BaseRepository>>() {

    private val isGuide get() = intent.getBooleanExtra(EXTRA_GUIDE, false)

    override fun getLayoutId(): Int = if (isGuide) R.layout.activity_shortcut_guide else R.layout.activity_shortcut

    override fun getVariableId(): Int = 5

    override fun getViewModelType(): Class<*> = BaseViewModel::class.java

    override fun initView() {
        if (isGuide) return
        val path = intent.getStringExtra(EXTRA_PATH)
        if (!path.isNullOrEmpty()) {
            ARouter.getInstance().build(path).withBoolean("isFromShort", true).navigation(this)
        }
        finish()
    }

    override fun initData() {
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_GUIDE = "guide"
    }
}
