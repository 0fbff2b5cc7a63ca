/*
 * Shows the poster and one button for the one-cent bus ride, and labels the button by whether the
 * user has bound a bank card that supports rides. On each resume with a stored access token, the
 * view model is asked to check the binding. The observer set up in initData then sets the button
 * text, and onClick reads that same text back. Its value decides between opening the ride code
 * after a signing check and starting the agreement-then-binding flow. The poster is scaled to the
 * screen width, keeping its aspect ratio.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.widget.dialog.SignConfirmDialog
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.HasBindBankData
import com.fenbetor.ms.module_infomation.databinding.ActivityAPennyBinding
import com.fenbetor.ms.module_infomation.viewmodel.APennyViewModel

@Route(path = "/module_infomation/APennyActivity")
/**
 * 1分钱乘公交
 */
class APennyActivity : BaseActivity<ActivityAPennyBinding, APennyViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_a_penny
    }
    override fun getVariableId(): Int {
        return 5
    }
    override fun initView() {
        binding.setClickListener(this)
        setStatusBarColor(this, Color.WHITE)
        titleBar?.setTitle("1分钱乘公交")
        // The image is first fetched as a bitmap only to learn its size. DATA caching keeps the
        // downloaded file, so the second, sized load below can come from the disk cache.
        Glide.with(this)
            .asBitmap()
            .load(RetrofitManager.baseUrl + "/images/convenientArea/yfqcc.png")
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object: SimpleTarget<Bitmap>(){
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmapWidth = bitmap.width
                    val bitmapHeight = bitmap.height
                    //宽度已经固定，高度按比例变化
                    val rate = bitmapHeight.toFloat() / bitmapWidth
                    val screenWidth = CanvasUtils.getScreenWidth(this@APennyActivity)
                    // A 750×1500 image gives rate 2.0, so on a 1080-pixel-wide screen the poster
                    // becomes 1080×2160.
                    val screenHeight = (screenWidth * rate).toInt()
                    val params = FrameLayout.LayoutParams(screenWidth, screenHeight)
                    binding.ivPoster.setLayoutParams(params)
                    // Loads the same URL into the view at exactly the computed size, so the shown
                    // poster matches the layout params just set.
                    Glide.with(this@APennyActivity)
                        .load(RetrofitManager.baseUrl + "/images/convenientArea/yfqcc.png")
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .override(screenWidth,screenHeight)
                        .into(binding.ivPoster)
                }
            })
    }
    override fun onClick(v: View) {
        if (v.id != R.id.tvRide) return
        // The button's text doubles as the binding state: it must match the label set in initData
        // exactly, and any other text leads to the binding flow.
        if (binding.tvRide.text == "立即乘车") {
            // The ride code is used in the rider's own name: confirmed, it opens.
            RideCodeCallback().show(this, 2)
        } else {
            // No card for rides yet: the bus ride agreement, then the card's binding.
            ARouter.getInstance().build("/module_infomation/BindSocailCardActivity").navigation()
        }
    }
    override fun onResume() {
        super.onResume()
        //检查是否完成绑定支持乘车的银行卡
        if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            showLoading()
            // The loading dialog shown just before is dismissed by the bindBankResult observer,
            // whether data or an error arrives.
            viewModel.verifyBindBank(hashMapOf(
                "userId" to if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))Hawk.get<UserInfoData>("USER_INFO").userId else ""
            ))
        }
    }
    override fun initData() {
        //1分钱乘车银行卡绑定的校验返回
        viewModel.bindBankResult.observe(this, object : IStateObserver<HasBindBankData>(null) {
            override fun onDataChange(data: HasBindBankData?) {
                val hasBindBankData = data as HasBindBankData?
                dismissLoadingDialog()
                // Only the exact string "1" counts as bound; null data or any other value shows
                // the open-ride-code label.
                if (hasBindBankData?.isHasBankCard=="1"){
                    binding.tvRide.setText("立即乘车")
                }else{
                    binding.tvRide.setText("立即开通乘车码")
                }
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
            override fun onReload(view: View?) {
            }
        })
    }
    /**
     * Signing confirmation dialog whose result decides the ride code: success opens the ride code
     * screen, and failure only shows the message.
     */
    class RideCodeCallback : SignConfirmDialog(){
        override fun onFailure(msg: String?) {
            CanvasUtils.showToast(msg)
        }
        override fun onSuccess() {
            ARouter.getInstance()
                .build("/module_infomation/RideCodeActivity")
                .navigation()
        }
    }
}
