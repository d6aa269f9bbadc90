/*
 * Runs the checkout flow inside a Compose fragment and sends the navigation graph's UI events to a
 * view model chosen from the input data held by CheckoutV2Manager. That input is read once, when
 * the fragment is created. If it is null, an error screen pops the back stack; otherwise the nav
 * graph is built and Google Pay availability is checked when the content enters composition.
 * Google Pay results arrive through onActivityResult, and add-card results arrive through a
 * fragment result listener; both go to the same view model.
 */
package se.soltador.app.screen.booking.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.wallet.PaymentData
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.findActivity
import se.soltador.app.screen.booking.v2.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.CheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.v2.common.ui.CheckoutViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.utils.FormatUtils
import se.soltador.design.theme.BDTheme

class CheckoutFragment : ComposeFragment() {
    companion object {
        /**
         * onActivityResult compares against this code and ignores results that carry any other
         * request code.
         */
        const val GOOGLE_PAY_REQUEST_CODE = 13
    }

    /**
     * Captured in the property initializer, so later changes to the manager's inputData are not
     * seen by this fragment instance.
     */
    val checkoutData: CheckoutInputData? =
        CheckoutV2Manager.instance.inputData

    /**
     * Chooses the concrete view model by the runtime type of checkoutData; for example,
     * ActivatePaymentInputData yields ActivatePaymentViewModel. The string and date lambdas call
     * requireContext only when invoked, so they must run while the fragment is attached.
     */
    val viewModel: CheckoutViewModel by bdViewModel<CheckoutViewModel> {
        checkoutData.let {
            when (it) {
                is BookingCheckoutInputData -> {
                    BookingCheckoutViewModel(
                        it,
                        { resId -> requireContext().getString(resId) },
                        { localDateTime ->
                            FormatUtils.formatDateTime(
                                localDateTime,
                                requireContext().resources
                            )
                        }
                    )
                }
                is ActivatePaymentInputData -> {
                    ActivatePaymentViewModel(
                        it,
                        { resId -> requireContext().getString(resId) },
                        { localDateTime ->
                            FormatUtils.formatDateTime(
                                localDateTime,
                                requireContext().resources
                            )
                        }
                    )
                }
                else -> {
                    // A null checkoutData also lands here because it matches neither type, which
                    // is why content and onResume check for null before touching viewModel.
                    throw IllegalArgumentException("Invalid checkoutData passed to checkout")
                }
            }
        }
    }

    override val content: @Composable () -> Unit = {
        BDTheme(false, false, null) {
            val data = checkoutData
            if (data == null) {
                val fragmentManager = parentFragmentManager
                // With no input data, the error screen's action pops the parent fragment manager
                // and leaves checkout entirely.
                BookingCheckoutBackError(fragmentManager::popBackStack)
            } else {
                val navController = rememberNavController()
                val viewModelFacade = viewModel
                val mainViewModel = getMainViewModel()

                checkoutNavGraph(
                    viewModelFacade,
                    data,
                    { token -> viewModel.startGooglePayCheckout(token) },
                    { viewModel.onGooglePayActivateClicked() },
                    { viewModel.onLegalClicked() },
                    { viewModel.onDebugLogClicked() },
                    { error -> viewModel.onGooglePayCheckoutFailed(error) },
                    { },
                    { record -> viewModel.onPaymentRequestCallback(record) },
                    {
                        // Back first pops the inner nav destination; only when popBackStack
                        // returns false, meaning nothing was popped, does the whole fragment
                        // leave.
                        if (!navController.popBackStack()) {
                            parentFragmentManager.popBackStack()
                        }
                    },
                    { codeText -> viewModel.onSendOrRemoveGiftCardCode(codeText) },
                    { id -> viewModel.onGiftCardRemoved(id) },
                    { show -> viewModel.onShowHideAddCardScreen(show) },
                    { message -> viewModel.onPaymentError(message) },
                    { method -> viewModel.onPaymentMethodSelected(method) },
                    mainViewModel::updateSnackbarData,
                    navController,
                    null,
                    null
                )

                // Runs once when the content enters the composition; on dispose the main view model state is restored
                val currentActivity = findActivity(LocalContext.current)
                // The as? cast yields null when the activity is not a ComponentActivity, and that
                // null is passed on to checkIfGooglePayIsAvailable.
                val currentActivityAsComponentActivity = currentActivity as? ComponentActivity
                DisposableEffect(Unit) {
                    // Keyed on Unit, so this check runs once per entry into composition and does
                    // not repeat on recomposition.
                    viewModel.checkIfGooglePayIsAvailable(currentActivityAsComponentActivity)
                    onDispose {
                        val main = getMainViewModel()
                        // Leaving composition resets the shared main view model to its default
                        // state.
                        main.currentState.value = main.defaultState.value
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one and each return from the Google Pay sheet;
        // it is skipped for null input because creating the view model would throw.
        if (checkoutData != null) viewModel.onGooglePayClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_PAY_REQUEST_CODE) {
            when {
                // Success requires both RESULT_OK and a non-null intent; an OK result without data
                // falls through to the error branch.
                resultCode == Activity.RESULT_OK && data != null -> {
                    val paymentData = PaymentData.getFromIntent(data)
                    viewModel.onGooglePayResult(paymentData)
                }
                resultCode == Activity.RESULT_CANCELED -> {
                    // User cancelled the Google Pay flow
                    viewModel.onLoadingFinished()
                }
                else -> {
                    // Any other result, or a missing intent, is treated as an error
                    viewModel.onGooglePayResult(null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one the add-card screen uses when it sets its result; the bundle
        // is passed to the view model unchanged.
        setFragmentResultListener("AddCardScreenRequestKey") { _, bundle ->
            viewModel.onAddCardResult(bundle)
        }
    }
}
