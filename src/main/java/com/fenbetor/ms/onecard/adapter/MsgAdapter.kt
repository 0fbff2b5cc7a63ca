/*
 * Renders each message, given as a map of string keys to text, as a stack of inflated rows inside
 * ll_content. Entries are visited in KeyComparator order: the "head" entry sets tv_hint, values
 * containing 标题 become title rows, values containing href become tappable link rows, and the rest
 * become plain column rows. LoadMoreModule adds the base library's paging support.
 */
package com.fenbetor.ms.onecard.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R

import java.util.ArrayList
import java.util.regex.Pattern

class MsgAdapter(data: ArrayList<Map<String, String>>) : BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.rv_msg_item, data), LoadMoreModule {
    companion object {
        const val defaultType = 0
    }

    override fun convert(holder: BaseViewHolder, map: Map<String, String>) {
        val linearLayout = holder.getView<LinearLayout>(R.id.ll_content)
        // Views are appended to ll_content on every bind without being removed, so a reused holder
        // would keep an earlier message's rows; disabling recycling keeps each row fresh.
        holder.setIsRecyclable(false)
        // The copy is a sorted map built with KeyComparator, so keys that comparator ranks as
        // equal end up as a single entry.
        var tempmap = map.toSortedMap(KeyComparator())
        tempmap.keys.forEach {
            val value = tempmap[it]
            if (value != null) {
                // The head check runs first, so a head value containing 标题 or href still goes to
                // tv_hint.
                if ("head" == it) {
                    holder.setText(R.id.tv_hint, tempmap["head"])
                } else if (value.contains("标题")) {
                    val view = LayoutInflater.from(context).inflate(R.layout.rv_msg_item_title, null)
                    view.findViewById<TextView>(R.id.tv_title)!!.text = value
                    linearLayout.addView(view)
                } else if (value.contains("href")) {
                    val view = LayoutInflater.from(context).inflate(R.layout.rv_msg_item_detail, null)
                    val detail = view.findViewById<TextView>(R.id.tv_detail)!!
                    var url: String
                    val text: String
                    // Group 1 is the quoted href and group 2 the link text; for <a
                    // href='x'>Open</a> the row shows Open and a tap passes x to
                    // LinkClickListener. With no match, the row is added with no text or listener.
                    val ms = "<a .*?href=['\"](.*?)['\"].*?>(.*?)</a>"
                    val pattern = Pattern.compile(ms)
                    val matcher = pattern.matcher(value)
                    if (matcher.find()) {
                        url = matcher.group(1)
                        text = matcher.group(2)
                        detail.text = text
                        detail.setOnClickListener(LinkClickListener(this, url))
                    }
                    linearLayout.addView(view)
                } else {
                    val view = LayoutInflater.from(context).inflate(R.layout.rv_msg_item_colum, null)
                    view.findViewById<TextView>(R.id.tv_colum_name)!!.text = value
                    linearLayout.addView(view)
                }
            }
        }
    }
}
