/*
 * Binds each image URL in items to an inflated big-photo item, loads the image into it and gives
 * every item except the last a bottom margin through its constraint layout.
 */
package se.soltador.app.screen.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.databinding.ItemListResultBigPhotoBinding
import se.soltador.app.prod.R
import se.soltador.app.utils.ImageUtils

/**
 * "Big result" items list adapter.
 */
class BigResultGalleryAdapter<L : BigResultCommonListable> protected constructor() :
    BaseSimpleRecyclerAdapter<String, RecyclerView.ViewHolder>(null) {

    class SearchResultsGalleryViewHolder(
        val binding: ItemListResultBigPhotoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemListResultBigPhotoBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultsGalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SearchResultsGalleryViewHolder
        val imageUrl = items[position]
        val count = items.size
        vh.binding.apply {
            // With three items, positions 0 and 1 get the margin and position 2 gets 0; a single
            // item gets 0.
            val shouldAddBottomMargin = position != count - 1 && count > 1
            val bottomMargin = if (shouldAddBottomMargin) {
                root.resources.getDimensionPixelSize(R.dimen.margin_12)
            } else 0

            // The margin is set on each bind, since a recycled holder may have sat at another
            // position before; it is skipped when the parent is not a ConstraintLayout.
            val layout = viewItemResultBigPhotoBackground.parent as? ConstraintLayout
            if (layout != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)
                constraintSet.setMargin(viewItemResultBigPhotoBackground.id, ConstraintSet.BOTTOM, bottomMargin)
                constraintSet.applyTo(layout)
            }
            // Clips the image to its view's outline.
            imageItemResultBigPhoto.clipToOutline = true
            ImageUtils.load(imageItemResultBigPhoto, imageUrl, null, null)
            // Setting a listener makes the root clickable, so taps are taken here with no action.
            root.setOnClickListener { }
        }
    }

}
