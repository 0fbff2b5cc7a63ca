/*
 * Each banner page is a RecyclerView grid of three columns. Binding a page keeps only the
 * RightsData items of its list and hands them to a new RightsAdapter. A tap on a cell opens the
 * rights detail route with that scene's applicationScenario as the title, its id, and the
 * teacherType given at construction as the card type.
 */
package app.client.core.service.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.bean.RightsData
import com.fenbetor.ms.module_service.adapter.RightsAdapter
import com.fenbetor.ms.module_service.ui.activity.TalentCardActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * The talent card's rights, one banner page of at most 6 scenes in a 3-column grid. Tapping a
 * scene opens its rights page (RightsDetailActivity) for the card's certificate type.
 */
class TalentCardPagerAdapter(
    private val activity: TalentCardActivity,
    private val teacherType: String,
    pages: ArrayList<List<Any?>>
) : BannerAdapter<List<Any?>, TalentCardPagerAdapter.PageHolder>(pages) {

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PageHolder {
        /**
         * The page view is built in code and fills the banner page; the column count is fixed at
         * 3.
         */
        val list = RecyclerView(activity)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = GridLayoutManager(activity, 3)
        return PageHolder(list)
    }

    override fun onBindView(holder: PageHolder, data: List<Any?>, position: Int, size: Int) {
        // Items that are not RightsData, nulls included, are dropped, so a page can show fewer
        // cells than its list holds; each bind makes a fresh adapter.
        val adapter = RightsAdapter(ArrayList(data.filterIsInstance<RightsData>()))
        adapter.setOnItemClickListener { _, _, index ->
            val rights = adapter.getItem(index)
            ARouter.getInstance().build("/module_service/RightsDetailActivity")
                .withString("title", rights.applicationScenario)
                .withString("sceneId", rights.id)
                .withString("cardType", teacherType)
                .navigation(activity)
        }
        holder.list.adapter = adapter
    }
}
