package shared.app.core.service.ui.activity

import com.fenbetor.ms.module_service.ui.activity.RightsDetailActivity
import com.fenbetor.ms.module_service.ui.dialog.WelfareAnswerListener
import com.fenbetor.ms.module_service.widget.QrCodeRunnable
import com.fenbetor.ms.module_service.widget.RefreshCountDownTimer

/**
 * The rights page's code countdown. While the code shows, each second asks whether a verifier has
 * sent a welfare confirmation (hasVerifyData opens or closes the welfare dialog); at its end the
 * screen asks for a fresh code.
 */
class RightsCountDownTimer(private val activity: RightsDetailActivity, millis: Long) :
    RefreshCountDownTimer(millis, activity.binding.tvCountdown, activity, "9") {

    override fun onTick(millisUntilFinished: Long) {
        super.onTick(millisUntilFinished)
        activity.viewModel.queryHasVerify()
    }
}

/** Shows the rights page's code. */
class RightsCodeRunnable(activity: RightsDetailActivity, codeValue: String?) :
    QrCodeRunnable(activity.binding.ivCode, codeValue)

/** The holder's answer to a welfare confirmation (see WelfareAnswerListener). */
class RightsWelfareCallback(activity: RightsDetailActivity) : WelfareAnswerListener(activity.viewModel)
