/*
 * Pairs an optional numeric price with an optional display label. Both values are compared and
 * hashed, and a null amount or label adds 0 to the hash.
 */
package se.soltador.app.screen.booking.checkout.common.model

class BookingPrice(
    val amount: Double?,
    val label: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingPrice) return false

        if (amount != other.amount) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookingPrice(amount=$amount, label=$label)"
    }
}
