/*
 * Draws a placeholder for BaseInput2 while the field's TextFieldState holds no text.
 */
package se.soltador.design.mp.components.form

import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.soltador.design.mp.components.theme.BDTheme

internal class BaseInput2Decorator(
    private val state: TextFieldState,
    private val singleLine: Boolean,
    private val placeholder: String,
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable (() -> Unit)) {
        // Reading state.text during composition makes the placeholder disappear as soon as the
        // first character is typed.
        if (state.text.isEmpty()) {
            Text(
                text = placeholder,
                color = BDTheme.colors.textSecondary,
                maxLines = if (singleLine) 1 else 2,
                style = BDTheme.typography.body1,
            )
        }
        // Called whether or not the placeholder shows, so the field stays editable when empty.
        innerTextField()
    }
}
