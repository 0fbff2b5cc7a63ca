/*
 * Calls GestureLoginActivity's click body when an around advice proceeds, taking its arguments
 * from the closure state.
 */
package app.modules.core.user.ui.activity

import android.view.View
import com.fenbetor.ms.module_user.ui.activity.GestureLoginActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around-closure ajc makes for GestureLoginActivity.onClick: runs the click body.
 */
class GestureLoginOnClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        // The view is cast as non-null, so a null view in state throws before the body runs.
        GestureLoginActivity.onClick_aroundBody0(state[0] as GestureLoginActivity, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
