package se.soltador.app.screen.booking.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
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

/** An untitled toolbar whose back arrow leaves the checkout. */
@Composable
fun CheckoutTopBar(onNavigateBack: () -> Unit) {
	Toolbar("", ToolbarNavigationType.BACK, onNavigateBack)
}

/** With nothing to check out, the content offers only the way out. */
@Composable
fun CheckoutContent(onClose: () -> Unit) {
	TertiaryButton(stringResource(R.string.close), onClose, Modifier.fillMaxWidth())
}
