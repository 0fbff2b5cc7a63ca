/*
 * Hosts the news list screen: view setup colors the status bar, sets the title and places a
 * NewsListFragment into the fl_news container in one fragment transaction, while click handling
 * and data loading do nothing.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.databinding.ActivityNewsBinding
import com.fenbetor.ms.module_infomation.ui.fragment.NewsListFragment
import com.fenbetor.ms.module_infomation.viewmodel.InfomationViewModel

@Route(path = "/module_infomation/NewsActivity")
class NewsActivity:BaseActivity<ActivityNewsBinding,InfomationViewModel>(),View.OnClickListener {

    override fun getLayoutId() = R.layout.activity_news

    override fun initData() {
    }

    override fun initView() {
        setStatusBarColor(this,-1)
        titleBar?.setTitle("资讯")
        // The fragment is attached only after the transaction is committed, and commit schedules
        // that work rather than running it immediately.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_news,NewsListFragment())
        beginTransaction.commit()
    }

    override fun getVariableId() =  5

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }

}
