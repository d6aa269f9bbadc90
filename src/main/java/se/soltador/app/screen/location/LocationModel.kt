package se.soltador.app.screen.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.manager.analytics.Analytic

/**
 * Arguments of the location check: where it was opened from and the screen it reports for.
 */
@Parcelize
data class LocationModel(
    val startFrom: LocationStartFrom,
    val screen: Analytic.Screen
) : Parcelable
