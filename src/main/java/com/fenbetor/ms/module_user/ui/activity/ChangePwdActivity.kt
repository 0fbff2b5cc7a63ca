/*
 * Changes the signed-in user's password. The old, new and confirm fields are checked locally, the
 * passwords are hashed with MD5, and one of two view-model calls is made depending on the
 * isHandlerPerson route extra. handlerPerson is injected by ARouter at the start of initView,
 * before any click can read it. Both result observers handle success the same way. Each opens the
 * success page with the same flag, caches the trimmed new password under USER_PWD plus the user
 * id, and finishes.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityChangePwdBinding
import com.fenbetor.ms.module_user.viewmodel.ChangePwdViewModel

import kotlin.jvm.JvmField

/**
 * 修改密码
 */
@Route(path = "/module_user/ChangePwdActivity")
class ChangePwdActivity : BaseActivity<ActivityChangePwdBinding, ChangePwdViewModel>() , View.OnClickListener{

    /**
     * Stays false when the intent lacks the extra, and false selects the talent-password request.
     */
    @Autowired(name = "isHandlerPerson")
    @JvmField
    var handlerPerson:Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_change_pwd

    override fun getVariableId(): Int = 5

    override fun initData() {
        viewModel.pwdResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("修改成功")
                // The success page receives the same flag, which picks its button label and back
                // target.
                ARouter.getInstance().build("/module_user/ChangePwdSuccActivity").withBoolean("isHandlerPerson", handlerPerson).navigation()

                //更新缓存的密码
                val password = binding.etPwdNew.text.toString().trim()
                // The key is USER_PWD followed by the cached USER_ID, or plain USER_PWD when no id
                // is stored.
                Hawk.put("USER_PWD"+Hawk.get<String>("USER_ID", ""),password)

                finish()
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        // Handled the same way as pwdResult, but for the talent-password request.
        viewModel.talentPwdResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("修改成功")
                ARouter.getInstance().build("/module_user/ChangePwdSuccActivity").withBoolean("isHandlerPerson", handlerPerson).navigation()

                //更新缓存的密码
                val password = binding.etPwdNew.text.toString().trim()
                Hawk.put("USER_PWD"+Hawk.get<String>("USER_ID", ""),password)

                finish()
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        // Has to run first, because it fills handlerPerson from the intent.
        ARouter.getInstance().inject(this)
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("修改密码")
        binding.setLifecycleOwner(this)
        // A tag of "0" means the field is masked. togglePasswordVisibility switches the tag
        // between "0" and "1".
        binding.ivVlook1.tag = "0"
        binding.ivVlook2.tag = "0"
        binding.ivVlook3.tag = "0"

        //输入框文字变化监听
        val fields = arrayOf(binding.etOldPwd, binding.etPwdNew, binding.etPwdNewSure)
        // Each field gets its own FilledTextWatcher over the same button and all three fields, so
        // a change in any field re-evaluates the whole set.
        val watcher1 = FilledTextWatcher(binding.tvBtn, *fields)
        val watcher2 = FilledTextWatcher(binding.tvBtn, *fields)
        val watcher3 = FilledTextWatcher(binding.tvBtn, *fields)
        binding.etPwdNewSure.addTextChangedListener(watcher1)
        binding.etPwdNew.addTextChangedListener(watcher2)
        binding.etOldPwd.addTextChangedListener(watcher3)

    }

    @SingleClick
    override fun onClick(v: View) {
        when(v.id){
            // ivVlook1 controls the confirm field, ivVlook2 the new-password field and ivVlook3
            // the old-password field.
            R.id.ivVlook1 -> { togglePasswordVisibility(binding.ivVlook1, binding.etPwdNewSure) }
            R.id.ivVlook2 -> { togglePasswordVisibility(binding.ivVlook2, binding.etPwdNew) }
            R.id.ivVlook3 -> { togglePasswordVisibility(binding.ivVlook3, binding.etOldPwd) }
            R.id.tvBtn -> { handlerClickConfirmBtn() }
            R.id.tvCancel -> { finish() }
        }
    }

    private fun handlerClickConfirmBtn(){
        // An empty old-password field falls back to the oldPwd intent extra, and then to an empty
        // string. checkPassword judges whichever value results.
        val oldPwd = if(TextUtils.isEmpty(binding.etOldPwd.text.toString().trim())){ this@ChangePwdActivity.intent.getStringExtra("oldPwd") ?: "" }else{ binding.etOldPwd.text.toString().trim() }
        val status1 = BusinessUtil.checkPassword(oldPwd)
        if(!status1.status){//旧密码校验
            CanvasUtils.showToast(status1.msg)
            return
        }
        // The new and confirm values are validated untrimmed but compared and hashed trimmed, so
        // "abc123 " and "abc123" count as equal.
        val status2 = BusinessUtil.checkPassword(binding.etPwdNew.text.toString())
        if(!status2.status){//新密码校验
            CanvasUtils.showToast(status2.msg)
            return
        }
        val status3 = BusinessUtil.checkPassword(binding.etPwdNewSure.text.toString())
        if(!status3.status){//新密码确认校验
            CanvasUtils.showToast(status3.msg)
            return
        }
        if(binding.etPwdNew.text.toString().trim() != binding.etPwdNewSure.text.toString().trim()){
            CanvasUtils.showToast("新密码两次输入的不一致，请重新输入")
            return
        }

        // If true, umId is sent to changePwd. If false, userId and account are sent to
        // changeTalentPwd. Without an ACCESS_TOKEN each of these falls back to "0".
        if(handlerPerson){
            //个人密码修改
            viewModel.changePwd(
                HashMap<String,Any>().apply {
                    put("oldPass", CryptoUtils.getMD5(oldPwd))
                    put("newPass", CryptoUtils.getMD5(binding.etPwdNew.text.toString().trim()))
                    put("umId",
                        if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else "0"
                    )
                }
            )
        }else{
            //人才密码修改
            viewModel.changeTalentPwd(
                HashMap<String,Any>().apply {
                    put("oldPass", CryptoUtils.getMD5(oldPwd))
                    put("newPass", CryptoUtils.getMD5(binding.etPwdNew.text.toString().trim()))
                    put("userId",
                        if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else "0"
                    )
                    put("account",
                        if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").username else "0"
                    )
                }
            )
        }
    }

    fun togglePasswordVisibility(img: ImageView, editText: EditText) {
        // A tag of "0" means masked, so the text is revealed and the tag becomes "1". Any other
        // tag masks the text again and resets the tag to "0".
        if (img.tag == "0") {
            // 设置EditText的内容可见
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            img.tag = "1"
            img.setImageResource(R.mipmap.ic_eye_open)
        } else {
            // 设置EditText的内容不可见
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            img.tag = "0"
            img.setImageResource(R.mipmap.ic_eye_close)
        }
        editText.setSelection(editText.text.length) // 保持光标在文本末尾
    }
}
