/*
 * Carries the bundle and place that a bundle details screen shows, along with optional booking and
 * monetization starting points, as a Parcelable value.
 */
package se.soltador.app.screen.placebundles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.screen.booking.checkout.common.model.PlaceInfo
import se.soltador.app.screen.place.details.model.BundleInfo

/**
 * Parcelize generates the parcel writing and reading; both starting points may be null.
 */
@Parcelize
data class PlaceBundleDetailsModel(
  val bundle: BundleInfo,
  val place: PlaceInfo,
  val startingPoint: BookingFlowStartingPoint?,
  val monetizeStartingPoint: BookingMonetizeStartingPoint?,
) : Parcelable
