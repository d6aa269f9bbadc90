package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.Composable
import se.soltador.design.mp.components.scaffold.BDScaffold

/**
 * Top-bar back and content close both invoke the same onBack.
 */
@Composable
fun CheckoutScaffold(onBack: () -> Unit) {
	BDScaffold(
				topBar = { CheckoutTopBar(onNavigateBack = onBack) },
				content = { CheckoutContent(onClose = onBack) }
			)
}
