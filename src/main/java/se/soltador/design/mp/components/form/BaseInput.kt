/*
 * Draws one text-entry row with an optional fixed-size leading icon, a text field that fills the
 * remaining width, and a trailing slot that fades in and out. The caller owns the text state: each
 * edit goes out through onValueChange and appears only after the new value is passed back in.
 * Disabling the field blocks input and fades the whole row to partial opacity.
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import se.soltador.design.mp.components.theme.BDTheme

@Deprecated("")
@Composable
fun baseInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    iconVisible: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    singleLine: Boolean = true,
    leadingIcon: @Composable (BoxScope.() -> Unit)?,
    trailingIcon: @Composable (BoxScope.() -> Unit)?,
) {
    // The opacity animates instead of jumping, so setting enabled to false fades the row from 1 to
    // 0.4 and setting it back fades it up again.
    val alpha = animateFloatAsState(
        label = "Alpha",
        targetValue = if (enabled) 1F else 0.4F,
    )

    Row(
        modifier = modifier
            .alpha(alpha.value)
            .fillMaxWidth(1F),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top,
    ) {
        // The leading icon is laid out, centred, in a box of fixed iconSize, so its height and
        // width do not depend on the icon content.
        if (leadingIcon != null) Box(
            modifier = Modifier
                .padding(vertical = BDTheme.spacing.small)
                .size(size = BDTheme.size.iconSize),
            contentAlignment = Alignment.Center
        ) {
            leadingIcon()
        }
        BasicTextField(
            modifier = Modifier
                .weight(1F)
                .padding(vertical = BDTheme.spacing.medium),
            value = value,
            enabled = enabled,
            readOnly = false,
            textStyle = BDTheme.typography.body.copy(
                color = LocalContentColor.current,
            ),
            onValueChange = onValueChange,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            minLines = if (singleLine) 1 else 2,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(LocalContentColor.current),
        ) { innerTextField ->
            Box {
                // The placeholder shows only while the text is empty, and it is drawn before
                // innerTextField in the same Box, so the cursor draws over it.
                if (value.text.isEmpty())
                    Text(
                        text = placeholder,
                    )
                innerTextField()
            }
        }

        AnimatedVisibility(
            visible = trailingIcon != null || iconVisible,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "Icon",
        ) {
            if (trailingIcon != null) {
                Box(contentAlignment = Alignment.Center) {
                    trailingIcon()
                }
            }
        }
    }
}
