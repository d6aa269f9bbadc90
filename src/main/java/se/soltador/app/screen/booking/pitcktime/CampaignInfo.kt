/*
 * Parcelable pair of campaign price preview strings; the final price may be null.
 */
package se.soltador.app.screen.booking.pitcktime

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignInfo(val totalPricePreview: String, val finalPricePreview: String?) : Parcelable
