package app.main.core.user.ui.login

import android.view.View
import com.fenbetor.ms.module_user.ui.activity.LoginActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around-closure ajc makes for LoginActivity.onClick: runs the click body.
 */
class LoginClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        LoginActivity.onClick_aroundBody0(state[0] as LoginActivity, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
