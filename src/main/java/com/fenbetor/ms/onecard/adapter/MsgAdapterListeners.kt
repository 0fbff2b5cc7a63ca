package com.fenbetor.ms.onecard.adapter

import android.app.Activity
import android.view.View
import com.fenbetor.ms.library_framework.bean.MenuData
import app.client.core.common.util.MenuNavigator

/**
 * Orders a message's keys: "head" first, then the numbered lines by their number (so "10" comes
 * after "9"), then any other key by name.
 */
class KeyComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val x = a.toIntOrNull()
        val y = b.toIntOrNull()
        return when {
            a == b -> 0
            a == "head" -> -1
            b == "head" -> 1
            x != null && y != null -> x.compareTo(y)
            x != null -> -1
            y != null -> 1
            else -> a.compareTo(b)
        }
    }
}

/** A link row of a message: opens its page. */
class LinkClickListener(private val adapter: MsgAdapter, private val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        val link = MenuData((v as? android.widget.TextView)?.text?.toString() ?: "", "", url)
        MenuNavigator.openMenu(adapter.context as Activity, link)
    }
}
