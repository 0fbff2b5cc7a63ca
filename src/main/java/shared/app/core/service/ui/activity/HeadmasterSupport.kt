package shared.app.core.service.ui.activity

import com.fenbetor.ms.module_service.ui.activity.HeadmasterActivity
import com.fenbetor.ms.module_service.widget.QrCodeRunnable
import com.fenbetor.ms.module_service.widget.RefreshCountDownTimer

/** The famous teacher/principal certificate's code countdown; at its end the screen asks for a fresh code. */
class HeadmasterCountDownTimer(activity: HeadmasterActivity, millis: Long) :
    RefreshCountDownTimer(millis, activity.binding.tvCountdown, activity, activity.teacherType)

/** Shows the famous teacher/principal certificate's code. */
class HeadmasterCodeRunnable(activity: HeadmasterActivity, codeValue: String?) :
    QrCodeRunnable(activity.binding.ivCode, codeValue)
