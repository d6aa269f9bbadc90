package se.soltador.app.screen.place.placedetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.common.model.ImageSize
import se.soltador.app.databinding.ItemListPlaceDetailsGalleryListPhotoBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseRecyclerAdapter
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.app.utils.AdapterUtils

/**
 * Adapter responsible for creating the images in the gallery for Place Details Gallery.
 * @param imageSize the desired image size for its specific use-case.
 */
class PlaceDetailsListGalleryAdapter(
    list: List<String>,
    viewModel: PlaceDetailsViewModel,
    private val imageSize: ImageSize,
) : BaseRecyclerAdapter<String, PlaceDetailsListGalleryAdapter.PlaceDetailsListGalleryViewHolder>(
    list,
    viewModel,
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PlaceDetailsListGalleryViewHolder {
        return PlaceDetailsListGalleryViewHolder(
            ItemListPlaceDetailsGalleryListPhotoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        holder: PlaceDetailsListGalleryViewHolder,
        position: Int,
    ) {
        // Reads from the list given to the constructor, so positions match that list's order.
        val url = items[position]
        val listSize = items.size
        // The base adapter holds the view model in a more general type, so this cast is needed to
        // reach onGalleryImageClicked.
        val viewModel = viewModel as PlaceDetailsViewModel

        with(holder.binding) {
            // Every photo except the last one gets an end margin
            val marginEnd = position != listSize - 1 && listSize > 1
            // With four photos, positions 0 to 2 get margin_12 and position 3 gets 0. A single
            // photo gets no margin.
            val margin = if (marginEnd) root.resources.getDimensionPixelSize(R.dimen.margin_12) else 0

            AdapterUtils.loadCroppedImage(
                photoOverlay,
                url,
                imageSize,
                margin,
            )
            // The reported position is the index in items, captured when this holder was bound.
            root.setOnClickListener {
                viewModel.onGalleryImageClicked(position)
            }
        }
    }

    /**
     * View holder to hold the list gallery's image view.
     * @param binding present for data binding of [ItemListPlaceDetailsGalleryListPhotoBinding].
     */
    class PlaceDetailsListGalleryViewHolder(
        val binding: ItemListPlaceDetailsGalleryListPhotoBinding,
    ) : RecyclerView.ViewHolder(
        binding.root,
    )
}
