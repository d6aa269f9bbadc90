/*
 * Renders the gift card screen for a back stack entry whose type argument names a GiftCardType
 * constant. The view model comes from viewModel(...) with GiftCardInitializer, so the booking
 * input and type are captured only when the view model is first created.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.microsoft.clarity.C5.d
import com.microsoft.clarity.n5.m
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.giftcard.GiftCardScreen
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.app.screen.booking.v2.giftcard.GiftCardViewModel

internal class GiftCardScreenContent(
    private val paymentSender: d,
    private val navigateBack: m,
    private val bookingInput: BookingCheckoutInputData,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        // Without a type argument, nothing is rendered.
        navEntry.arguments?.getString("type")?.let {
            // valueOf throws IllegalArgumentException when the string is not an exact constant
            // name, so the route must carry the enum name unchanged.
            val giftCardType = GiftCardType.valueOf(it)

            val viewModel: GiftCardViewModel =
                viewModel(initializer = GiftCardInitializer(bookingInput, giftCardType))
            GiftCardScreen(paymentSender, navigateBack, viewModel)
        }
    }
}
