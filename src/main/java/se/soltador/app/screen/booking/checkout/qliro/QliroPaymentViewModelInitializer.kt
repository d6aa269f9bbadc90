/*
 * Builds a QliroPaymentViewModel from CreationExtras without reading them, using stub preference
 * and analytics managers. The stub preferences enable CheckoutClutterFix.
 */
package se.soltador.app.screen.booking.checkout.qliro

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.amplitude.StubAmplitudeManager
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.StubPreferenceManager

/**
 * Builds a QliroPaymentViewModel backed by stub managers.
 */
class QliroPaymentViewModelInitializer : (CreationExtras) -> QliroPaymentViewModel {
    override fun invoke(creationExtras: CreationExtras): QliroPaymentViewModel {
        val preferenceManager = StubPreferenceManager(mapOf(Pair(FeatureFlag.CheckoutClutterFix,true)))
        // The same preferenceManager goes to both the flag provider and the view model, so flag
        // lookups through either one read the same stubbed values.
        val featureFlagProvider = FeatureFlagProvider(StubAmplitudeManager(), preferenceManager)
        return QliroPaymentViewModel("<snippet />", preferenceManager, featureFlagProvider)
    }
}
