/*
 * ProductInfoData holding only a place name and an optional place image URL.
 */
package se.soltador.app.screen.booking.v2.common.model

data class BundleInfoData(
    override val placeName: String,
    val placeImageUrl: String?,
) : ProductInfoData
