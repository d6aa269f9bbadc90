/*
 * Renders BookingTermsScreen for a back stack entry, reading the bookingTerms and companyName
 * arguments and URL-decoding each with decodeURLPart. A missing argument or a missing bundle
 * becomes an empty string, and onBack is forwarded unchanged.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.soltador.app.extensions.decodeURLPart
import se.soltador.app.screen.booking.v2.bookingTerms.BookingTermsScreen

internal class BookingTermsScreenContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        BookingTermsScreen(
            bookingTerms = navEntry.arguments?.getString("bookingTerms")
                ?.decodeURLPart() ?: "",
            companyName = navEntry.arguments?.getString("companyName")
                ?.decodeURLPart() ?: "",
            onBack = onBack,
        )
    }
}
