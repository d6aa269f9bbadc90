/*
 * Builds a labelled text field for form lists: an optional label, the shared BaseInput, a divider
 * line and an optional helper text, stacked top to bottom in one Column. The only error signal is
 * whether helperText is set, and that one flag drives the BaseInput error state, the divider color
 * and the showing of the helper text. The caller owns the text state: value comes in and every
 * edit goes back out through onValueChange.
 */
package se.soltador.design.components.form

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.withAsterisk

@Composable
fun ListInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    helperText: String? = null,
    enabled: Boolean = true,
    required: Boolean = false,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null
){
    // Error state is inferred only from helperText being non-null, so any helper text shown here
    // is treated as an error message.
    val isError = helperText != null
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // The label block is skipped entirely when label is null, including its top spacer, so the
        // field then starts flush with the Column's top.
        label?.let {
            Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
            Text(
                text = label.withAsterisk(required),
                style = BDTheme.typography.label
            )
        }
        // The input always fills the Column's width, whatever modifier the caller passed, and the
        // keyboard and transformation arguments are forwarded to it unchanged.
        BaseInput(
            placeholder = placeholder,
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            isError = isError,
            keyboardOptions = options,
            keyboardActions = actions,
            visualTransformation = transformation,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon
        )
        // The divider doubles as the error indicator: it switches to the error color under the
        // same condition that shows the helper text.
        BDHorizontalDivider(color = if (isError) BDTheme.colors.error else BDTheme.colors.divider)
        // Helper text is always drawn in the error helper color, matching the isError rule above.
        helperText?.let {
            Spacer(modifier = Modifier.height(BDTheme.spacing.tiny))
            Text(
                text = helperText,
                style = BDTheme.typography.caption,
                color = BDTheme.colors.contentFormInputErrorHelperText
            )
        }
    }
}
