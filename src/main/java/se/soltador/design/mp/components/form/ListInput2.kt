/*
 * Lays out one labelled text input as a column: an optional label with a required asterisk, the
 * BaseInput2 field at full width, a divider, and an optional error caption. Before the call, the
 * parameters are mapped onto the narrower BaseInput2 set. The divider and caption both key off one
 * errorText value, so they always switch to the error color together.
 */
package se.soltador.design.mp.components.form

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.appendAsterisk

@Composable
@Suppress("LongParameterList")
fun ListInputField(
    placeholder: String,
    state: TextFieldState,
    modifier: Modifier = Modifier,
    label: String? = null,
    subtitle: String? = null,
    enabled: Boolean = true,
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onClick: () -> Unit = {},
    singleLine: Boolean = true,
    onImeAction: (() -> Unit)? = null,
    supportingText: String? = null,
    trailing: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    // supportingText is the error line under the field, as subtitle is; the IME action replaces
    // onClick as the keyboard action; trailing fills the trailing slot when trailingIcon is null.
    val errorText = subtitle ?: supportingText
    // When both trailingIcon and trailing are given, trailingIcon wins and trailing is dropped;
    // trailing is wrapped in a lambda so it fits the BoxScope receiver type.
    val trailingSlot: (@Composable BoxScope.() -> Unit)? = when {
        trailingIcon != null -> trailingIcon
        trailing != null -> { { trailing() } }
        else -> null
    }
    Column(modifier = modifier) {
        label?.let {
            // The medium gap sits above the label only, so an unlabelled field starts with no top
            // spacing.
            Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
            Text(
                text = it.appendAsterisk(addAsterisk = required),
                style = BDTheme.typography.label,
            )
        }
        BaseInput2(
            placeholder = placeholder,
            state = state,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            onClick = onImeAction ?: onClick,
            singleLine = singleLine,
            leadingIcon = leadingIcon,
            trailingIcon = trailingSlot,
        )
        // The divider turns to the error color as soon as errorText is non-null, whatever its
        // content.
        BDHorizontalDivider(
            color = if (errorText != null) BDTheme.colors.error else BDTheme.colors.divider,
        )
        // Subtitle takes precedence, so when both subtitle and supportingText are set, only the
        // subtitle text is shown.
        errorText?.let {
            Spacer(modifier = Modifier.height(BDTheme.spacing.xxSmall))
            Text(
                text = it,
                color = BDTheme.colors.error,
                style = BDTheme.typography.caption,
            )
        }
    }
}
