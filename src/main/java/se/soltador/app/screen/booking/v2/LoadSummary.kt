/*
 * Runs loadSummaryState on the IO dispatcher and hands the resulting checkout UI state back to the
 * suspended caller.
 */
package se.soltador.app.screen.booking.v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
internal suspend fun BookingCheckoutViewModel.loadSummary(
    withPricePreview: Boolean
) = withContext(Dispatchers.IO) { loadSummaryState(withPricePreview) }
