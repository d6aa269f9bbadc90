/*
 * Launch arguments for the place details screen. It is Parcelable so PlaceDetailsScreenStarter can
 * put it in the fragment's argument Bundle. The monetize starting point may be null.
 */
package se.soltador.app.screen.place.placedetails

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.soltador.app.common.model.BookingMonetizeStartingPoint

@Parcelize
data class PlaceDetailsModel(
    val monetizeStartingPoint: BookingMonetizeStartingPoint?,
    val startingPoint: PlaceDetailsStartingPointModel,
    val restoreBottomBarOnNavigateBack: Boolean
) : Parcelable
