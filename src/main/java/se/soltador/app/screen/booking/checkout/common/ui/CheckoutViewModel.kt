/*
 * Serves as the base ViewModel for checkout screens. Subclasses handle payment finalization,
 * Google Pay, Swish, card verification, vouchers, retry and resume, while this class supplies
 * shared helpers. For 3DS, an Adyen action-required response goes through handle3dsCardResponse,
 * which parses the action off the main thread and turns a redirect into a PaymentMethodInteraction
 * through a caller-supplied transform. A companion helper collects a Compose text field's changes
 * in a coroutine and clears the error of whichever field is reported as modified.
 */
package se.soltador.app.screen.booking.checkout.common.ui

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import org.json.JSONException
import org.json.JSONObject
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AdyenActionRequiredResponse
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import timber.log.Timber

abstract class CheckoutViewModel : ViewModel() {
	// google pay
	val googlePayStatus = GooglePayStatus.UNKNOWN

	companion object{
		const val debounceMillis = 1000L
		/** The shortest time a retried summary load shows its loading state. */
		const val LOADING_DELAY_MILLIS = 1000L
		/**
		 * Gives the 3DS redirect as an OpenCardVerificationFlow; the result is null when the
		 * action is not a redirect with a URL or its JSON is malformed.
		 */
		suspend fun handle3dsCardResponseFor(
			viewModel: CheckoutViewModel,
			redirectResponse: AdyenActionRequiredResponse
		): PaymentMethodInteraction? {
			return viewModel.handle3dsCardResponse(
				redirectResponse,
				{ redirectUrl, paymentData -> PaymentMethodInteraction.OpenCardVerificationFlow(redirectUrl, paymentData) }
			)
		}
		// Clears the error of the modified field whenever the text of the given extra field changes
		fun CoroutineScope.clearErrorOnChangeInExtraField(
			extraField: ExtraInfoData.ExtraInfoInputData,
			getModifiedField: () -> ExtraInfoData.ExtraInfoInputData?,
			invalidateError: (String) -> Unit
		) {
			launch {
				// Reading the text as a String lets distinctUntilChanged compare content.
				// snapshotFlow also emits the current text on first collection, so an existing
				// error may be cleared as soon as this starts.
				snapshotFlow { extraField.value.text.toString() }
					.distinctUntilChanged()
					.collect {
						// The modified field is looked up again on each change and may differ from
						// extraField; with no field or no error, nothing is cleared.
						val field = getModifiedField()
						if (field?.error != null) {
							invalidateError(field.id)
						}
					}
			}
		}
	}

	abstract fun setNewlyAddedCardAsPaymentOption(cardId: String)

	abstract fun finalizeQliroPayment(paymentId: String)

	abstract fun finalizeKlarnaPayment(authToken: String, sessionId: String)

	abstract fun onVoucherApplied(voucherCode: String?)

	abstract fun onResume()

	abstract fun onBookingConfirmed()

	abstract fun onRetryClicked()

	/** The Swish app could not be opened: reported as a Swish payment error. */
	abstract fun onSwishAppNotFound()

	abstract fun onCardVerificationResult(result: CardVerificationResult)

	/**
	 * The new checkout screens follow the CheckoutClutterFix feature flag.
	 */
	fun isNewCheckoutEnabled(): Boolean =
		DependencyProvider.provideFeatureFlagProvider().isEnabled(FeatureFlag.CheckoutClutterFix)

	// google pay
	abstract fun isGooglePayAvailable(): Boolean

	/**
	 * Handle result of Google Pay payment.
	 */
	abstract fun onGooglePayResult(paymentData: PaymentData?)

	// 3ds redirect
	@Suppress("BlockingMethodInNonBlockingContext")
	suspend fun handle3dsCardResponse(
		dataObject: AdyenActionRequiredResponse,
		transformOutputData: (redirectUrl: String, paymentData: String?) -> PaymentMethodInteraction
	): PaymentMethodInteraction? {
		return try {
			// Parsing runs on the IO dispatcher; malformed JSON throws JSONException, which the
			// catch below turns into null.
			val action = withContext(Dispatchers.IO) {
				Action.SERIALIZER.deserialize(JSONObject(dataObject.actionString))
			}
			// The url getter cannot be smart-cast, so the null check is restated with !!.
			if (action is RedirectAction && action.url != null) {
				transformOutputData(action.url!!, action.paymentData)
			} else {
				// A non-redirect action, or a redirect without a URL, is logged with its type and
				// payment method type and gives no interaction.
				DependencyProvider.provideLogger().e(
					"418",
					IllegalStateException(
						String.format(
							"Not a valid REDIRECT action. Type=%s,paymentMethodType=%s",
							action.type, action.paymentMethodType
						)
					)
				)
				null
			}
		} catch (e: JSONException) {
			// Only JSONException is caught; any other exception from deserialization reaches the
			// caller.
			Timber.e(e.toString())
			null
		}
	}
}
