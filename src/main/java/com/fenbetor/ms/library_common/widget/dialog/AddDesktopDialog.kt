/*
 * A centered popup that shows the title and image passed in by the caller and closes when
 * tv_i_know is tapped. It also turns the phrase 查看帮助 inside the tv_helps text into a clickable
 * HelpClickSpan. The views are looked up and filled in onCreate, so the lateinit view fields can
 * be used only after that call.
 */
package com.fenbetor.ms.library_common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.library_common.R

import app.mobile.lib.common.widget.dialog.HelpClickSpan

/**
 * @desc 添加到桌面弹窗
 */
@SuppressLint("ViewConstructor")
class AddDesktopDialog constructor(
    context: Context,
    var title: String,
    var imgId: Int
) : CenterPopupView(context), View.OnClickListener {

    lateinit var tvTitle: TextView
    lateinit var tvHelp: TextView
    lateinit var ivLogo: ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_desktop
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_i_know -> {
                this.dismiss()
            }
        }
    }

    override fun onCreate() {
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        tvHelp = findViewById<TextView>(R.id.tv_helps)!!
        ivLogo = findViewById<ImageView>(R.id.iv_logo)!!
        // tv_i_know is the only view given this listener, so onClick only has that id to handle.
        findViewById<TextView>(R.id.tv_i_know)!!.setOnClickListener(this)

        tvTitle.text = title
        ivLogo.setImageResource(imgId)

        val tvHelpsText = tvHelp.text
        val spannableStringBuilder = SpannableStringBuilder(tvHelpsText)
        val clickSpan = HelpClickSpan(this)
        // The layout's tv_helps text must contain 查看帮助. The span starts at the phrase's first
        // match and covers its 4 characters.
        val startIndex = tvHelpsText.indexOf("查看帮助")
        spannableStringBuilder.setSpan(
            clickSpan,
            startIndex,
            startIndex + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvHelp.text = spannableStringBuilder
        // Without LinkMovementMethod, taps on the span would not reach HelpClickSpan.
        tvHelp.movementMethod = LinkMovementMethod.getInstance()
    }
}
