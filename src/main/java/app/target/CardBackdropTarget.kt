/*
 * A Glide target that sets the loaded picture as a list row's background.
 */
package app.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A card's backdrop picture, loaded as the background of its row.
 */
class CardBackdropTarget(private val holder: BaseViewHolder) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.itemView.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Runs when Glide clears the request; swapping in the placeholder, possibly null, stops
        // the row showing a released drawable.
        holder.itemView.background = placeholder
    }
}
