/*
 * Implements CheckoutService with no network access, answering every booking summary request with
 * a server error so callers take their failure path.
 */
package se.soltador.app.retrofit.api.booking

import se.soltador.app.retrofit.network.NetworkResult

class StubCheckoutService : CheckoutService {
    override suspend fun fetchBookingSummary(request: BookingSummaryRequest): NetworkResult<BookingSummaryResponse> {
        return NetworkResult.Error.ServerError()
    }
}
