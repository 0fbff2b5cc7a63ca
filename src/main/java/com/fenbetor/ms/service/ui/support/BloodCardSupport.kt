package com.fenbetor.ms.service.ui.support

import com.fenbetor.ms.module_service.ui.activity.BloodCardActivity
import com.fenbetor.ms.module_service.widget.QrCodeRunnable
import com.fenbetor.ms.module_service.widget.RefreshCountDownTimer

/** The blood-donation card's code countdown; at its end the screen asks for a fresh code. */
class BloodCardCountDownTimer(activity: BloodCardActivity, millis: Long) :
    RefreshCountDownTimer(millis, activity.binding.tvCountdown, activity, activity.requestType)

/** Shows the blood-donation card's code. */
class ShowCodeRunnable(activity: BloodCardActivity, codeValue: String?) :
    QrCodeRunnable(activity.binding.ivCode, codeValue)
