package com.fenbetor.ms.module_infomation.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import widget.marquee.entity.MarqueeMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsDataBean(
    var contentId: Int,
    var sortDate: String,
    var title: String,
    var txt: String,
    var views: Int
): MultiItemEntity, Parcelable, MarqueeMessage {
    /**
     * The marquee shows only the title; txt never appears there.
     */
    override fun marqueeMessage(): CharSequence {
        return title
    }

    /**
     * Always 0, matching NewsType.TEXT, so the adapter treats every item as the TEXT type.
     */
    override val itemType: Int get() {
        return 0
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
