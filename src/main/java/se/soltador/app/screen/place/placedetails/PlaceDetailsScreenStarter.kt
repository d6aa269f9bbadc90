/*
 * Opens the place details screen. It builds a fragment whose argument Bundle holds the model under
 * a fixed key, then replaces the current fragment with it under a tag derived from the place id.
 */
package se.soltador.app.screen.place.placedetails

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.place.placedetails.fragment.PlaceDetailsFragment

import timber.log.Timber

object PlaceDetailsScreenStarter {

    fun show(
        fragmentManager: FragmentManager,
        placeDetailsModel: PlaceDetailsModel
    ) {
        Timber.d("start: $placeDetailsModel")
        val fragment = PlaceDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("PLACE_DETAIL_MODEL", placeDetailsModel)
            }
        }

        // This `when` covers both sealed starting-point cases, so it needs no else branch. Each
        // case yields the place id, taken directly or from the preview.
        val placeId = when (val startingPoint = placeDetailsModel.startingPoint) {
            is PlaceDetailsStartingPointModel.PlaceIdPlaceDetailsModel -> startingPoint.placeId
            is PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel -> startingPoint.placePreview.id
        }

        // Putting the place id in the tag gives each place its own tag; for example, id 42 gives
        // "PlaceDetailsFragment-42".
        fragmentManager.replaceFragment(
            fragment,
            "PlaceDetailsFragment-$placeId",
            ReplaceFragmentAnimation.TRANSLATE_LEFT,
            true
        )
    }
}
