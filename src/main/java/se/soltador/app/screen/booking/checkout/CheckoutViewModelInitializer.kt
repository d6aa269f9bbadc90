/*
 * Builds the checkout view model when the fragment's view model delegate first asks for it. It
 * reads the fragment's input data and matches on its type. Each branch supplies the same
 * date-formatting lambda.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.utils.FormatUtils.formatDateWithOptionalDay
import se.soltador.app.utils.FormatUtils.formatDateWithTime

/**
 * Initializers for the CheckoutViewModel based on input data: BookingCheckoutViewModel
 * for booking checkout data and ActivatePaymentViewModel for activate payment data.
 */
internal class CheckoutViewModelInitializer(val fragment: CheckoutFragment) :
	() -> CheckoutViewModel {
	override fun invoke(): CheckoutViewModel {
		// The provider is fetched once per call to invoke. The flag itself is checked every time a
		// date is formatted, so changing the flag changes the output of later calls.
		val localFeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()

		// Null or any other input type reaches the else branch. That branch throws
		// IllegalArgumentException.
		return when (val checkoutData = fragment.inputData) {
			is BookingCheckoutInputData -> {
				BookingCheckoutViewModel(
					inputData = checkoutData,
					dateFormatter = { localDateTime ->
						when (localFeatureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)) {
							// With CheckoutClutterFix on, the date and time are formatted through
							// the shared string provider.
							true -> localDateTime.formatDateWithTime(provider)
							// With the flag off, formatting uses the fragment's resources.
							// requireContext throws IllegalStateException if the fragment is
							// detached when this runs.
							false -> localDateTime.formatDateWithOptionalDay(
								fragment.requireContext().resources
							)
						}
					}
				)
			}
			is ActivatePaymentInputData -> {
				// The formatter here is a separate copy of the booking one. Changes must be made
				// in both places.
				ActivatePaymentViewModel(
					checkoutData = checkoutData,
					dateFormatter = { localDateTime ->
						when (localFeatureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)) {
							true -> localDateTime.formatDateWithTime(provider)
							false -> localDateTime.formatDateWithOptionalDay(
								fragment.requireContext().resources
							)
						}
					})
			}
			else -> throw IllegalArgumentException("Invalid checkoutData passed to checkout")
		}
	}
}
