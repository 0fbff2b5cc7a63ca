package app.mobile.core.usermodule.ui.activity

import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenbetor.ms.module_user.bean.CertifyInfo
import com.fenbetor.ms.module_user.ui.activity.MyCardActivity

/**
 * Opens the screen of the card tapped (its url is the screen's route, its query the screen's extras).
 */
class MyCardItemClickListener(private val activity: MyCardActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val card = adapter.getItem(position) as CertifyInfo
        ARouter.getInstance().build(Uri.parse(card.url)).navigation(activity)
    }
}
