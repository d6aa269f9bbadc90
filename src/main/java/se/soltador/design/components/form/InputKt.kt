/*
 * Single-line and multi-line text inputs that share one renderer. Input and
 * InputWithTransformation only pick defaults and forward to InputFieldContent. InputFieldContent
 * stacks an optional title, an optional label, the BaseInput field and an optional footer row. A
 * remembered focus flag, set by the field's focus callback, picks the border colour. An error
 * string outranks both focus and supporting text.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.withAsterisk

/**
 * Forwards every argument to InputFieldContent with singleLine fixed to true. It leaves width and
 * visualTransformation at their defaults. Callers can pass their own focusRequester to move focus
 * into the field from outside.
 */
@Composable
fun Input(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    label: String? = null,
    supportingText: String? = null,
    error: String? = null,
    colors: InputColors = InputDefaults.defaultColors,
    maxLength: Int? = null,
    shape: Shape = RoundedCornerShape(BDTheme.radius.small),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    bordered: Boolean = true,
    required: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (FocusState) -> Unit = { },
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    InputFieldContent(
        placeholder = placeholder,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        title = title,
        label = label,
        supportingText = supportingText,
        error = error,
        colors = colors,
        maxLength = maxLength,
        enabled = enabled,
        bordered = bordered,
        singleLine = true,
        required = required,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        focusRequester = focusRequester,
        onFocusChanged = onFocusChanged,
        shape = shape,
    )
}

/**
 * Shared renderer behind both public inputs. The caller owns the text: this function never stores
 * the value, it only passes accepted edits to onValueChange. Any tap on the column requests focus
 * through focusRequester, so the same requester must be the one attached to the field below.
 */
@Composable
fun InputFieldContent(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    label: String? = null,
    supportingText: String? = null,
    error: String? = null,
    colors: InputColors = InputDefaults.defaultColors,
    maxLength: Int? = null,
    enabled: Boolean = true,
    bordered: Boolean = true,
    singleLine: Boolean = true,
    required: Boolean = false,
    width: Dp? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (FocusState) -> Unit = { },
    shape: Shape = RoundedCornerShape(BDTheme.radius.small),
) {
    // Null when no software keyboard controller is provided, so the click handler uses a safe call
    // and then only moves focus.
    val controller = LocalSoftwareKeyboardController.current
    // Remembered so it survives recomposition. It is written only by the field's onFocusChanged
    // handler and read only to choose the border colour.
    val focused =
        remember {
            mutableStateOf(false)
        }
    // Priority is error, then focus, then the default. A focused field that has an error still
    // shows the error colour.
    val borderColor = if (error != null) {
        BDTheme.colors.error
    } else if (focused.value) {
        LocalContentColor.current
    } else {
        BDTheme.colors.content
    }
    // Remembered so clickable keeps the same source across recompositions. With indication set to
    // null, taps on the column show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Tapping anywhere in the field focuses the input and opens the keyboard
    Column(modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            focusRequester.requestFocus()
            controller?.show()
        }
    ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The title is followed by a small gap, so it sits just above the label or the field.
        title?.let {
            Text(
                text = it,
                color = colors.title,
                style = BDTheme.typography.label
            )
            Spacer(modifier = Modifier.height(BDTheme.spacing.xSmall))
        }
        // The gap comes before the label, and the required flag is handed to withAsterisk along
        // with the label text.
        label?.let {
            Spacer(modifier = Modifier.height(BDTheme.spacing.small))
            Text(
               text = it.withAsterisk(required),
                modifier = Modifier.padding(horizontal = BDTheme.spacing.small),
                color = colors.text,
                style = BDTheme.typography.body
            )
        }
        // Modifier order matters here. Clipping before background and border keeps the fill inside
        // the rounded shape, even though the background itself is drawn as a rectangle. The
        // padding comes last, so it insets the content inside the border. Unbordered fields get
        // neither fill nor border, and widthIn applies only when width is given.
        val inputModifier = (if (width != null) Modifier.widthIn(min = width) else Modifier)
            .clip(shape)
            .then(
                if (bordered) {
                    Modifier
                        .background(colors.backgroundColor, RectangleShape)
                        .border(1.dp, borderColor, shape)
                } else {
                    Modifier
                }
            )
            .focusRequester(focusRequester)
            .onFocusChanged {
                // The local flag is updated first so the border reacts, then the caller's callback
                // receives the same FocusState.
                focused.value = it.isFocused
                onFocusChanged(it)
            }
            .padding(horizontal = BDTheme.spacing.small)
       // Too-long edits are dropped, not cut short. For example, with maxLength 5 and value
       // "abcd", pasting "xy" gives "abcdxy" of length 6. That edit never reaches onValueChange,
       // so the caller's value stays "abcd". Typing "e" gives length 5, which passes.
       BaseInput(
           placeholder = placeholder,
           value = value,
           onValueChange = { newValue ->
               if (maxLength == null || newValue.text.length <= maxLength) {
                   onValueChange(newValue)
               }
           },
            modifier = inputModifier,
           enabled = enabled,
           isError = error != null,
           singleLine = singleLine,
           keyboardOptions = keyboardOptions,
           keyboardActions = keyboardActions,
           visualTransformation = visualTransformation,
           leadingIcon = leadingIcon,
           trailingIcon = trailingIcon,
       )
        // The footer appears if any of the three is set. With only maxLength, the message text is
        // empty and just the counter shows.
        if (supportingText != null || error != null || maxLength != null) {
            Spacer(modifier = Modifier.height(BDTheme.spacing.xxSmall))
            // Without a border, a divider separates the field from the footer.
            if (!bordered) {
                BDHorizontalDivider(
                    modifier = Modifier.padding(horizontal = BDTheme.spacing.medium)
                )
            }
            // The error text replaces the supporting text, and the error flag switches the message
            // to the error colour. The count uses value.text, so it counts the raw text, not the
            // visually transformed one.
            CharacterCounter(
                text = error ?: supportingText ?: "",
                error = error != null,
                length = value.text.length,
                maxLength = maxLength,
                colors = colors
            )
        }
    }
}

/**
 * Unlike Input, singleLine defaults to false here, and width and visualTransformation are exposed.
 * It passes no focusRequester, required or shape, so InputFieldContent uses its own remembered
 * FocusRequester, no required marker and the default rounded shape.
 */
@Composable
fun InputWithTransformation(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    label: String? = null,
    colors: InputColors = InputDefaults.defaultColors,
    title: String? = null,
    error: String? = null,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    bordered: Boolean = true,
    singleLine: Boolean = false,
    width: Dp? = null,
    onFocusChanged: (FocusState) -> Unit = { },
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null
) {
    InputFieldContent(
        placeholder = placeholder,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        title = title,
        label = label,
        supportingText = supportingText,
        error = error,
        colors = colors,
        maxLength = maxLength,
        enabled = enabled,
        bordered = bordered,
        singleLine = singleLine,
        width = width,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onFocusChanged = onFocusChanged,
    )
}

/**
 * Draws the message on the start edge and an optional count on the end edge of a full-width row.
 * The count always uses the normal text colour, even when the message is shown as an error.
 */
@Composable
private fun CharacterCounter(
    text: String,
    error: Boolean,
    length: Int,
    maxLength: Int?,
    colors: InputColors
) {
    Box(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(horizontal = BDTheme.spacing.medium),
        contentAlignment = Alignment.Center) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterStart),
            color = if (error) colors.error else colors.text,
            style = BDTheme.typography.caption,
            textAlign = TextAlign.Start,
        )
        // Shown only when a limit exists, formatted for example as "3 / 10" for three characters
        // out of ten.
        if (maxLength != null) {
            Text(
                text = "$length / $maxLength",
                modifier = Modifier.align(Alignment.CenterEnd),
                color = colors.text,
                style = BDTheme.typography.caption,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Two nested padded columns. The inner column has no children, so the preview renders only the
 * padding.
 */
@Preview
@Composable
private fun InputsPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(vertical = BDTheme.spacing.medium)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = BDTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
        ) {
        }
    }
}
