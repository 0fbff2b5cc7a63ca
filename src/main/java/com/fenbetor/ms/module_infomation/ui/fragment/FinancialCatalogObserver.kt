/*
 * Fills three list sections of the financial fragment from one catalog reply. Each section is
 * matched by a catalogType string, and the first entry with that value supplies its adapter's
 * items, while a missing entry hides that section's views. Every data change or error stops the
 * refresh spinner, and an error also shows its message as a toast.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.bean.FinancialBean
import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment

class FinancialCatalogObserver(val fragment: FinancialFragment) : IStateObserver<ArrayList<FinancialBean>>(null) {
    override fun onDataChange(data: ArrayList<FinancialBean>?) {
        // The spinner is stopped before the null check, so even a null or empty reply ends the
        // refresh.
        fragment.binding.refreshLayout.isRefreshing = false
        // A null or empty list changes no section, so the views keep whatever items and visibility
        // the previous reply left.
        if (data != null && data.isNotEmpty()) {
            // Only the first match counts: with two entries whose catalogType is "4", the second
            // entry's items are ignored.
            var hotBean = data.firstOrNull { it.catalogType == "4" }
            if (hotBean != null) {
                fragment.hotAdapter.setNewInstance(hotBean.items)
                fragment.binding.hotSection.visibility = View.VISIBLE
            } else {
                fragment.binding.hotSection.visibility = View.GONE
            }

            var xyhBean = data.firstOrNull { it.catalogType == "5" }
            if (xyhBean != null) {
                fragment.xyhAdapter.setNewInstance(xyhBean.items)
                fragment.binding.xyhTitle.visibility = View.VISIBLE
                fragment.binding.xyhList.visibility = View.VISIBLE
            } else {
                fragment.binding.xyhTitle.visibility = View.GONE
                fragment.binding.xyhList.visibility = View.GONE
            }


            var bankBean = data.firstOrNull { it.catalogType == "7" }
            if (bankBean != null) {
                fragment.bankAdapter.setNewInstance(bankBean.items)
                fragment.binding.bankTitle.visibility = View.VISIBLE
                fragment.binding.bankList.visibility = View.VISIBLE
            } else {
                fragment.binding.bankTitle.visibility = View.GONE
                fragment.binding.bankList.visibility = View.GONE
            }

        }
    }

    override fun onError(e: Throwable?) {
        fragment.binding.refreshLayout.isRefreshing = false
        CanvasUtils.showToast(e?.message)
        // On error, the hot, xyh and bank sections are hidden even if earlier data had filled them.
        fragment.binding.hotSection.visibility = View.GONE
        fragment.binding.xyhTitle.visibility = View.GONE
        fragment.binding.xyhList.visibility = View.GONE
        fragment.binding.bankTitle.visibility = View.GONE
        fragment.binding.bankList.visibility = View.GONE
    }

    override fun onReload(view: View?) {

    }
}
