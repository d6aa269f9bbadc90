/*
 * Hosts the add-card Compose screen in a fragment. Its view model is built from a parcelable model
 * in the fragment arguments, a shared Adyen repository and app-wide providers. Incoming intents
 * whose URI matches the Adyen production return address are claimed and stored in the view model's
 * UI state as a redirect callback. While the view exists, the window is flagged secure.
 */
package se.soltador.app.screen.cards.v2.addcard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.repository.adyen.AdyenRepositoryImpl
import se.soltador.app.screen.cards.addcard.AddCardModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.mp.components.theme.ProvideTheme

class AddCardFragment : ComposeFragment() {

    /* presentation layer */
    private val viewModel: AddCardViewModel by bdViewModel {
        // The "model" argument is required, and an IllegalArgumentException is thrown when this
        // factory block runs without it.
        val model = requireArguments().getParcelableCompat("model", AddCardModel::class.java)
            ?: throw IllegalArgumentException("No AddCardModel supplied to AddCardViewModel")
        // The repository is created once and then shared through the provider
        val adyenRepository = DependencyProvider.adyenRepository
            ?: AdyenRepositoryImpl().also { DependencyProvider.adyenRepository = it }
        AddCardViewModel(
            model,
            adyenRepository,
            DependencyProvider.provideAnalyticsManager(),
            DependencyProvider.providePreferenceManager(),
            DependencyProvider.provideLogger(),
            provider
        )
    }

    override val content: @Composable () -> Unit = {
        ProvideTheme(darkTheme = false, highContrast = false) {
            // Error messages go to the snackbar; a new card's id goes back as the screen's result.
            AddCardScreen(
                viewModel = viewModel,
                showSnackbar = AddCardFragmentHandler(this, 0),
                navigateBack = { AddCardNavigationAction(this, 0).invoke() },
                navigateBackWithResult = AddCardFragmentHandler(this, 1)
            )
        }
    }

    override fun shouldHandleIntent(intent: Intent): Boolean {
        val handleIntent = intent.data?.let {
            it.toString().contains("adyencheckout://se.soltador.app.prod")
        } ?: false
        if (handleIntent) {
            // copy keeps every other UI state field and replaces only adyenAction, so the screen
            // can react to the redirect intent.
            viewModel.setUiState(
                viewModel.getUiState().copy(
                    adyenAction = AdyenCallbackAction.RedirectLinkCallbackAction(intent)
                )
            )
        }
        return handleIntent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FLAG_SECURE is set before the view is built, so card entry cannot appear in screenshots
        // or on non-secure displays.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared along with the view, so other screens in the same activity are not left secured.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }

    companion object
}
