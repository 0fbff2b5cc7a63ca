/*
 * Binds banner pictures and banner clicks for the home pages; the elder home reuses both classes
 * through the aliases at the end.
 */
package app.shared.core.onecard.ui.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import app.client.core.common.util.MenuNavigator
import com.bumptech.glide.Glide
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.MenuData
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener

/** The pictures of a home page's banner (the standard and the elder home). */
class HomeBannerAdapter(data: List<BannerBean>) : BannerImageAdapter<BannerBean>(data) {
    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        // The banner's name doubles as the image's accessibility text.
        holder.imageView.contentDescription = data.name
        // Glide.with(view) ties the load to the lifecycle around the view, and the same mipmap
        // shows while loading and after a failed load.
        Glide.with(holder.imageView)
            .load(data.pictureUrl)
            .placeholder(R.mipmap.ic_home_zypxj)
            .error(R.mipmap.ic_home_zypxj)
            .into(holder.imageView)
    }
}

/** A banner with a link (linkFlag "1") opens its page. */
class HomeBannerListener(private val fragment: Fragment) : OnBannerListener<BannerBean> {
    override fun OnBannerClick(data: BannerBean, position: Int) {
        // Any other linkFlag, null included, leaves the click without effect, and requireActivity
        // throws if the fragment is detached.
        if (data.linkFlag == "1") {
            MenuNavigator.openMenu(fragment.requireActivity() as Activity, MenuData(data.name, data.pictureUrl, data.linkUrl))
        }
    }
}

typealias ElderBannerAdapter = HomeBannerAdapter
typealias ElderBannerListener = HomeBannerListener
