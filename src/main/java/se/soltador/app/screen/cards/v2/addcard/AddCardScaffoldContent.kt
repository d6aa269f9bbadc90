/*
 * Renders the add-card form from an AddCardUiState and runs its side effects. When the state holds
 * an Adyen configuration, a card component bound to the current saved-state, view-model-store and
 * lifecycle owners is drawn through AdyenCardForm. A pending action also gets a generic action
 * component, which is fed either a verification action or a redirect intent. Both components
 * report to the view model's adyenCallback, and the error and card-id flags each launch a one-shot
 * effect that hands a string to the caller.
 */
package se.soltador.app.screen.cards.v2.addcard

import android.app.Activity
import android.app.Application
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.adyen.checkout.action.core.GenericActionComponent
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.get
import com.adyen.checkout.core.exception.ComponentException
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import androidx.compose.ui.platform.LocalLifecycleOwner as PlatformLocalLifecycleOwner

@Composable
fun ColumnScope.AddCardScaffoldContent(
    uiState: AddCardUiState,
    viewModel: AddCardViewModel,
    onEffectFinished: (String) -> Unit,
    onErrorShown: (String) -> Unit
) {
    val configuration = uiState.adyenConfiguration
    val action = uiState.adyenAction
    val context = LocalContext.current

    if (configuration != null) {
        // A missing view-model-store owner throws a ComponentException during composition;
        // configuration.uuid is passed as the component key, and each AdyenConfiguration instance
        // generates its own.
        val component = CardComponent.PROVIDER.get(
            LocalSavedStateRegistryOwner.current,
            LocalViewModelStoreOwner.current
                ?: throw ComponentException("Cannot find current LocalViewModelStoreOwner"),
            LocalLifecycleOwner.current,
            configuration.paymentMethod,
            configuration.checkoutConfiguration,
            context.applicationContext as Application,
            viewModel.adyenCallback,
            configuration.uuid,
        )

        AdyenCardForm(
            enabled = uiState.loadingState != LoadingState.LOADING,
            component = component,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = BokaTheme.spacing.large,
                    top = BokaTheme.spacing.medium,
                    end = BokaTheme.spacing.large,
                ),
        )

        if (action != null) {
            val actionComponent = GenericActionComponent.PROVIDER.get(
                LocalSavedStateRegistryOwner.current,
                requireNotNull(LocalViewModelStoreOwner.current),
                PlatformLocalLifecycleOwner.current,
                context.applicationContext as Application,
                configuration.checkoutConfiguration,
                viewModel.adyenCallback,
            )
            // Keyed on action, so a different action cancels the running effect and starts a new
            // one.
            LaunchedEffect(action) {
                when (val callbackAction = uiState.adyenAction) {
                    is AdyenCallbackAction.CardVerificationCallbackAction -> {
                        // Precondition: LocalContext must be an Activity, otherwise this cast
                        // throws ClassCastException.
                        actionComponent.handleAction(callbackAction.action, context as Activity)
                    }
                    is AdyenCallbackAction.RedirectLinkCallbackAction -> {
                        actionComponent.handleIntent(callbackAction.intent)
                    }
                    null -> Unit
                }
            }
        }
    }

    if (uiState.showError) {
        // Keyed on Unit, so the effect runs once while showError stays true and does not restart
        // on later recompositions.
        LaunchedEffect(key1 = Unit) {
            uiState.showErrorMessage(onEffectFinished, context)
        }
    }

    if (uiState.resultingCardId != null) {
        LaunchedEffect(key1 = Unit) {
            // The let skips the callback if resultingCardId is null when the effect runs.
            uiState.resultingCardId?.let(onErrorShown)
        }
    }
}
