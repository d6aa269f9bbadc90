/*
 * Holds two composable lambda instances for the location autocomplete screen, each created once on
 * first access of the object. One wraps a BookingsLambda and the other a ColumnSpacingProvider.
 */
package se.soltador.app.screen.search.autocomplete.location

import androidx.compose.runtime.internal.composableLambdaInstance

import se.soltador.app.screen.bookings.mybookings.v2.BookingsLambda
import se.soltador.app.screen.place.v2.ColumnSpacingProvider

object AutocompleteLocationScreenLambdas {
    val primaryLambda = composableLambdaInstance(1569294925, false, BookingsLambda(27))
    val secondaryLambda = composableLambdaInstance(-595060031, false, ColumnSpacingProvider(5))
}
