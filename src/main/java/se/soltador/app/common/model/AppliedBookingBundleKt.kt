@file:JvmName("AppliedBookingBundleKt")

package se.soltador.app.common.model

import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

/**
 * Passes the usage count recorded at booking time, not the current usages.
 */
fun AppliedBookingBundle.toBundleToApplyInfo() = BundleToApplyInfo(
    id,
    service.name,
    service.id,
    service.usagesAtBookingTime,
    service.quantity,
)
