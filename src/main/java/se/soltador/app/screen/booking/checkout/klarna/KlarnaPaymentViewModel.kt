/*
 * Holds the screen's state in a Compose state object that outside code may overwrite, as the reset
 * function does.
 */
package se.soltador.app.screen.booking.checkout.klarna

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.design.mp.components.util.LoadingState

class KlarnaPaymentViewModel(
    featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()
) : ViewModel() {

    /**
     * The flag is read once at construction, so later flag changes never reach an existing view
     * model.
     */
    val uiState = mutableStateOf(
        KlarnaPaymentUiState(
            isClutterFixEnabled = featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix),
            loadingState = LoadingState.LOADING
        )
    )
    val currentUiState get() = uiState.value

}
