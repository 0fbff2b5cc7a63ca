package app.core.module.service.ui.activity

import com.fenbetor.ms.module_service.ui.activity.TeacherActivity
import com.fenbetor.ms.module_service.widget.QrCodeRunnable
import com.fenbetor.ms.module_service.widget.RefreshCountDownTimer

/** The excellent-teacher certificate's code countdown; at its end the screen asks for a fresh code. */
class CodeCountDownTimer(activity: TeacherActivity, millis: Long) :
    RefreshCountDownTimer(millis, activity.binding.tvCountdown, activity, activity.codeType)

/** Shows the excellent-teacher certificate's code. */
class CodeRunnable(activity: TeacherActivity, codeValue: String?) : QrCodeRunnable(activity.binding.ivCode, codeValue)
