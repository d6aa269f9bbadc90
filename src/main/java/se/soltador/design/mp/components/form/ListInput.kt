/*
 * Stacks an optional label, the shared input row, a divider and optional supporting text into one
 * column for list-style forms. The row is always single-line and has no trailing icon. Whether
 * supportingText is present sets three things at once: the divider colour, the iconVisible flag
 * and the caption below.
 */
package se.soltador.design.mp.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.appendAsterisk

@Deprecated("")
@Composable
fun listInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    label: String?,
    supportingText: String?,
    enabled: Boolean = true,
    required: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (label != null) {
            // The top spacer is added only with a label, so fields without a label sit flush at
            // the top of the column.
            Spacer(Modifier.height(BDTheme.spacing.medium))
            Text(
                text = label.appendAsterisk(required),
                style = BDTheme.typography.label,
            )
        }
        baseInput(
            placeholder = placeholder,
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(1F),
            enabled = enabled,
            iconVisible = supportingText != null,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            leadingIcon = leadingIcon,
            trailingIcon = null,
        )
        // The divider uses the primary colour whenever supporting text exists; a null message
        // leaves it in the plain divider colour.
        BDHorizontalDivider(color = if (supportingText != null) BDTheme.colors.primary else BDTheme.colors.divider)
        if (supportingText != null) {
            // A small gap separates the caption from the divider line above it.
            Spacer(Modifier.height(BDTheme.spacing.xxSmall))
            Text(
                text = supportingText,
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.caption,
            )
        }
    }
}
