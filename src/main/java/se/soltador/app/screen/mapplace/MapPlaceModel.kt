/*
 * Carries the company's name, analytics data and location into the map screen, parcelable so it
 * fits in fragment arguments.
 */
package se.soltador.app.screen.mapplace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.CompanyInfoAnalytics

@Parcelize
data class MapPlaceModel(
    val companyName: String,
    val companyInfoAnalytics: CompanyInfoAnalytics,
    val companyLocation: AppLocation,
): Parcelable
