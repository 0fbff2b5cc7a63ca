/*
 * A generic activity base that binds a data-binding layout and obtains a view model whose class is
 * the second type argument. It connects the view model's uiState LiveData to observers for
 * loading, toast, finish and title. onCreate runs in a fixed order: portrait lock, optional
 * FLAG_SECURE, onPreCreate, setContentView, optional title bar wrapping, view model creation and
 * binding, status bar color, observers, then initView and initData. Subclasses can therefore use
 * binding, viewModel and titleBar from initView onward. Every getResources call also forces the
 * font scale stored in Hawk, and the class offers helpers for loading dialogs, navigation, status
 * bar color and screen brightness.
 */
package com.fenbetor.ms.library_framework.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider

import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.ui.ShortCutActitiy
import com.fenbetor.ms.library_framework.R
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.widget.title.TitleBarView
import com.fenbetor.ms.module_infomation.ui.activity.ChangePayPwdActivity

import app.mobile.lib.framework.base.ShowLoadingObserver
import app.mobile.lib.framework.base.DismissLoadingObserver
import app.mobile.lib.framework.base.ToastObserver
import app.mobile.lib.framework.base.FinishObserver
import app.mobile.lib.framework.base.TitleObserver
import app.mobile.lib.framework.base.TitleBarLeftClickListener
import app.mobile.lib.framework.base.TitleBarTitleClickListener
import app.mobile.lib.framework.titlebar.config.TitleBarDefaults
import app.mobile.lib.framework.view.loading.LoadingDialog
import app.mobile.lib.framework.viewmodel.AndroidViewModelFactory

import java.lang.reflect.ParameterizedType

/**
 * activity基类
 *
 */
abstract class BaseActivity<T : ViewDataBinding, VM : BaseViewModel<*>> : AppCompatActivity() {
    //当前activity中所有的ViewModel
    lateinit var viewModel: VM
    lateinit var binding: T
    /**
     * Filled from getVariableId in onCreate. It names the layout variable that receives the view
     * model.
     */
    private var variableId: Int = 0// 绑定的布局id以及viewModel的variable id
    /**
     * Created lazily by the two show methods and set back to null by dismissLoadingDialog.
     */
    private var loadingDialog : Dialog? = null
    /**
     * Stays null when hasTitleBar is false or the content view has no child.
     */
    protected var titleBar: TitleBarView? = null
    /**
     * Shared defaults, also read for the status bar color in onCreate.
     */
    private val titleBarBuilder = TitleBarDefaults.builder


    /**
     * Applies Hawk's FONT_SIZE as the font scale, or 1.0f when nothing is stored, so text size
     * follows the stored preference instead of the system setting. updateConfiguration runs on
     * every call, even when the scale already matches.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            val config = res.configuration
            val configFontSize = Hawk.get("FONT_SIZE",1.0f)
            if (config.fontScale != configFontSize) {
                config.fontScale = configFontSize
            }
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    /**
     * Takes a View parameter so a layout can name it as an onClick handler.
     */
    fun closeActivity(view: View){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception from requesting portrait is swallowed so that creation continues.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏
        } catch (localThrowable: Exception) {
        }

        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        if (isSecureScreen()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        onPreCreate()
        val layoutId = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Moves the inflated layout out of android.R.id.content and appends it to root_layout
        // after that layout's title bar. The wrapper then goes back into the content view with the
        // original layout params, so page layouts need not declare a title bar.
        if (hasTitleBar()) {
            val rootLayout = findViewById<ViewGroup>(android.R.id.content)!!
            if (rootLayout.childCount > 0) {
                val titleLayout = LayoutInflater.from(this).inflate(R.layout.root_layout, null) as LinearLayout
                titleBar = titleLayout.findViewById(R.id.titleBarView)
                val rootView = rootLayout[0]
                rootLayout.removeView(rootView)
                titleLayout.addView(rootView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                rootLayout.addView(titleLayout, rootView.layoutParams)
                titleBar?.setTitleBarBuilder(titleBarBuilder)
                titleBar?.setLeftClickListener(TitleBarLeftClickListener(this))
                titleBar?.tvTitle?.setOnClickListener(TitleBarTitleClickListener(this))
            }
        }
        //关联viewModel
        variableId = getVariableId()
        // The factory receives createViewModel, and getViewModelType picks the class. For example,
        // a subclass of BaseActivity<XBinding, XViewModel> gets an XViewModel.
        viewModel = ViewModelProvider(this, AndroidViewModelFactory(application, ::createViewModel))[getViewModelType() as Class<VM>]
        // Registered as a lifecycle observer and removed again in onDestroy.
        lifecycle.addObserver(viewModel)
        //关联ViewModel
        binding.setVariable(variableId, viewModel)
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.lifecycleOwner = this
        // The 112 is the alpha argument, the same value setStatusBarColor passes.
        StatusBarUtil.setColor(this,titleBarBuilder.statusBarColor,112)
        viewModel.uiState.showLoading.observe(this, ShowLoadingObserver(this))
        viewModel.uiState.dismissLoading.observe(this, DismissLoadingObserver(this))
        viewModel.uiState.toast.observe(this, ToastObserver(this))
        viewModel.uiState.finish.observe(this, FinishObserver(this))
        viewModel.uiState.title.observe(this, TitleObserver(this))
        // These run last so that binding, viewModel and the title bar are all ready.
        initView()
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        (lifecycle as LifecycleRegistry).removeObserver(viewModel)
        binding.unbind()
    }

    /**
     * 获取布局id
     *
     * @return
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 初始化界面
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 获取VariableId
     *
     * @return
     */
    abstract fun getVariableId(): Int

    /**
     * Returns true only for ChangePayPwdActivity. Other subclasses override this to opt in.
     */
    open fun isSecureScreen(): Boolean {
        //更改支付密码页面需要secureScreen,由子类重写isSecureScreen控制
        return this is ChangePayPwdActivity
    }

    open fun hasTitleBar(): Boolean {
        // Only ShortCutActitiy skips the title bar wrapping by default.
        return this !is ShortCutActitiy
    }

    /**
     * 创建ViewModel
     *
     * @return
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // Uses the platform factory, which gives AndroidViewModel subclasses the application and
        // builds other classes through a no-argument constructor.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(getViewModelType() as Class<VM>)
    }

    /**
     * 获取ViewModel的具体类型
     *
     * @return
     */
    open fun getViewModelType(): Class<*> {
        // Reads the direct superclass's second type argument; for class A : BaseActivity<ABinding,
        // AViewModel> this returns AViewModel. A class extending A sees a non-parameterized
        // superclass, so it falls back to BaseViewModel.
        val superClass = javaClass.genericSuperclass
        return if (superClass is ParameterizedType)
            superClass.actualTypeArguments[1] as Class<*>
        else
            BaseViewModel::class.java
    }

    open fun onPreCreate() {
    }

    open fun goBack() {
        // Follows the same path as the back button, including any override of onBackPressed.
        onBackPressed()
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    open fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        StatusBarUtil.setColor(activity, color, 112)
        CanvasUtils.setStatusBarTextColor(activity, color)
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    open fun setStatusBarColorWithAlpha(activity: Activity, @ColorInt color: Int, alpha: Int) {
        StatusBarUtil.setColor(activity, color, alpha)
        CanvasUtils.setStatusBarTextColor(activity, color)
    }

    /**
     * 获取屏幕亮度
     *
     * @param activity
     * @return
     */
    open fun getScreenBrightness(activity: Activity): Int {
        // Reads the system brightness setting and returns 0 when the setting is missing.
        var value = 0
        val cr = activity.contentResolver
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
        }
        return value
    }

    /**
     * 设置屏幕亮度
     *
     * @param activity
     * @param screenBrightness
     */
    open fun setScreenBrightness(activity: Activity, screenBrightness: Int) {
        val window = activity.window
        val param = window.attributes
        // Converts a 0-255 value to the window's 0.0-1.0 scale, so 128 gives about 0.5. Only this
        // window changes, not the system setting.
        param.screenBrightness = screenBrightness / 255f
        activity.window.attributes = param
    }

    fun navigateTo(clz: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent(this, clz)
        // Extras are copied in only when a bundle is given.
        bundle?.run {
            intent.putExtras(this)
        }
        startActivity(intent)
    }

    open fun setTitleText(name: String?) {
        // A null name, or no title bar, leaves the title unchanged.
        if (titleBar != null && name!=null) {
            titleBar?.title = name
        }
    }

    /**
     * Reuses one cached dialog that always shows the fixed loading text.
     */
    open fun showLoading() {
        if (loadingDialog == null) {
            val showMessage = "加载中...".isNotBlank()
            val loadingView = LayoutInflater.from(this).inflate(R.layout.base_dialog_loading_layout, null)
            val loadingDialog = LoadingDialog(this, R.style.BaseDialogStyle)
            val tvMessage = loadingView.findViewById<View>(R.id.base_loading_tv_message) as TextView
            if (showMessage)
                tvMessage.text = "加载中..."
            else
                tvMessage.visibility = View.GONE
            loadingDialog.setContentView(loadingView)
            loadingDialog.setCancelable(false)
            loadingDialog.setCanceledOnTouchOutside(false)
            this.loadingDialog = loadingDialog
        }
        // These override the non-cancelable settings made at creation, so every shown dialog can
        // be closed by back press or an outside touch.
        this.loadingDialog?.setCancelable(true)
        this.loadingDialog?.setCanceledOnTouchOutside(true)
        this.loadingDialog?.show()
    }

    /**
     * msg is applied only when the dialog is first created. While a dialog is cached, later calls
     * show it with its earlier text.
     */
    open fun showLoadingWithMessage(msg : String) {
        if (loadingDialog == null) {
            val showMessage = msg.isNotBlank()
            val loadingView = LayoutInflater.from(this).inflate(R.layout.base_dialog_loading_layout, null)
            val loadingDialog = LoadingDialog(this, R.style.BaseDialogStyle)
            val tvMessage = loadingView.findViewById<View>(R.id.base_loading_tv_message) as TextView
            if (showMessage)
                tvMessage.text = msg
            else
                tvMessage.visibility = View.GONE
            loadingDialog.setContentView(loadingView)
            loadingDialog.setCancelable(false)
            loadingDialog.setCanceledOnTouchOutside(false)
            this.loadingDialog = loadingDialog
        }
        this.loadingDialog?.setCancelable(true)
        this.loadingDialog?.setCanceledOnTouchOutside(true)
        this.loadingDialog?.show()
    }

    open fun dismissLoadingDialog() {
        loadingDialog?.run {
            // Only a showing dialog is dismissed and dropped. A dialog that was created but is
            // hidden, for example after the user cancelled it, stays cached for reuse.
            if(this.isShowing){
                this.dismiss()
                loadingDialog = null
            }
        }
    }

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Writes into the title bar instead of calling the platform setTitle, so nothing happens when
     * there is no title bar.
     */
    open override fun setTitle(titleId: Int) {
        titleBar?.run {
            val title = getString(titleId)
            this.title = title
        }
    }

    /** A confirm popup: its title, the cancel and confirm texts and the content; the listener runs on confirm. */
    open fun showCommonDialog(context: Context, title: String, cancelText: String, confirmText: String, content: String, listener: OnConfirmListener) {
        // The trailing arguments mean no cancel listener, a visible cancel button and XPopup's
        // default confirm layout.
        XPopup.Builder(context).asConfirm(title, content, cancelText, confirmText, listener, null, false, 0).show()
    }
}
