/*
 * Holds one composable lambda as a static field with a fixed key and no tracking, delegating to
 * BookingsComposableLambda with index 12.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.runtime.internal.ComposableLambdaImpl
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsComposableLambda

object ComposableSingletonsPaymentCardScreenSkeletonKt {
    @JvmField
    val `lambda$1990279891` = ComposableLambdaImpl(
        key = 1990279891,
        tracked = false,
        block = BookingsComposableLambda(12),
    )
}
