/*
 * Supplies KlarnaPaymentViewModel instances through a plain function type, so screens built from
 * it always show AppHeaderWithNavigation.
 */
package se.soltador.app.screen.booking.checkout.klarna

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.amplitude.StubAmplitudeManager
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.StubPreferenceManager

/**
 * Initializer for [KlarnaPaymentViewModel] backed by stub managers, with the checkout clutter fix
 * enabled.
 */
class KlarnaViewModelInitializer : (CreationExtras) -> KlarnaPaymentViewModel {

    /**
     * The creation extras are ignored, and each call builds a fresh provider and view model.
     */
    override fun invoke(extras: CreationExtras): KlarnaPaymentViewModel =
        KlarnaPaymentViewModel(
            FeatureFlagProvider(
                StubAmplitudeManager(),
                StubPreferenceManager(mapOf(FeatureFlag.CheckoutClutterFix to true))
            )
        )
}
