/*
 * Parcelable campaign price previews: a total price and an optional final price.
 */
package se.soltador.app.screen.booking.timepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignInfo(
    val totalPricePreview: String,
    val finalPricePreview: String?,
) : Parcelable
