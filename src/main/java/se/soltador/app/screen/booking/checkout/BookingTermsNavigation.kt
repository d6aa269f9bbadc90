/*
 * Opens the booking-terms route with the terms text and company name as navigation parameters.
 */
package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavHostController
import se.soltador.app.extensions.navigateWithParams

internal fun navigateToBookingTerms(controller: NavHostController, bookingTerms: String, companyName: String) {
   controller.navigateWithParams("booking-terms", mapOf("bookingTerms" to bookingTerms, "companyName" to companyName))
}
