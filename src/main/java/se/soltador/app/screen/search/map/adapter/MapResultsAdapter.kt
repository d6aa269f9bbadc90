/*
 * Builds the rows of the map search results list. onCreateViewHolder inflates the item layout,
 * checks each required child view in a fixed order and wraps the views in an
 * ItemListMapResultBinding held by a MapResultsViewHolder. onBindViewHolder takes the listable at
 * the bound position and passes the binding to AdapterUtils.bindMapResult, with click callbacks
 * that go to the view model. Binding a row needs the adapter's viewModel to be a
 * MapResultsViewModel.
 */
package se.soltador.app.screen.search.map.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import se.soltador.app.component.CustomRatingAverageLayout
import se.soltador.app.databinding.ItemListMapResultBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseRecyclerAdapter
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.search.map.MapResultsViewModel
import se.soltador.app.utils.AdapterUtils

class MapResultsAdapter(listables: List<MapResultsListable> = listOf(), model: BaseViewModel? = null) : BaseRecyclerAdapter<MapResultsListable, RecyclerView.ViewHolder>(listables, model) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_map_result, parent, false)
    // Each child view is looked up in turn; the first one missing is reported by its id
    var missingId = R.id.barrierItemMapResultTags
    // The barrier only has to be present; it is not passed into the binding.
    if (ViewBindings.a(R.id.barrierItemMapResultTags, view) as Barrier? != null) {
      missingId = R.id.imageItemMapResultLogo
      val imageLogo = ViewBindings.a(R.id.imageItemMapResultLogo, view) as AppCompatImageView?
      if (imageLogo != null) {
        missingId = R.id.ratingAverageLayoutItemMapResult
        val ratingAverageLayout = ViewBindings.a(R.id.ratingAverageLayoutItemMapResult, view) as CustomRatingAverageLayout?
        if (ratingAverageLayout != null) {
          missingId = R.id.tagsCompose
          val tagsCompose = ViewBindings.a(R.id.tagsCompose, view) as ComposeView?
          if (tagsCompose != null) {
            missingId = R.id.textItemMapResultDistanceAddress
            val textDistanceAddress = ViewBindings.a(R.id.textItemMapResultDistanceAddress, view) as AppCompatTextView?
            if (textDistanceAddress != null) {
              missingId = R.id.textItemMapResultFirstAvailableTime
              val textFirstAvailableTime = ViewBindings.a(R.id.textItemMapResultFirstAvailableTime, view) as AppCompatTextView?
              if (textFirstAvailableTime != null) {
                missingId = R.id.textItemMapResultName
                val textName = ViewBindings.a(R.id.textItemMapResultName, view) as AppCompatTextView?
                if (textName != null) {
                  missingId = R.id.viewItemMapResultBackgroundLogo
                  val backgroundLogo = ViewBindings.a(R.id.viewItemMapResultBackgroundLogo, view) as View?
                  if (backgroundLogo != null) {
                    missingId = R.id.viewItemMapResultsBackground
                    val background = ViewBindings.a(R.id.viewItemMapResultsBackground, view) as View?
                    if (background != null) {
                      // Reached only when every check passed, so each argument here is known to be
                      // non-null.
                      val binding = ItemListMapResultBinding(
                        view as ConstraintLayout,
                        imageLogo,
                        ratingAverageLayout,
                        tagsCompose,
                        textDistanceAddress,
                        textFirstAvailableTime,
                        textName,
                        backgroundLogo,
                        background
                      )
                      return MapResultsViewHolder(binding)
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a check above returned null; for example, if tagsCompose is absent,
    // missingId is R.id.tagsCompose and the message carries its full resource name.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val binding = (holder as MapResultsViewHolder).binding
    val listable = listables[position]

    // Throws if viewModel is null or is any other BaseViewModel subtype, so this adapter must be
    // built with a MapResultsViewModel.
    val mapResultsViewModel = viewModel as MapResultsViewModel

    // The click lambda captures the position at bind time, so onResultClick gets the index the row
    // had when it was last bound.
    AdapterUtils.bindMapResult(binding, listable, { mapResultsViewModel.onResultClick(position) }, mapResultsViewModel::openWebView)
  }

  /**
   * Keeps the binding so onBindViewHolder can reach the child views without another lookup.
   */
  class MapResultsViewHolder(val binding: ItemListMapResultBinding) : RecyclerView.ViewHolder(binding.root)

}
