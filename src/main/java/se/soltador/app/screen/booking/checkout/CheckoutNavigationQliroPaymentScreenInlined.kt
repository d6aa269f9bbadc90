package se.soltador.app.screen.booking.checkout

import se.soltador.app.DependencyProvider
import se.soltador.app.screen.booking.checkout.qliro.QliroPaymentViewModel

/**
 * Each call creates a new view model for the given snippet, with preferences and feature flags
 * from the dependency provider.
 */
internal fun qliroPaymentViewModel(snippet: String) : QliroPaymentViewModel =
    QliroPaymentViewModel(
        snippet,
        DependencyProvider.providePreferenceManager(),
        DependencyProvider.provideFeatureFlagProvider()
    )
