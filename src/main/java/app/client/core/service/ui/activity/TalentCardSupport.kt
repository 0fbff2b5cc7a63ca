package app.client.core.service.ui.activity

import com.fenbetor.ms.module_service.ui.activity.TalentCardActivity
import com.fenbetor.ms.module_service.ui.dialog.WelfareAnswerListener
import com.fenbetor.ms.module_service.widget.RefreshCountDownTimer

/**
 * The talent card's code countdown. While the code shows, each second asks whether a verifier has
 * sent a welfare confirmation (hasVerifyData opens or closes the welfare dialog); at its end the
 * card is reloaded with a fresh code.
 */
class CardCountDownTimer(private val activity: TalentCardActivity, millis: Long) :
    RefreshCountDownTimer(millis, activity.binding.tvCountTime, activity, "9") {

    override fun onTick(millisUntilFinished: Long) {
        super.onTick(millisUntilFinished)
        activity.viewModel.queryHasVerify()
    }
}

/** Shows the talent card's code in its barcode view. */
class CodeValueRunnable(private val activity: TalentCardActivity, private val codeValue: String?) : Runnable {
    override fun run() {
        activity.binding.barcodeView.code = codeValue
    }
}

/** The holder's answer to a welfare confirmation (see WelfareAnswerListener). */
class TalentWelfareListener(activity: TalentCardActivity) : WelfareAnswerListener(activity.viewModel)
