/*
 * Shows a centered popup describing a new version and downloads the package through a bound
 * DownloadService. onCreate fills the views from the VersionInfoData and wires the update button
 * to startDownload. startDownload checks the URL, builds an UpdateAppBean with name, URL, save
 * folder and OkGo HTTP manager, then starts and binds the service. Its DownloadCallback drives the
 * progress bar and the button state, and on install it dismisses the popup and passes the file to
 * CanvasUtils.installApp.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.service.DownloadService
import com.vector.update_app.view.NumberProgressBar
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.module_user.http.OkGoUpdateHttpUtil

import update.download.service.DownloadConnection

import java.io.File

import kotlin.math.roundToInt

/**
 * 更新弹窗
 */
class UpdateDialog(
        context: Context,
        private var versionInfo: VersionInfoData
) : CenterPopupView(context) {

    /**
     * View references stay null until onCreate binds them from dialog_update; the download
     * callbacks update progressBar through the same field.
     */
    private var closeView: ImageView? = null
    private var updateContentView: TextView? = null
    private var packageSizeView: TextView? = null
    private var progressBar: NumberProgressBar? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun onCreate() {
        packageSizeView = findViewById(R.id.tv_package_size)
        updateContentView = findViewById(R.id.tv_update_content)
        closeView = findViewById(R.id.iv_close)
        progressBar = findViewById(R.id.progress_bar)
        progressBar?.setProgressTextColor(context.resources.getColor(R.color.colorPrimary))
        progressBar?.setReachedBarColor(context.resources.getColor(R.color.colorPrimary))

        // A forcedFlag of "0" hides the close icon, so the popup shows no close button; any other
        // value, including empty, shows it.
        closeView?.visibility = if (versionInfo.forcedFlag == "0") GONE else VISIBLE
        updateContentView?.text = versionInfo.instruction
        packageSizeView?.text = versionInfo.size

        findViewById<Button>(R.id.btn_update)!!.setOnClickListener { startDownload() }
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { dismiss() }
    }

    /**
     * 开始下载
     */
    fun startDownload() {
        // Any URL not starting with "http" is rejected with a toast before any service work
        // begins; "https" also passes this check.
        if (!versionInfo.downloadUrl.startsWith("http")) {
            CanvasUtils.showToast("不是下载链接")
            return
        }
        val updateAppBean = UpdateAppBean()
        val versionCode = versionInfo.versionNo.toString()
        val localVersionCode = CanvasUtils.getVersionCode(context)
        val newVersionCode = java.lang.Double.valueOf(versionCode).toDouble()
        updateAppBean.newVersion = versionInfo.versionName
        updateAppBean.apkFileUrl = versionInfo.downloadUrl
        val updateLog = versionInfo.remark
        val isConstraint = versionInfo.forcedFlag == "0"

        // Prefer the external cache, falling back to the public download directory
        updateAppBean.targetPath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            // externalCacheDir is null when external storage is unavailable, and an exception here
            // yields an empty string; both cases fall through to the public Downloads directory
            // below.
            var cachePath = try {
                context.externalCacheDir?.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            }
            cachePath
        } else {
            // Removable external storage that is not mounted falls back to the app's internal
            // cache.
            context.cacheDir.absolutePath
        }
        updateAppBean.httpManager = OkGoUpdateHttpUtil()
        val downloadCallback = object : DownloadService.DownloadCallback {

            // Re-enables the button and hides the bar, so the user can tap update again after a
            // failure.
            override fun onError(msg: String?) {
                CanvasUtils.showToast(msg)
                findViewById<Button>(R.id.btn_update)!!.isEnabled = true
                progressBar?.visibility = GONE
            }

            override fun onProgress(progress: Float, totalSize: Long) {
                // progress is a fraction, so 0.456 becomes 45.6 and rounds to 46, matching the
                // fixed max of 100.
                progressBar?.progress = (progress * 100).roundToInt()
            }

            override fun onFinish(file: File?): Boolean {
                progressBar?.visibility = GONE
                findViewById<Button>(R.id.btn_update)!!.isEnabled = true
                return true
            }

            // totalSize is ignored because onProgress always scales progress to a percentage.
            override fun setMax(totalSize: Long) {
                progressBar?.max = 100
            }

            // Dismisses the popup first, then hands the downloaded file to the installer helper.
            override fun onInstallAppAndAppOnForeground(file: File?): Boolean {
                this@UpdateDialog.dismiss()
                CanvasUtils.installApp(context, file)
                return true
            }

            // The button stays disabled while the download runs, so repeat taps cannot bind the
            // service again; onError and onFinish re-enable it.
            override fun onStart() {
                progressBar?.visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_update)!!.isEnabled = false
            }
        }
        // The application context keeps the service and binding independent of the popup's
        // lifetime, and calling startService before bindService keeps the service running after
        // the connection unbinds.
        val applicationContext = context.applicationContext
        val connection = DownloadConnection(updateAppBean, downloadCallback)
        val intent = Intent(applicationContext, DownloadService::class.java)
        applicationContext.startService(intent)
        applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
