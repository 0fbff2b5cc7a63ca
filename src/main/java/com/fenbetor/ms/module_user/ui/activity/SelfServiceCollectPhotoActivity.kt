/*
 * Shows and replaces the account's face photo. initData observes photoResult, then asks the view
 * model for the stored photo and decodes its base64 into the image view. Any click launches the
 * camera app. A returned picture is shown at once, then compressed to JPEG, base64-encoded and
 * uploaded. The query and the upload both reply on the same photoResult, so a successful upload's
 * reply also goes through onDataChange and redraws the image from whatever photo that reply holds.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.FacePhotoData
import com.fenbetor.ms.module_user.databinding.ActivitySelfServiceCollectPhotoBinding
import com.fenbetor.ms.module_user.viewmodel.SelfServiceCollectPhotoViewModel
import java.io.ByteArrayOutputStream

/**
 * 人脸照片: the account's face photo, taken with the camera app and kept by the server, which
 * gives it back when the screen is opened again.
 */
class SelfServiceCollectPhotoActivity :
    BaseActivity<ActivitySelfServiceCollectPhotoBinding, SelfServiceCollectPhotoViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_self_service_collect_photo
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("人脸照片")
        binding.setClickListener(this)
    }

    override fun initData() {
        viewModel.photoResult.observe(this, object : IStateObserver<FacePhotoData>(null) {
            override fun onDataChange(data: FacePhotoData?) {
                dismissLoadingDialog()
                binding.ivPhoto.setImageBitmap(CanvasUtils.base64ToBitmap(data?.photo))
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })
        // The loading dialog shown here is dismissed by whichever observer callback handles the
        // reply, onDataChange or onError.
        showLoading()
        viewModel.queryFacePhoto()
    }

    override fun onClick(v: View) {
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO)
    }

    /** The camera app's picture comes back as the "data" extra. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra is read before the request code is checked but is used only when all three
        // conditions hold. A cancelled capture, or one with no Bitmap extra, does nothing.
        val photo = data?.extras?.get("data") as? Bitmap
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && photo != null) {
            binding.ivPhoto.setImageBitmap(photo)
            val jpeg = ByteArrayOutputStream()
            // Quality is 90 out of 100. NO_WRAP keeps the base64 string free of line breaks.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
            showLoading()
            viewModel.uploadFacePhoto(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    companion object {
        /**
         * The request code that onActivityResult matches to tell this capture from other results.
         */
        private const val TAKE_PHOTO = 1
    }
}
