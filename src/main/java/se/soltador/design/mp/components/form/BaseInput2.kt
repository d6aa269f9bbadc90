/*
 * Lays out a text input row: an optional leading icon box, a BasicTextField that takes the
 * remaining width, and a trailing slot that fades in and out. The field's placeholder comes from
 * BaseInput2Decorator. The decorator reads the same TextFieldState the field edits, so typing
 * hides the placeholder. A disabled input fades the whole row at once rather than recoloring its
 * parts.
 */
package se.soltador.design.mp.components.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Caps multi-line inputs at two lines, the same limit BaseInput2Decorator gives the placeholder
 * when singleLine is false.
 */
val multiLineLimits = TextFieldLineLimits.MultiLine(2)

@Composable
fun BaseInput2(
    placeholder: String,
    state: TextFieldState,
    modifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onClick: () -> Unit = {},
    singleLine: Boolean = true,
    leadingIcon: (@Composable BoxScope.() -> Unit)?,
    trailingIcon: (@Composable BoxScope.() -> Unit)?,
) = with(BDTheme) {
    // Animates between full opacity and 0.4 when enabled changes, so the row fades instead of
    // jumping.
    val alpha by animateFloatAsState(if (enabled) 1f else 0.4f, label = "Alpha")

    // Multi-line inputs align children to the top, so the icons stay beside the first line instead
    // of centering on a taller field.
    Row(
        modifier = modifier
            .alpha(alpha)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
        verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top,
    ) {
        if (leadingIcon != null) {
            // A fixed icon-sized box keeps the leading icon's footprint the same whatever the icon
            // draws.
            Box(
                modifier = Modifier
                    .padding(vertical = spacing.small)
                    .size(size.iconSize),
                contentAlignment = Alignment.Center,
            ) {
                leadingIcon()
            }
        }

        // The keyboard's IME action is routed to onClick, so pressing the action key fires the
        // same callback. The text and the cursor both take LocalContentColor.
        BasicTextField(
            state = state,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = spacing.medium),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = typography.body1.copy(
                color = LocalContentColor.current,
            ),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = { onClick() },
            lineLimits = if (singleLine) TextFieldLineLimits.SingleLine else multiLineLimits,
            cursorBrush = SolidColor(LocalContentColor.current),
            decorator = BaseInput2Decorator(state, singleLine, placeholder),
        )

        // The icon slot is also shown when readOnly is set, even without a trailing icon.
        AnimatedVisibility(
            visible = trailingIcon != null || readOnly,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "Icon",
        ) {
            Box(
                modifier = Modifier.padding(top = spacing.small),
                contentAlignment = Alignment.Center,
            ) {
                // When the slot is visible only because readOnly is set, trailingIcon is null and
                // the box stays empty.
                trailingIcon?.invoke(this)
            }
        }
    }
}
