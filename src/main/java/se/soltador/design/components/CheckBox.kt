package se.soltador.design.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
fun CheckBox(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    // The description follows the checked state, so screen readers announce the current state.
    val contentDescription = if (checked) {
        stringResource(R.string.cdesc_checked)
    } else {
        stringResource(R.string.cdesc_unchecked)
    }
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        // Checked and enabled draws the checked icon in the brand colour, checked but disabled the
        // checked-disabled icon in the disabled colour, and unchecked the outline, in the primary
        // colour when enabled and the disabled colour otherwise.
        when {
            checked && enabled -> Icon(
                painterResource(Icons.Ui.checkedIcon), contentDescription, tint = BokaTheme.colors.background.brand
            )
            checked -> Icon(
                painterResource(Icons.Ui.checkedDisabledIcon), contentDescription, tint = BokaTheme.colors.foreground.disabled
            )
            else -> Icon(
                painterResource(Icons.Shapes.uncheckedOutline),
                contentDescription,
                tint = if (enabled) BokaTheme.colors.foreground.primary else BokaTheme.colors.foreground.disabled
            )
        }
    }
}
