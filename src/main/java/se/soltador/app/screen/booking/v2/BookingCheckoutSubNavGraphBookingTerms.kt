/*
 * Wraps a NavHostController as a two-string callback that navigates to the bookingTerms route
 * through navigateTo. The terms text is passed as the bookingTerms argument and the company name
 * as companyName.
 */
package se.soltador.app.screen.booking.v2

import androidx.navigation.NavHostController
import se.soltador.app.extensions.navigateTo

internal class BookingCheckoutSubNavGraphBookingTerms(
    private val navController: NavHostController,
) : Function2<String, String, Unit> {
    override fun invoke(terms: String, companyName: String) {
        navController.navigateTo(
            route = "bookingTerms",
            args = mapOf(
                "bookingTerms" to terms,
                "companyName" to companyName,
            ),
        )
    }
}
