/*
 * Chooses one of three dialog bodies by the page index and wires the same two callbacks to
 * different controls on each page. Page 0 is a rounded card with an image, a close icon, a title,
 * a message and a log-in button. Page 1 is a pair of buttons. Any other value shows
 * RenneNorScreen. So what onPrimaryClicked and onSecondaryClicked mean depends on the page.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import se.soltador.app.prod.R
import se.soltador.app.screen.rennenor.RenneNorScreen
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon
import se.soltador.design.theme.BokaTheme

@Composable
fun AskToLoginDialogContent(
    page: Int,
    onPrimaryClicked: () -> Unit,
    onSecondaryClicked: () -> Unit,
) {
    // Only 0 and 1 are matched explicitly, so every other value, including negatives, falls
    // through to the else branch.
    when (page) {
        0 -> {
            Column(
                modifier = Modifier
                    .clip(BokaTheme.shapes.large)
                    .background(
                        color = BokaTheme.colors.background.surface,
                        shape = RectangleShape,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // heightIn caps the height at imageMaxHeight before fillMaxSize runs, so the box
                // fills the available space only up to that cap.
                Box(
                    modifier = Modifier.fillMaxWidth().heightIn(max = imageMaxHeight).fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // matchParentSize keeps the image from driving the Box's size, and Fit scales
                    // the whole picture to lie inside it; the null description marks it as
                    // decorative.
                    Image(painter = painterResource(id = R.drawable.smt_login_pic), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Fit)
                    // Drawn after the image, so the close icon sits on top at the top-end corner;
                    // tapping it runs onSecondaryClicked.
                    Icon(Icons.Shapes.close, stringResource(R.string.close), onSecondaryClicked, Modifier.align(Alignment.TopEnd).padding(top = BokaTheme.spacing.medium, end = BokaTheme.spacing.medium).clip(CircleShape), backgroundColor = BokaTheme.colors.foreground.primary, tint = BokaTheme.colors.background.surface)
                }
                Spacer(modifier = Modifier.size(BokaTheme.spacing.large))
                Text(
                    text = stringResource(R.string.login_title),
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.small),
                    fontWeight = FontWeight.Bold,
                    style = BokaTheme.typography.title.medium,
                )
                Text(text = stringResource(R.string.login_dialog_message), modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium), style = BokaTheme.typography.body.regular, color = BokaTheme.colors.foreground.secondary)
                Spacer(modifier = Modifier.size(BokaTheme.spacing.large))
                // On page 0 the primary callback belongs to this log-in button.
                OutlinedButton(stringResource(R.string.generic_log_in), size = ButtonSize.LARGE, modifier = Modifier.fillMaxWidth().padding(BokaTheme.spacing.medium), onClick = onPrimaryClicked)
            }
        }

        1 -> {
            // Both buttons go straight into the caller's layout scope, so their arrangement comes
            // from wherever this composable is placed; here primary is cancel and secondary is
            // leave.
            ColoredButton(stringResource(R.string.cancel), size = ButtonSize.MEDIUM, onClick = onPrimaryClicked)
            OutlinedButton(stringResource(R.string.leave), size = ButtonSize.MEDIUM, onClick = onSecondaryClicked)
        }

        else -> {
            // Primary maps to navigateBack and secondary to navigateToSmt.
            RenneNorScreen(
                navigateBack = onPrimaryClicked,
                navigateToSmt = onSecondaryClicked,
            )
        }
    }
}
