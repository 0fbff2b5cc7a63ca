/*
 * Shows the logged-in user's masked name and ID number, plus a list of their certificates. Each
 * onResume builds a fresh adapter and starts queryPersonalCertificate. The certifyList observer
 * then fills that adapter and hides the sliding view when nothing comes back. The expanded or
 * collapsed state is kept only in tvExpand's selected flag, which setExpanded writes and onClick
 * reads.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobile.core.usermodule.ui.activity.MyCardItemClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.adapter.MyCardAdapter
import com.fenbetor.ms.module_user.bean.CertifyInfo
import com.fenbetor.ms.module_user.databinding.ActivityMyCardBinding
import com.fenbetor.ms.module_user.viewmodel.MyCardViewModel

@Route(path = "/module_user/MyCardActivity")
class MyCardActivity : BaseActivity<ActivityMyCardBinding, MyCardViewModel>(),View.OnClickListener {

    /**
     * Assigned in onResume before the query is issued; the certifyList observer relies on that
     * order.
     */
    lateinit var adapter: MyCardAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_my_card
    }

    override fun initData() {
        viewModel.certifyList.observe(this, object : IStateObserver<List<CertifyInfo>>(null) {
            override fun onDataChange(data: List<CertifyInfo>?) {
                val list = data
                adapter.setNewInstance(list?.toMutableList())
                // A returned list of size 0 hides the sliding view, matching what onDataEmpty
                // does.
                binding.slidingView.setVisibility(if (list!!.size == 0) View.GONE else View.VISIBLE)
            }

            // The repository hands an empty list here, not to onDataChange.
            override fun onDataEmpty() {
                binding.slidingView.setVisibility(View.GONE)
            }

            override fun onReload(data: View?) {
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("我的卡证")
        binding.presenter = this
        // The page opens expanded: the list and the expanded layout are visible, and the collapsed
        // layout is hidden.
        setExpanded(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvExpand->{
                //展开收起
                binding.run {
                    // Toggles from the selected flag. If tvExpand is selected, this calls
                    // setExpanded(false), which sets the text to "展开", shows layoutCollapsed and
                    // hides the list.
                    setExpanded(!tvExpand.isSelected())
                }

            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onResume() {
        super.onResume()
        // When no user is logged in, no adapter is created and no query is made.
        if (UserSession.isLoggedIn()) {
            val name = UserSession.getUserName()
            binding.tvName.text = CanvasUtils.maskName(name)
            binding.tvIdNumber.text = CanvasUtils.maskIdNumber(UserSession.getIdNumber())
            // A new empty adapter on every resume means returning to the page reloads the list
            // from the server rather than keeping stale items.
            adapter = MyCardAdapter(ArrayList())
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.setLayoutManager(layoutManager)
            binding.recyclerView.adapter = adapter
            val map = HashMap<String, Any>()
            map["serviceShowChannel"] = "02"
            viewModel.queryPersonalCertificate(map)
            adapter.setOnItemClickListener(MyCardItemClickListener(this))
        }
    }

    /**
     * true shows layoutExpanded and the list and hides layoutCollapsed; false does the reverse.
     */
    fun setExpanded(isExpend: Boolean) {
        binding.run {
            tvExpand.setSelected(isExpend)
            tvExpand.text = if (isExpend) "收起" else "展开"
            layoutCollapsed.setVisibility(if (isExpend) View.GONE else View.VISIBLE)
            layoutExpanded.setVisibility(if (isExpend) View.VISIBLE else View.GONE)
            recyclerView.setVisibility(if (isExpend) View.VISIBLE else View.GONE)
        }

    }
}
