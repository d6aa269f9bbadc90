/*
 * Shows a modal dialog that asks the user to log in: an image header with a close icon, a title, a
 * message and a full-width log-in button. A dismiss request and the close icon both call onClose,
 * and only the button calls onContinue. The dialog keeps no state of its own, so it stays open
 * until the caller stops composing it.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import se.soltador.app.prod.R
import se.soltador.design.components.Icon
import se.soltador.design.components.buttons.ThemedButtonWithColor
import se.soltador.design.components.generic.Header
import se.soltador.design.theme.BDTheme

@Composable
fun AskToLoginDialog(
	onContinue: () -> Unit,
	onClose: () -> Unit
) {
	Dialog(
		onDismissRequest = onClose,
	) {
		// Clipping comes before the background, so the surface colour is painted inside the medium
		// rounded shape; that is why a plain RectangleShape is enough for the background itself.
		Column(
			modifier = Modifier
				.clip(shape = BDTheme.shapes.medium)
				.background(color = BDTheme.colors.surface, RectangleShape),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// fillMaxHeight asks for all the height on offer, and heightIn caps it, so the header
			// is at most 240 dp tall and shrinks only if the dialog gets less.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.heightIn(max = DialogHeight)
					.fillMaxHeight(),
				contentAlignment = Alignment.Center
			) {
				// matchParentSize makes the image fill the box without adding to the box's
				// measured size, so the height caps above decide the header's size.
				Image(
					painter = painterResource(id = R.drawable.dialog_login_top),
					contentDescription = null,
					modifier = Modifier.matchParentSize()
				)

				// The icon is drawn after the image, so it sits on top in the corner. It is tinted
				// with the surface colour to stand out against the artwork.
				Icon(
					iconRes = R.drawable.ic_close,
					contentDescription = stringResource(R.string.close),
					onClick = onClose,
					modifier = Modifier
						.align(Alignment.TopEnd)
						.padding(
							top = BDTheme.spacing.medium,
							end = BDTheme.spacing.medium
						)
						.clip(shape = CircleShape),
					tint = BDTheme.colors.surface
				)
			}

			Spacer(modifier = Modifier.height(BDTheme.spacing.small))

			Header(
				text = stringResource(R.string.login_title)
			)

			Text(
				text = stringResource(R.string.login_dialog_message),
				modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
				color = BDTheme.colors.text,
				style = BDTheme.typography.body,
			)

			Spacer(modifier = Modifier.height(BDTheme.spacing.small))

			ThemedButtonWithColor(
				text = stringResource(R.string.generic_log_in),
				onClick = onContinue,
				modifier = Modifier
					.fillMaxWidth()
					.padding(BDTheme.spacing.medium)
			)
		}
	}
}

/**
 * This is the height cap for the image header of the dialog.
 */
private val DialogHeight = 240.dp
