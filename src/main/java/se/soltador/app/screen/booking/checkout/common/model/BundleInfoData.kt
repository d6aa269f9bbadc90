/*
 * Product info for a bundle whose title is its place name.
 */
package se.soltador.app.screen.booking.checkout.common.model

data class BundleInfoData(
    val placeName: String,
    val placeImageUrl: String?) : ProductInfoData {

    override val title: String
        get() = placeName
}
