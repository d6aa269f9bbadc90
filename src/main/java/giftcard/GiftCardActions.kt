/*
 * Renders one of two action layouts for a gift card area, and both layouts send a tap to the same
 * caller-supplied onClick. The caller picks the layout with an integer mode and decides what the
 * click does.
 */
package giftcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

// mode 0 shows the permission settings button, any other value the gift card purchase row
@Composable
fun GiftCardActions(mode: Int, onClick: () -> Unit) {
    when (mode) {
        0 ->
            OutlinedButton(
                text = stringResource(id = R.string.permission_settings_dialog_button),
                size = ButtonSize.MEDIUM,
                onClick = onClick,
            )

        else -> Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the label all the width the button leaves over, so the button keeps
            // its natural size at the end of the row.
            Text(
                text = stringResource(id = R.string.any_amount),
                modifier = Modifier.weight(1f),
                style = BokaTheme.typography.label.medium,
            )
            // Enabled and loading are fixed at true and false, so this button never shows a
            // disabled or loading state.
            OutlinedButton(
                text = stringResource(id = R.string.buy_now),
                size = ButtonSize.MEDIUM,
                onClick = onClick,
                enabled = true,
                loading = false,
            ) {
                // A null content description leaves the button text to describe the action to
                // accessibility services. requiredSize holds the icon at 18 dp even if the
                // button's constraints differ.
                Icon(
                    painter = painterResource(Icons.ShoppingCart.outlined),
                    contentDescription = null,
                    modifier = Modifier.requiredSize(18.dp),
                )
            }
        }
    }
}
