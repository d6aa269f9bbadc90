/*
 * Declares an empty internal object with no members or state.
 */
package se.soltador.app.screen.booking.v2.bookingTerms

internal object `ComposableSingletons$BookingTermsScreenKt`
