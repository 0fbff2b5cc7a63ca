package com.fenbetor.ms.module_service.ui.dialog

import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel

/**
 * A card holder's answer to a verifier's welfare confirmation, from the WelfareDialog: confirm
 * sends verify "1" (the right is used), cancel sends "0" (refused).
 */
open class WelfareAnswerListener(private val viewModel: BaseTeacherViewModel) : WelfareDialog.OnWelfareListener {
    override fun onCancel() {
        viewModel.userVerify("0")
    }

    override fun onConfirm() {
        viewModel.userVerify("1")
    }
}
