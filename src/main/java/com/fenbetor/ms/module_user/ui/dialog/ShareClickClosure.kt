package com.fenbetor.ms.module_user.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around-closure ajc makes for ShareDialog.onClick: runs the click body.
 */
class ShareClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        ShareDialog.onClick_aroundBody0(state[0] as ShareDialog, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
