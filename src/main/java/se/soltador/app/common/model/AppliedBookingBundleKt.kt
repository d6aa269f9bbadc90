/*
 * Converts an applied bundle into checkout apply info, passing the service's usage count at
 * booking time rather than its current usages.
 */
@file:JvmName("AppliedBookingBundleKt")

package se.soltador.app.common.model

import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

fun AppliedBookingBundle.toBundleToApplyInfo() = BundleToApplyInfo(
    id,
    service.id,
    service.name,
    service.usagesAtBookingTime,
    service.quantity,
)
