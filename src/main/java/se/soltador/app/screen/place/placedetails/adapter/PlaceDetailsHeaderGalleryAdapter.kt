/*
 * Shows a diffed list of image URLs as header gallery photos, each loaded cropped through
 * AdapterUtils and forwarding taps to the place details view model by position. Items are typed
 * Any, but binding and diffing cast every item to String, so any other item type throws
 * ClassCastException.
 */
package se.soltador.app.screen.place.placedetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.common.model.ImageSize
import se.soltador.app.databinding.ItemListPlaceDetailsGalleryHeaderPhotoBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseListAdapter
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.app.utils.AdapterUtils

/**
 * Adapter responsible for creating the images in the gallery for Place Details Header.
 * @param imageSize the desired image size for its specific use-case.
 */
class PlaceDetailsHeaderGalleryAdapter(
    viewModel: PlaceDetailsViewModel,
    private val imageSize: ImageSize,
) : BaseListAdapter<Any, PlaceDetailsHeaderGalleryAdapter.PlaceDetailsHeaderGalleryViewHolder>(
    PlaceDetailsHeaderGalleryDiffCallback(),
    viewModel,
) {

    /**
     * Inflates with attachToParent false, because RecyclerView attaches the returned holder's root
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PlaceDetailsHeaderGalleryViewHolder {
        return PlaceDetailsHeaderGalleryViewHolder(
            ItemListPlaceDetailsGalleryHeaderPhotoBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(
        holder: PlaceDetailsHeaderGalleryViewHolder,
        position: Int,
    ) {
        // getItem reads the list last submitted to the diffing base adapter, so the item must be a
        // String.
        val url = getItem(position) as String
        val listSize = itemCount
        val viewModel = viewModel as PlaceDetailsViewModel

        with(holder.binding) {
            // Every photo except the last one gets an end margin
            val marginEnd = position != listSize - 1 && listSize > 1
            val margin = if (marginEnd) root.resources.getDimensionPixelSize(R.dimen.margin_2) else 0

            AdapterUtils.loadCroppedImage(
                photoOverlay,
                url,
                imageSize,
                margin,
            )
            // Reports the position captured at bind time; the view model maps it back to a gallery
            // image.
            root.setOnClickListener {
                viewModel.onGalleryImageClicked(position)
            }
        }
    }

    class PlaceDetailsHeaderGalleryDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            // Identity and contents both compare the URL string, so a changed URL is treated as
            // one item removed and another inserted, not as an update in place.
            return (oldItem as String) == (newItem as String)
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            return (oldItem as String) == (newItem as String)
        }
    }

    /**
     * View holder to hold the header gallery's image view.
     * @param binding present for data binding of [ItemListPlaceDetailsGalleryHeaderPhotoBinding].
     */
    class PlaceDetailsHeaderGalleryViewHolder(
        val binding: ItemListPlaceDetailsGalleryHeaderPhotoBinding,
    ) : RecyclerView.ViewHolder(
        binding.root,
    )
}
