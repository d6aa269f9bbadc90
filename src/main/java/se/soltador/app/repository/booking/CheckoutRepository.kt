/*
 * Holds a CheckoutService, either the one passed in or one created by RetrofitCreator, together
 * with a feature flag provider from DependencyProvider. Both are fixed when the object is
 * constructed.
 */
package se.soltador.app.repository.booking

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.CheckoutService

class CheckoutRepository(service: CheckoutService? = null) {

    val service: CheckoutService = service ?: RetrofitCreator.instance.create(CheckoutService::class.java)

    /**
     * Resolved on construction, so DependencyProvider must be ready by then.
     */
    val featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()
}
