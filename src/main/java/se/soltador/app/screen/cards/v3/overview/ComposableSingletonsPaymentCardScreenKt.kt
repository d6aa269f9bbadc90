/*
 * Holds two composable lambdas as static fields created once, so every use shares the same
 * instances. Each has a fixed key, is untracked and delegates to a ComposeLambdaDispatcher picked
 * by index.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.runtime.internal.ComposableLambdaImpl
import se.soltador.app.screen.bookings.mybookings.bookings.ComposeLambdaDispatcher

object ComposableSingletonsPaymentCardScreenKt {
    @JvmField
    val `lambda$-1162742769` = ComposableLambdaImpl(
        key = -1162742769,
        tracked = false,
        block = ComposeLambdaDispatcher(6),
    )

    @JvmField
    val `lambda$925400023` = ComposableLambdaImpl(
        key = 925400023,
        tracked = false,
        block = ComposeLambdaDispatcher(7),
    )
}
