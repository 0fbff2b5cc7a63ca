/*
 * Shows the conditions and benefits that belong to one certificate type, chosen by the route extra
 * certificateType. initView runs the ARouter inject call, which fills certificateType from the
 * intent, and then sets a white status bar and the title. initData fills tvCondition and tvBenefit
 * with the text for the codes "8" and "7". It can only branch correctly when inject has already
 * run, because before that the field holds its empty default.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.databinding.ActivityCertificateDescBinding
import com.fenbetor.ms.module_service.viewmodel.CertificateDescViewModel
import kotlin.jvm.JvmField

/**
 * 证件说明
 */
@Route(path = "/module_service/CertificateDescActivity")
class CertificateDescActivity : BaseActivity<ActivityCertificateDescBinding, CertificateDescViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_certificate_desc

    // data-binding variable id of the view model
    override fun getVariableId(): Int = 5

    /**
     * Starts as an empty string and gets the "certificateType" string extra during injection. It
     * keeps its current value when the intent has no extras or lacks that key.
     */
    @JvmField
    @Autowired(name = "certificateType")
    var certificateType: String = ""

    override fun initData() {

        // Compares exact strings, and each known code has its own pair of texts. Any other value,
        // including the empty default, leaves both views as the layout defines them.
        if (certificateType == "8") {
            binding.tvCondition.text = "龙岩市级及以上在职在岗名师、名校长（以下简称“名师名校长”）。"
            binding.tvBenefit.text = "（一）享受就医绿色通道\n" +
                    "1、“名师名校长”可持第三代社会保障卡在进入教师优待证入口时享受优待，在二级及以上公立医院享受优先挂号、就诊、检验、取药、住院的“五优先”便利服务。\n" +
                    "（二）市域内国有A级景区首道门票免费\n" +
                    "1、“名师名校长”可持居民身份证、社保卡、一卡通名师名校长证刷卡入园，部分采用新型设备的A级景区同时采用人脸识别的方式核验入园。"
        } else if (certificateType == "7") {
            binding.tvCondition.text = "获得龙岩市级以上表彰、综合奖励（含表扬）的本市在职在岗优秀教师（以下简称“优秀教师”）。"
            binding.tvBenefit.text = "（一）免费乘坐市区公交车\n" +
                    "1.“优秀教师”可通过龙岩人社一卡通各渠道、e龙岩平台领取“教师优待证”，刷卡或扫码免费乘坐新罗区中心城区票价为1元的常规公交线路。其他县（市、区）参照执行免费乘坐当地公交车，具体办法由各县（市、区）自行制定。\n" +
                    "（二）市域内国有A级景区首道门票免费\n" +
                    "1.“优秀教师”可持居民身份证、社保卡、一卡通名师名校长证刷卡入园，部分采用新型设备的A级景区同时采用人脸识别的方式核验入园。"
        }

    }

    override fun initView() {
        //必须调用该方法，防止不能使用@Autowired
        ARouter.getInstance().inject(this)

        setStatusBarColor(this, Color.WHITE)
        // titleBar is nullable, so the title is set only when the base activity provides a bar.
        titleBar?.let {
            it.setTitle("证件说明")
        }

    }

}
