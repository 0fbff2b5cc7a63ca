package com.fenbetor.ms.module_user.ui.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around-closure ajc makes for SettingActivity.onClick: runs the click body.
 */
class SettingClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        SettingActivity.onClick_aroundBody0(state[0] as SettingActivity, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
