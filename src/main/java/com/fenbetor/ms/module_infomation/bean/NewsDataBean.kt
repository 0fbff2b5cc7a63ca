/*
 * Holds one news item that can fill a multi-type list row, scroll in a marquee, and travel between
 * components as a Parcelable.
 */
package com.fenbetor.ms.module_infomation.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import widget.marquee.entity.MarqueeMessage

data class NewsDataBean(
    var contentId: Int,
    var sortDate: String,
    var title: String,
    var txt: String,
    var views: Int
): MultiItemEntity, Parcelable, MarqueeMessage {
    /**
     * The marquee shows only the title.
     */
    override fun marqueeMessage(): CharSequence {
        return title
    }

    /**
     * Every item reports type 0, the value of NewsType.TEXT, so all rows share one layout.
     */
    override val itemType: Int get() {
        return 0
    }

    // Parcelable as the Parcelize compiler plugin would write it (the build has no such plugin).
    override fun describeContents() = 0

    /**
     * Writes an int, three strings, then an int; createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentId)
        dest.writeString(sortDate)
        dest.writeString(title)
        dest.writeString(txt)
        dest.writeInt(views)
    }

    /**
     * Rebuilds the bean in write order; the non-null asserts throw if a string slot held null.
     */
    companion object CREATOR : Parcelable.Creator<NewsDataBean> {
        override fun createFromParcel(source: Parcel) =
            NewsDataBean(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!, source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<NewsDataBean>(size)
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class NewsType {
        companion object {
            const val TEXT = 0
            const val SINGLE_IMG = 1
            const val SINGLE_IMG_BIG = 2
            const val MULTI_IMG = 3
            const val VIDEO = 4
        }
    }
}
