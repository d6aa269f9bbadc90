package se.soltador.design.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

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
        // enabled is also passed as active, so the icon reflects whether the button is enabled.
        IconOrRadioLambda(
            label = contentDescription,
            filled = checked,
            active = enabled,
        )
    }
}
