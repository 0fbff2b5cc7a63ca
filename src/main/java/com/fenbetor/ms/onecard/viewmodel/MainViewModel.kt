/*
 * Handles the main screen's banner, advert preloading and version check. queryBanner and
 * queryVersionInfo build request maps, partly from values stored in Hawk, and hand them with a
 * StateLiveData field to MainRepository on the IO dispatcher. saveAndPreloadBanner stores a chosen
 * banner in Hawk. BannerImageTarget then measures the image, saves a screen-width size and
 * preloads the image at that size. showUpdateDialog takes the fetched VersionInfoData and opens an
 * UpdateDialog that cannot be dismissed, only for a newer version.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.core.PositionPopupView
import com.orhanobut.logger.Logger
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.module_user.ui.dialog.UpdateDialog
import com.fenbetor.ms.onecard.repository.MainRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseViewModel<MainRepository>(application) {

    var versionInfo = StateLiveData<VersionInfoData>()
    var bannerList = StateLiveData<List<BannerBean>>()

    /**
     * The bean is written to Hawk before the download starts, so it is saved even if the image
     * never arrives. DiskCacheStrategy.DATA keeps the original downloaded data in Glide's disk
     * cache.
     */
    fun saveAndPreloadBanner(activity: Activity, bannerBean: BannerBean) {
        Hawk.put("ADVERTISE", bannerBean)
        Glide.with(activity)
            .asBitmap()
            .load(bannerBean.pictureUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(BannerImageTarget(activity, bannerBean))
    }

    private class BannerImageTarget(private val activity: Activity, private val bean: BannerBean) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            val width = bitmap.width
            val height = bitmap.height
            // Aspect ratio as height over width, used to fit the image to the screen width. A
            // 1080x1920 bitmap gives about 1.778, and on a 720-pixel-wide screen scaledHeight
            // becomes 1280 after toInt truncates.
            val scale = height.toFloat() / width
            //针对屏幕宽度css等比缩放后的高
            val scaleWidth = CanvasUtils.getScreenWidth(activity)
            val scaledHeight = (scale * scaleWidth).toInt()
            Logger.d("图片预加载==============width=$width  height=$height  scale==$scale  scaleWith=$scaleWidth  scaledHeight=$scaledHeight")
            // These keys sit beside ADVERTISE, so the stored banner has a matching display size in
            // Hawk.
            Hawk.put("ADVERTISE_WIDTH", scaleWidth)
            Hawk.put("ADVERTISE_HEIGHT", scaledHeight)

            // A second request for the same URL warms Glide's cache at the computed width and
            // height, without putting the image into any view.
            Glide.with(activity)
                .load(bean.pictureUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                )
                .preload(scaleWidth, scaledHeight)
        }

    }

    fun queryBanner(@AppConstants.BannerType type: String) {
        // The elder flag is false when unset and switches the request version between 2 and 1.
        val isElder = Hawk.get("IS_ELDER", false)
        val req =
            hashMapOf<String, Any>(
                "orgCode" to Hawk.get("CITY", AppConstants.DEFAULT_CITY).code,
                "showChannel" to ResigterChannelEnum.ANDROID.code,
                "type" to type,
                "version" to if (isElder) "2" else "1"
            )
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryBanner(req, bannerList)
        }
    }

    /**
     * 查询版本信息
     */
    fun queryVersionInfo() {
        val req = hashMapOf<String, Any>("channel" to "01")
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryVersionInfo(req, versionInfo)
        }
    }

    /**
     * 检查更新
     */
    fun showUpdateDialog(context: Context, data: VersionInfoData?) {
        val versionNo = data?.versionNo
        val versionCode = CanvasUtils.getVersionCode(context)
        // No dialog is shown unless the value from CanvasUtils.getVersionCode is lower than versionNo.
        if (versionNo == null || versionCode >= versionNo) {
            return
        }

        val popupInfo = PopupInfo()
        popupInfo.isDismissOnBackPressed = false
        popupInfo.isDismissOnTouchOutside = false
        var popupView: BasePopupView? = null
        // Data is non-null here, since a null data yields a null versionNo and returns above. So
        // popupView is always an UpdateDialog, and the non-null assertion below holds.
        if (data != null) {
            popupView = UpdateDialog(context, data)
        }
        when (popupView) {
            is CenterPopupView, is BottomPopupView, is AttachPopupView, is ImageViewerPopupView, is PositionPopupView -> Unit
        }
        popupView!!.popupInfo = popupInfo
        popupView.show()
    }
}
