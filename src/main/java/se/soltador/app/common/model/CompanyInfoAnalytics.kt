/*
 * A Parcelable holder for a place's id, name and subscription package type.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyInfoAnalytics(
    val placeId: Int,
    val placeName: String,
    val placeSubscriptionType: PlacePackageType
) : Parcelable
