package app.module.main.service.ui.activity

import android.view.View
import com.fenbetor.ms.library_framework.bean.EmptyBean
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_service.ui.activity.TalentAuthenticationActivity
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.interfaces.OnConfirmListener
import org.greenrobot.eventbus.EventBus

/**
 * The verifier confirms logging out: the server ends the session, then (also when that fails) the
 * stored login goes, the app hears LoginEvent 10001 and the verifier page closes.
 */
class LogoutConfirmListener(private val activity: TalentAuthenticationActivity) : OnConfirmListener {
    override fun onConfirm() {
        activity.viewModel.loginOutResult.observe(activity, object : IStateObserver<EmptyBean>(null) {
            override fun onDataChange(data: EmptyBean?) = loggedOut()

            override fun onDataEmpty() = loggedOut()

            override fun onError(e: Throwable?) = loggedOut()

            override fun onReload(v: View?) {}
        })
        activity.showLoading()
        activity.viewModel.loginOut(HashMap())
    }

    private fun loggedOut() {
        activity.dismissLoadingDialog()
        UserSession.clear()
        EventBus.getDefault().post(LoginEvent(10001))
        activity.finish()
    }
}
