/*
 * Holds one bundle as a flat, immutable data class with its template id, name, price and duration
 * labels, image, usage counts, owning place and optional state.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.annotation.Keep
import se.soltador.app.retrofit.api.bundles.BundleState

@Keep
data class BundleBooking(
    val id: Int,
    val bundleTemplateId: Int,
    val name: String,
    val durationLabel: String?,
    val priceLabel: String,
    val originalPriceLabel: String?,
    val validity: String?,
    val imageUrl: String?,
    val quantity: Int,
    val leftToUse: Int,
    val placeName: String,
    val isPlaceActive: Boolean,
    val state: BundleState?,
)
