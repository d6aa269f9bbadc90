/*
 * Renders a single-line text input backed by a caller-owned TextFieldState, drawn as a bordered,
 * rounded box with optional helper text beneath it. The boxed row holds the clip, border,
 * background and a tap handler that passes focus to the inner BasicTextField through the focus
 * requester. A local focused flag, set only from the inner field's focus callback, drives the
 * animated border colour and width. It also decides whether the label floats above the text or
 * sits inside the empty field. When the text is not empty, a clear button empties the shared
 * state, and an error message takes precedence over supporting text.
 */
package se.soltador.design.components.input

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

/**
 * Minimum height only, so the row can grow taller when the floating label and the text are
 * stacked.
 */
private val FieldHeight = 48.dp

@Composable
fun InputField(
    label: String,
    value: TextFieldState,
    modifier: Modifier = Modifier,
    @DrawableRes labelRes: Int? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    trailingContent: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    enabled: Boolean = true,
    inputTransformation: InputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActionHandler? = null,
    shape: RoundedCornerShape = BokaTheme.shapes.m,
) {
    // Starts false, so the first frame shows the unfocused look until onFocusChanged reports
    // otherwise.
    var focused by remember { mutableStateOf(false) }
    // The branches are checked in order: disabled beats error, and error beats focus. For example,
    // a focused field with errorText set gets the negative colour, yet its width still becomes
    // 3dp, because width depends only on focused.
    val borderColor =
        when {
            !enabled -> BokaTheme.colors.border.disabled
            errorText != null -> BokaTheme.colors.border.negative
            focused -> BokaTheme.colors.border.focus
            else -> BokaTheme.colors.border.regular
        }.run {
            // Returns a State, read through .value in the border modifier so colour changes fade
            // instead of jumping.
            animateColorAsState(this)
        }
    val borderWidth = if (focused) 3.dp else 1.dp
    val animatedBorderWidth = animateDpAsState(borderWidth)
    val backgroundColor =
        if (!enabled) BokaTheme.colors.background.secondary else BokaTheme.colors.background.surface
    val textColor =
        if (!enabled) BokaTheme.colors.content.disabled else BokaTheme.colors.content.primary
    // Used only by the clickable below; with indication null, a tap on the box shows no ripple.
    val focusable = remember { MutableInteractionSource() }
    // The caller's modifier ends up on the boxed row, not on the outer column. Clip comes first so
    // the border and background are drawn within the given shape.
    val modifierField = modifier
        .clip(shape)
        .heightIn(min = FieldHeight)
        .clickable(
            interactionSource = focusable,
            indication = null,
            onClick = {
                focusRequester.requestFocus()
            },
        )
        .border(animatedBorderWidth.value, borderColor.value, shape)
        .background(backgroundColor)
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        // The end padding depends on what sits at the row's end. With no trailing content and
        // empty text, it is large. With no trailing content but some text, it is 0, letting the
        // clear button reach the edge. With trailing content, it is medium.
        Row(
            modifier = modifierField.padding(
                start = BokaTheme.spacing.medium,
                end = when {
                    trailingContent == null && value.text.isEmpty() -> BokaTheme.spacing.large
                    trailingContent == null -> 0.dp
                    else -> BokaTheme.spacing.medium
                },
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is drawn only when a drawable id is given, and it is dimmed like the text
            // when the field is disabled.
            labelRes?.let {
                val iconColor =
                    if (!enabled) BokaTheme.colors.content.disabled else BokaTheme.colors.content.primary
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    tint = iconColor,
                )
            }
            // weight(1f) gives the text column all width left over by the icon, the clear button
            // and the trailing content. The small end gap applies only when trailing content
            // exists and no clear button sits between them.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = if (labelRes != null) BokaTheme.spacing.small else 0.dp,
                        top = BokaTheme.spacing.extraSmall,
                        end = if (value.text.isNotEmpty() || trailingContent == null) {
                            0.dp
                        } else {
                            BokaTheme.spacing.small
                        },
                        bottom = BokaTheme.spacing.extraSmall,
                    ),
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                // This label and the inside-field label below are mutually exclusive. When empty
                // and unfocused, the label shows inside; otherwise it shows here, so it always
                // appears exactly once.
                if (focused || value.text.isNotEmpty()) {
                    Text(
                        text = label,
                        color = BokaTheme.colors.content.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BokaTheme.typography.body.small,
                    )
                }
                // The focus requester is attached here, so a tap on the box, or a caller's own
                // requestFocus, both land on this field.
                BasicTextField(
                    state = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focused = it.isFocused },
                    enabled = enabled,
                    inputTransformation = inputTransformation,
                    textStyle = BokaTheme.typography.body.regular.copy(color = textColor),
                    keyboardOptions = keyboardOptions,
                    onKeyboardAction = keyboardActions,
                    lineLimits = TextFieldLineLimits.SingleLine,
                    cursorBrush = SolidColor(BokaTheme.colors.content.primary),
                    decorator = { innerTextField ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Box(contentAlignment = Alignment.TopStart) {
                                // Empty field: placeholder while focused, otherwise the label inside the field
                                if (value.text.isEmpty()) {
                                    // If the field is focused with no placeholder, nothing is
                                    // drawn, and only the cursor shows under the floated label.
                                    when {
                                        focused && placeholder != null -> {
                                            Text(
                                                text = placeholder,
                                                color = BokaTheme.colors.content.secondary.copy(alpha = 0.75f),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = BokaTheme.typography.body.regular,
                                            )
                                        }
                                        !focused -> {
                                            Text(
                                                text = label,
                                                color = BokaTheme.colors.content.secondary,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = BokaTheme.typography.body.regular,
                                            )
                                        }
                                    }
                                }
                                // This is drawn after the placeholder in the same top-start Box,
                                // so the cursor and text overlay it at the same origin.
                                innerTextField()
                            }
                        }
                    },
                )
            }

            // Shown whenever there is text, even when disabled. clearText empties the caller's
            // state, which hides this button again and, if unfocused, moves the label back inside.
            if (value.text.isNotEmpty()) {
                IconButton(
                    onClick = {
                        value.clearText()
                    },
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = BokaTheme.colors.content.primary,
                    )
                }
            }
            // This comes after the clear button, so both can appear together at the row's end.
            trailingContent?.invoke()
        }
        // errorText wins when both are set, and supportingText shows only when there is no error.
        // The colour is then picked by whether errorText was the source.
        val error = errorText ?: supportingText
        if (error != null) {
            Text(
                text = error,
                color = if (errorText != null) {
                    BokaTheme.colors.content.error
                } else {
                    BokaTheme.colors.content.secondary
                },
                style = BokaTheme.typography.body.caption,
            )
        }
    }
}
