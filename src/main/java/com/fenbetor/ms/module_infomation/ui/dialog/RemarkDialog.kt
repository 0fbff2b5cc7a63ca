/*
 * Bottom popup for editing a remark, with the title passed in prefilled into the text field.
 * Complete dismisses the popup, hides the keyboard and hands the trimmed text to RemarkListener.
 * Cancel only dismisses, with no callback.
 */
package com.fenbetor.ms.module_infomation.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.BottomPopupView
import com.fenbetor.ms.module_infomation.R

/**
 * 添加备注
 */
class RemarkDialog(context: Context, title:String, onRemarkCompleteListener:RemarkListener) : BottomPopupView(context) ,View.OnClickListener{


    lateinit var mEditText : EditText

    var title = ""

    var onRemarkCompleteListener:RemarkListener? = null

    init {
        this.title = title
        this.onRemarkCompleteListener = onRemarkCompleteListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remark
    }

    override fun onCreate() {

        mEditText = findViewById(R.id.edt_remark)!!
        mEditText.setText(title)

        findViewById<Button>(R.id.btn_complete)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_complete -> {
                dismiss()

                // Closes the keyboard that the text field may have opened.
                KeyboardUtils.hideSoftInput(this)
                if(onRemarkCompleteListener != null){
                    // Leading and trailing spaces are dropped, so "  late  " arrives as "late" and
                    // all-blank input arrives as an empty string.
                    onRemarkCompleteListener!!.onRemarkComplete(mEditText.text.toString().trim())
                }
            }

            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }



    interface RemarkListener {
        fun onRemarkComplete(remark:String)
    }
}
