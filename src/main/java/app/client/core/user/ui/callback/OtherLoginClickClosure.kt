/*
 * When the around advice on OtherLoginActivity's click proceeds, run calls its click body with the
 * activity, the view and the join point kept in state slots 0 to 2.
 */
package app.client.core.user.ui.callback

import android.view.View
import com.fenbetor.ms.module_user.ui.activity.OtherLoginActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around-closure ajc makes for OtherLoginActivity.onClick: runs the click body.
 */
class OtherLoginClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        OtherLoginActivity.onClick_aroundBody0(state[0] as OtherLoginActivity, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
