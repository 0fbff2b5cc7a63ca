package com.app.core.service.ui.activity

import com.fenbetor.ms.module_service.ui.activity.ElectronicCardActivity
import com.fenbetor.ms.module_service.widget.QrCodeRunnable
import com.fenbetor.ms.module_service.widget.RefreshCountDownTimer

/** The preferential certificate's code countdown; at its end the screen asks for a fresh code. */
class CertCountDownTimer(activity: ElectronicCardActivity, millis: Long) :
    RefreshCountDownTimer(millis, activity.binding.tvCountdown, activity, activity.certificateType)

/** Shows the preferential certificate's code. */
class CodeValueRunnable(activity: ElectronicCardActivity, codeValue: String?) :
    QrCodeRunnable(activity.binding.ivQrCode, codeValue)
