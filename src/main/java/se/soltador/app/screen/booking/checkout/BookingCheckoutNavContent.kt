/*
 * Connects a navigation destination to the booking checkout screen. The view model and callbacks
 * are fixed when the class is built, and each composition passes them unchanged to
 * BookingCheckoutScreenV2.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.soltador.app.screen.booking.checkout.landing.BookingCheckoutScreenV2

class BookingCheckoutNavContent(
	private val viewModel: BookingCheckoutViewModel,
	private val onBack: (Any?) -> Unit,
	private val backStackSource: SearchNavHostContent,
	private val onAction: (Any?) -> Unit,
	private val eventSource: SearchNavGraphComposable,
	private val navigator: PaymentMethodInteractionHandler,
	private val onClose: () -> Unit,
) {

	/**
	 * This function has the shape of a Navigation Compose destination body, so the object can be
	 * handed to the graph and called like a lambda.
	 */
	@Composable
	operator fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
	) {
		BookingCheckoutScreenV2(
			viewModel = viewModel,
			onBack = onBack,
			backStackSource = backStackSource,
			onAction = onAction,
			eventSource = eventSource,
			navigator = navigator,
			onClose = onClose
		)
	}

}
