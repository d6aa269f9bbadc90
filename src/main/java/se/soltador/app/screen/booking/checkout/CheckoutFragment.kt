/*
 * Hosts the checkout flow in a Compose fragment. The input data is read from the CheckoutV2Manager
 * singleton when the fragment is constructed. CheckoutViewModelInitializer then picks the view
 * model type from that data. The view model reloads on every resume and whenever the add-card
 * screen posts a fragment result. Google Pay results arrive through onActivityResult.
 */
package se.soltador.app.screen.booking.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.setFragmentResultListener
import com.google.android.gms.wallet.PaymentData
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment

class CheckoutFragment : ComposeFragment() {

	/**
	 * The manager must hold input data before the fragment is created. If this is null or an
	 * unknown type, creating the view model throws.
	 */
	val inputData: CheckoutInputData? = CheckoutV2Manager.getInstance().inputData

	val viewModel: CheckoutViewModel by bdViewModel(CheckoutViewModelInitializer(this))

	override val content: @Composable () -> Unit = {
		DisposableEffect(Unit) {
			// The effect is keyed on Unit, so it runs once per entry into composition. Its dispose
			// step resets the system bars colour when the content leaves.
			CheckoutFragmentDisposable(this@CheckoutFragment)
		}
		CheckoutScreenContent(
			fragment = this@CheckoutFragment,
			viewModel = viewModel,
			onBack = PopBackStackToRootAction(parentFragmentManager),
			onAction = MainViewModelSnackbarAction(mainViewModel),
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This listener fires only for a result set under exactly this key string.
		setFragmentResultListener("AddCardScreenRequestKey") { _, _ ->
			viewModel.onResume()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Check what async operation return the result
		// and pass the result data to the viewModel
		if (requestCode == 13) {
			when {
				// RESULT_OK with null data does not match here. It falls to the else branch and is
				// reported as a null result.
				resultCode == Activity.RESULT_OK && data != null -> {
					val result = PaymentData.getFromIntent(data)
					viewModel.onGooglePayResult(result)
				}
				// Cancelling the sheet is passed to the view model as a retry, not as a failure.
				resultCode == Activity.RESULT_CANCELED -> {
					viewModel.onRetryClicked()
				}
				else -> {
					viewModel.onGooglePayResult(null)
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		viewModel.onResume()
	}

	companion object
}
