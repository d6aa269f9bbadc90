/*
 * Shows the booking terms screen. The terms text and company name come from the back stack entry's
 * arguments, and each is run through decodeBase64. Back navigation goes to accountNavigator.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.soltador.app.extensions.decodeBase64
import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.booking.checkout.bookingTerms.BookingTermsScreen

class BookingTermsLambda(
    private val accountNavigator: NavigationCallback
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing argument bundle or key gives null here, and the screen then gets an empty
        // string instead.
        val bookingTermsEncoded = backStackEntry.arguments?.getString("bookingTerms")
            ?.decodeBase64()
        val companyNameEncoded = backStackEntry.arguments?.getString("companyName")
            ?.decodeBase64()

        BookingTermsScreen(
            termsText = bookingTermsEncoded ?: "",
            companyName = companyNameEncoded ?: "",
            onBack = accountNavigator
        )
    }
}
