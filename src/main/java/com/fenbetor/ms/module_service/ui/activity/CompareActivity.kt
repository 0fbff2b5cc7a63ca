/*
 * Checks an ID number typed by the user against the physical card and then opens the result
 * screen. A click builds a join point and hands it to AspectDispatcher inside a
 * CompareClickClosure that carries the activity, the view and the join point. onClick_aroundBody0
 * holds the click logic, which sends the trimmed number to CompareViewModel.verifyRealCard. The
 * scanResult observer either starts TalentAuthResultActivity with request code 111 or shows the
 * error as a toast. When that screen returns RESULT_OK for code 111, this activity finishes.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import app.mobile.core.service.ui.closure.CompareClickClosure
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.databinding.ActivtyCompareCardBinding
import com.fenbetor.ms.module_service.viewmodel.CompareViewModel
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

@Route(path = "/module_service/CompareActivity")
class CompareActivity : BaseActivity<ActivtyCompareCardBinding, CompareViewModel>(), View.OnClickListener {

    companion object {
        // join point of onClick, handed to the click aspect
        @JvmField
        val onClickJoinPoint: JoinPoint.StaticPart

        /**
         * Runs once when the class loads, so every click reuses this one static part that
         * describes onClick(View) as a method execution.
         */
        init {
            val factory = Factory("CompareActivity.kt", CompareActivity::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_service.ui.activity.CompareActivity", "android.view.View",
                            "v", "", "void"), 0)
        }

        /** The click body (ajc's onClick_aroundBody0): compares the physical card's ID number. */
        @JvmStatic
        fun onClick_aroundBody0(activity: CompareActivity, v: View, joinPoint: JoinPoint) {
            // Only the tv_compare view starts verification; clicks on any other view through this
            // listener do nothing.
            if (v.id == R.id.tv_compare) {
                val params = HashMap<String, Any>()
                // Sends the number under the key aac002 with the surrounding whitespace trimmed.
                // An empty field still sends an empty string.
                params["aac002"] = activity.binding.etIdCard.text.toString().trim()
                // Shows loading before the request; both the success callback and the error
                // callback of the observer dismiss it.
                activity.showLoading()
                activity.viewModel.verifyRealCard(params)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activty_compare_card

    // data-binding variable id of the view model
    override fun getVariableId(): Int = 5

    override fun initData() {
        viewModel.scanResult.observe(this, object : IStateObserver<ScanResultBean>(null) {

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

            override fun onDataChange(data: ScanResultBean?) {
                dismissLoadingDialog()
                TalentAuthResultActivity()
                // Request code 111 matches the check in onActivityResult, and the isRealCard flag
                // tells the result screen that a real card was checked.
                startActivityForResult(Intent(this@CompareActivity, TalentAuthResultActivity::class.java)
                        .apply {
                            putExtra("data", data);putExtra("isRealCard", true)
                        }
                        , 111)
            }

            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(error?.message)
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.let {
            it.setTitle("认证比对")
        }
        // Registers this activity as the binding's click listener, so clicks in the layout reach
        // onClick.
        binding.setClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity closes only on RESULT_OK for request 111; any other result returns the user
        // to this screen to try again.
        if (Activity.RESULT_OK == resultCode && requestCode == 111) {
            finish()
        }
    }

    override fun onClick(v: View) {
        // the click body runs inside the closure, dispatched through the aspect
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        val dispatcher = AspectDispatcher.aspectOf()
        // CompareClickClosure receives the activity, the clicked view and the join point in this order.
        val state = arrayOf<Any?>(this, v, joinPoint)
        dispatcher.aroundJoinPoint(CompareClickClosure(state).linkClosureAndJoinPoint(69648))
    }
}
