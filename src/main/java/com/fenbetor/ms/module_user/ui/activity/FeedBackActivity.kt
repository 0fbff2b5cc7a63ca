/*
 * Collects feedback text and submits it through the view model. The text watcher only updates a
 * character counter. The submit button checks that the view model's content is not empty before
 * calling commitFeedBack. The observed feedBackResult closes the screen with a toast on an empty
 * success result, or shows the error message on failure.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityFeedbackBinding
import com.fenbetor.ms.module_user.viewmodel.FeedBackViewModel

@Route(path = "/module_user/FeedBackActivity")
class FeedBackActivity : BaseActivity<ActivityFeedbackBinding, FeedBackViewModel>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {

        viewModel.feedBackResult.observe(this, object : IStateObserver<SmsData>(null) {
            // An empty result counts as success; the toast is shown after finish() is called.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                finish()
                CanvasUtils.showToast("提交成功")
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
            }

        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("意见反馈")
        binding.presenter = this

        binding.feedbackContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 250, e.g. 12 characters gives 12/250; the
                // counter itself does not limit input.
                binding.textCount.text = "${s?.length}/250"
            }

        })
    }

    override fun onClick(v: View) {
        v.apply {
            when (this.id) {
                R.id.commitFeedBack -> {

                    // Because apply is inline, this return leaves onClick itself, so nothing is
                    // submitted.
                    if (TextUtils.isEmpty(viewModel.content)) {
                        CanvasUtils.showToast("请输入您的意见反馈")
                        return
                    }

                    viewModel.commitFeedBack()
                }
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
