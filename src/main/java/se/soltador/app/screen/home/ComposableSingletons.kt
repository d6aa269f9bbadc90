/*
 * Holds one shared composable lambda instance for the home screen content, created when
 * HomeScreenKt is first accessed; SistaMinutenPromoTooltipKt holds nothing.
 */
package se.soltador.app.screen.home

import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsComposableLambda

internal object ComposableSingletons {

    internal object HomeScreenKt {

        val homeScreenContent = composableLambdaInstance(-352794415, false, BookingsComposableLambda(15))
    }

    internal object SistaMinutenPromoTooltipKt
}
