/*
 * Shows one full-width photo per page and turns single taps into toolbar show/hide requests.
 * onBindViewHolder loads the URL at the given position through ImageUtils.loadImage, with a
 * spinner while loading and a text view if loading fails. Each tap flips the view model's
 * controlsVisible flag and passes the new value to toolbarVisibleEvent, which the fragment
 * observes.
 */
package se.soltador.app.screen.place.photogallery

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.databinding.ItemListPhotoGalleryBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseRecyclerAdapter
import se.soltador.app.utils.ImageUtils

internal class PhotoGalleryAdapter(
    context: Context,
    list: List<String>,
    viewModel: PhotoGalleryViewModel
) : BaseRecyclerAdapter<String, PhotoGalleryAdapter.PhotoGalleryViewHolder>(list, viewModel) {

    /**
     * One detector is shared by all pages. It stores its toggled state only in the view model, so
     * the flag stays the same when pages are recycled.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewModel.controlsVisible = !viewModel.controlsVisible
            // The flag is read after flipping, so a tap while the toolbar is hidden (false) passes
            // true.
            viewModel.toolbarVisibleEvent.value.k(viewModel.controlsVisible)
            return super.onSingleTapConfirmed(e)
        }
    })

    class PhotoGalleryViewHolder(
        val binding: ItemListPhotoGalleryBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoGalleryViewHolder = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.item_list_photo_gallery, parent, false)
        .let(ItemListPhotoGalleryBinding::bind)
        .let(::PhotoGalleryViewHolder)

    override fun onBindViewHolder(holder: PhotoGalleryViewHolder, position: Int) {
        // items is the URL list given to the base adapter. The position indexes it directly.
        val currentLink = items[position]
        with(holder.binding) {
            // Holders are reused, so each bind resets the spinner to visible and the error text to
            // gone before the new load. Otherwise a recycled page could keep the previous photo's
            // state.
            progressBarItemPhotoGallery.visibility = View.VISIBLE
            textItemPhotoGallery.visibility = View.GONE
            imageItemPhotoGallery.apply {
                ImageUtils.loadImage(
                    this,
                    link = currentLink,
                    onResourceReady = { _, _, _ ->
                        progressBarItemPhotoGallery.visibility = View.GONE
                        textItemPhotoGallery.visibility = View.GONE
                    },
                    onFailed = { _, _ ->
                        progressBarItemPhotoGallery.visibility = View.GONE
                        textItemPhotoGallery.visibility = View.VISIBLE
                    }
                )
                // Taps go to the gesture detector; the image view still handles zooming
                setOnTouchListener { _, event ->
                    gestureDetector.onTouchEvent(event)
                    // Returning false leaves the event unconsumed.
                    false
                }
            }
        }
    }
}
