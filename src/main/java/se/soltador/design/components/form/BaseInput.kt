/*
 * Draws a themed text input as one row: an optional leading icon box, a BasicTextField that takes
 * the remaining width, and a trailing slot that fades in for either a warning icon or the caller's
 * trailing icon. The field is fully controlled: it shows the given TextFieldValue and reports
 * edits only through onValueChange, so the caller must store the new value and pass it back for
 * typing to appear. When disabled, the whole row fades to 40% opacity and the field stops taking
 * input.
 */
package se.soltador.design.components.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import se.soltador.design.theme.BDTheme

/**
 * Base Input
 */
@Composable
fun BaseInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: ((TextFieldValue) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean,
    isError: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    singleLine: Boolean = true,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Animates between 1 and 0.4 instead of snapping, so toggling enabled fades the entire row,
    // icons included.
    val alpha by animateFloatAsState(if (enabled) 1f else 0.4f, label = "Alpha")
    // The same count sets the field's minimum height and caps the placeholder's lines, so a long
    // placeholder shows one line in single-line mode and two otherwise.
    val minLines = if (singleLine) 1 else 2
    // Text and cursor follow the caller's content color, while the placeholder uses
    // BDTheme.colors.textSecondary instead.
    val textStyle = BDTheme.typography.body.copy(LocalContentColor.current)

    // Single-line rows center the icons on the text, while multi-line rows pin them to the top so
    // they stay beside the first line as the field grows.
    Row(
        modifier = modifier
            .alpha(alpha)
            .fillMaxWidth(),
        verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small)
    ) {
        // With no leading icon, no box is added, so no spacedBy gap appears before the field.
        if (leadingIcon != null) {
            // Fixed at the theme icon size, so any leading content is laid out in the same square.
            Box(
                modifier = Modifier
                    .padding(vertical = BDTheme.spacing.small)
                    .size(BDTheme.size.icon),
                contentAlignment = Alignment.Center
            ) {
                leadingIcon()
            }
        }
        // weight(1f) gives the field all the width left after the icon slots.
        BasicTextField(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = BDTheme.spacing.medium),
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = singleLine,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            minLines = minLines,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(LocalContentColor.current),
            decorationBox = { innerTextField ->
                if (value.text.isEmpty()) {
                    // Shown only while the raw text is empty, whatever the visual transformation
                    // does, and it disappears on the first typed character.
                    Text(
                        text = placeholder,
                        style = BDTheme.typography.body,
                        color = BDTheme.colors.textSecondary,
                        maxLines = minLines
                    )
                }
                innerTextField()
            }
        )
        // The slot is visible when an error is flagged or a trailing icon is given, and it fades
        // in and out rather than appearing at once.
        AnimatedVisibility(
            visible = (isError || trailingIcon != null),
            label = "Icon",
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // IntrinsicSize.Min lets the box shrink to its content's width, while its height stays
            // fixed at the icon size.
            Box(
                modifier = Modifier
                    .padding(vertical = BDTheme.spacing.small)
                    .width(IntrinsicSize.Min)
                    .height(BDTheme.size.icon),
                contentAlignment = Alignment.Center
            ) {
                // An error takes priority: with isError true and a trailing icon given, only the
                // warning icon is drawn.
                if (isError) {
                    Icon(
                        painter = painterResource(se.soltador.design.R.drawable.ic_warning),
                        contentDescription = null,
                        tint = BDTheme.colors.error
                    )
                } else {
                    // Passes this BoxScope so the trailing content can use Box alignment; while
                    // the slot fades out after isError clears with no trailing icon, this draws
                    // nothing.
                    trailingIcon?.invoke(this)
                }
            }
        }
    }
}
