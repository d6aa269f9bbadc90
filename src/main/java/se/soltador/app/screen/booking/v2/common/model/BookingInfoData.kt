/*
 * Holds place, optional employee name and image, and a date string as ProductInfoData.
 */
package se.soltador.app.screen.booking.v2.common.model

data class BookingInfoData(
    override val placeName: String,
    val placeImageUrl: String?,
    val employeeName: String?,
    val employeeImage: String?,
    val date: String,
) : ProductInfoData
