/*
 * Holds three composable lambda instances for the keyword autocomplete screen. Each is created
 * once, on first access of the object, with a fixed key and tracking turned off.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.runtime.internal.composableLambdaInstance

import se.soltador.app.screen.bookings.mybookings.v2.BookingsLambda

object AutocompleteKeywordScreenLambdas {
    val primaryLambda = composableLambdaInstance(-1255797242, false, BookingsLambda(23))
    val secondaryLambda = composableLambdaInstance(-1447693293, false, BookingsLambda(24))
    val tertiaryLambda = composableLambdaInstance(-1592696655, false, BookingsLambda(25))
}
