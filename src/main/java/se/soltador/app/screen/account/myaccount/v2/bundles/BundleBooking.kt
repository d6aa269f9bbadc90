package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.annotation.Keep
import se.soltador.app.retrofit.api.bundles.BundleState

/**
 * A bundle booking with its place and how many uses are left.
 * */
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
    val state: BundleState?
)
