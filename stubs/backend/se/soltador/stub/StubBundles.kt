/*
 * Stands in for the backend's bundles (punch cards): what a place sells (StubPlace.bundles) and
 * what a user holds. No payment provider stands behind the stub, so buying one answers unpaid; only
 * a test's own call (BackendStub.giveBundle) gives a user a bundle.
 */
package se.soltador.stub

import java.time.OffsetDateTime

/** [quantity] visits of one of the place's services, valid [validMonths] months from purchase. */
class StubBundle(
    val id: Int,
    val name: String,
    val serviceId: Int,
    val quantity: Int,
    val price: Int,
    val validMonths: Int,
    val description: String?,
)

/** A bundle a user holds, with the bookings made with it (a cancelled one gives its visit back). */
class StubOwnedBundle(val id: Int, val userId: Long, val place: StubPlace, val bundle: StubBundle, val validity: OffsetDateTime) {
    val bookingIds = mutableListOf<Int>()
}
