/*
 * Centered confirmation popup built from a QueryVerifyBean. onCreate fills the prompt text from
 * the bean's content and the count view from its count, and hides the count row when there is
 * nothing to show. The cancel and confirm views each dismiss the popup and then call the matching
 * OnWelfareListener method.
 */
package com.fenbetor.ms.module_service.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.module_service.R

class WelfareDialog(
    context: Context,
    var data: QueryVerifyBean?, onListener: OnWelfareListener
) : CenterPopupView(context), View.OnClickListener {

    var onListener: OnWelfareListener? = onListener

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_welfare
    }

    override fun onClick(v: View?) {

        // Clicks from any other view id fall through and do nothing.
        when (v?.id) {
            R.id.tv_cancle -> {
                dismiss()
                onListener?.onCancel()
            }

            R.id.tv_confirm -> {
                dismiss()
                onListener?.onConfirm()
            }
        }
    }

    override fun onCreate() {
        mTvContent = findViewById<TextView>(R.id.tv_content)!!
        mTvNum = findViewById<TextView>(R.id.tv_num)!!
        mLlNum = findViewById<LinearLayout>(R.id.ll_count)!!

        findViewById<TextView>(R.id.tv_cancle)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener(this)


        mTvContent.text = "是否享受${data?.content}福利"
        mTvNum.text = data?.count


        // TextUtils.isEmpty treats null as empty, so a null bean, a null or empty count, or a
        // count of "0" hides the row; a count such as "3" keeps it visible.
        if (TextUtils.isEmpty(data?.count) || data?.count.equals("0")) {
            mLlNum.visibility = View.GONE
        } else {
            mLlNum.visibility = View.VISIBLE
        }
    }

    interface OnWelfareListener {
        fun onCancel()
        fun onConfirm()
    }

     private lateinit var mTvContent: TextView
     /**
      * These views are assigned only in onCreate, so reading them before the popup is created
      * throws.
      */
     lateinit var mTvNum: TextView
     lateinit var mLlNum: LinearLayout
}
