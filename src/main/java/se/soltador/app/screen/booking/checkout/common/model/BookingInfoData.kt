/*
 * Describes a booked visit shown as product info: the place, optional employee details and a date
 * held as a ready-made string.
 */
package se.soltador.app.screen.booking.checkout.common.model

class BookingInfoData(
    val placeName: String,
    val placeImageUrl: String?,
    val employeeName: String?,
    val employeeImage: String?,
    val date: String,
) : ProductInfoData {
    /**
     * The product title is the place name, set when the object is created.
     */
    override val title = placeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingInfoData) return false

        if (placeName != other.placeName) return false
        if (placeImageUrl != other.placeImageUrl) return false
        if (employeeName != other.employeeName) return false
        if (employeeImage != other.employeeImage) return false
        if (date != other.date) return false

        return true
    }

    /**
     * Each nullable field adds 0 when null. placeName and date are never null and are hashed
     * directly, matching the five fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = placeName.hashCode()
        result = 31 * result + (placeImageUrl?.hashCode() ?: 0)
        result = 31 * result + (employeeName?.hashCode() ?: 0)
        result = 31 * result + (employeeImage?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingInfoData(placeName=$placeName, placeImageUrl=$placeImageUrl, employeeName=$employeeName, employeeImage=$employeeImage, date=$date)"
    }
}
