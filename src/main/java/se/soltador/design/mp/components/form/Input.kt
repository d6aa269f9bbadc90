/*
 * Renders form text fields. Two deprecated public wrappers fix some options and forward to one
 * internal composable, which stacks an optional label, a BaseInput and optional supporting text in
 * a column. That composable keeps focus in remembered state and picks the border color from the
 * error inputs and from focus. A tap anywhere in the column asks the field's FocusRequester for
 * focus and shows the soft keyboard. Non-null supporting text both marks the field as an error and
 * is drawn below it by FormSupportingText.
 */
package se.soltador.design.mp.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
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
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme

/**
 *  [FormTextInput] is a text field that includes all the necessary form components
 */
@Deprecated(
    message = "FormTextInput is deprecated.",
    level = DeprecationLevel.WARNING
)
/**
 * Single-line variant with label, supporting text and icons but no minimum height or visual
 * transformation. readOnly defaults to true, so the bordered background is drawn unless the caller
 * passes false. The caller's focusRequester is forwarded, so the caller can also move focus into
 * the field.
 */
@Composable
fun FormTextInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    supportingText: String? = null,
    colors: InputColors = InputDefaults.colors,
    shape: Shape = RoundedCornerShape(BDTheme.radius.small),
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    isError: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (FocusState) -> Unit = {},
    leadingIcon: (@Composable (Modifier) -> Unit)? = null,
    trailingIcon: (@Composable (Modifier) -> Unit)? = null
) {
    FormTextFieldContent(
        placeholder = placeholder,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        supportingText = supportingText,
        colors = colors,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        isError = isError,
        minHeight = null,
        options = options,
        actions = actions,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        requester = focusRequester,
        onFocusChanged = onFocusChanged,
        shape = shape
    )
}

@Deprecated(
    message = "LegacyFormTextInput is deprecated.",
    level = DeprecationLevel.WARNING
)
/**
 * Multi-line variant with no label, supporting text, icons or error flag. It fixes readOnly to
 * true, so the bordered background is always drawn. It relies on the content's default
 * FocusRequester, so focus can only come from a tap or from the system.
 */
@Composable
fun LegacyFormTextInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    colors: InputColors = InputDefaults.colors,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    minHeight: Dp? = null,
    onFocusChanged: (FocusState) -> Unit = {}
) {
    // With isError false and supportingText null, the border can only take the focused color or
    // the primary color.
    FormTextFieldContent(
        placeholder = placeholder,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = null,
        supportingText = null,
        colors = colors,
        enabled = enabled,
        readOnly = true,
        singleLine = false,
        isError = false,
        minHeight = minHeight,
        options = options,
        actions = actions,
        transformation = transformation,
        leadingIcon = null,
        trailingIcon = null,
        onFocusChanged = onFocusChanged
    )
}

/**
 * Shared body of both wrappers. minHeight null adds no height floor. requester must be the same
 * instance that is attached below, because the column's click handler and the field's
 * focusRequester modifier both use it.
 */
@Composable
internal fun FormTextFieldContent(
    placeholder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    label: String?,
    supportingText: String?,
    colors: InputColors,
    enabled: Boolean,
    readOnly: Boolean,
    singleLine: Boolean,
    isError: Boolean,
    minHeight: Dp? = null,
    options: KeyboardOptions,
    actions: KeyboardActions,
    transformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable (Modifier) -> Unit)?,
    trailingIcon: (@Composable (Modifier) -> Unit)?,
    requester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: (FocusState) -> Unit,
    shape: Shape = RoundedCornerShape(BDTheme.radius.small)
) {
    // May be null when no soft keyboard controller is present; the click handler's ?. then skips
    // showing the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts false and is written only by the field's onFocusChanged modifier. Each change
    // recomposes borderColor.
    var isFocused by remember { mutableStateOf(false) }
    // The isError flag or any non-null supportingText, even an empty one, selects the error color.
    // It takes precedence over focus, so a focused field in error keeps the error border.
    val borderColor = when {
        // For example, isError false with supportingText "" still gives the error color, because
        // only nullness is checked.
        isError || supportingText != null -> BDTheme.colors.error
        isFocused -> LocalContentColor.current
        else -> BDTheme.colors.primary
    }
    // indication = null removes the visual press feedback. Because the whole column is clickable,
    // tapping the label or the supporting text also focuses the field.
    Column(
        modifier = modifier.clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ) {
            requester.requestFocus()
            keyboardController?.show()
        }
    ) {
        // The label and its spacer appear together or not at all, so there is no gap when the
        // label is omitted.
        if (label != null) {
            Text(
                text = label,
                color = colors.labelColor,
                style = BDTheme.typography.labelStyle
            )
            Spacer(modifier = Modifier.height(BDTheme.dimensions.labelSpacing))
        }

        // Modifier order matters. clip comes before background so the fill is rounded. padding
        // comes last so the background and border wrap the padded area instead of sitting inside
        // it.
        BaseInput(
            placeholder = placeholder,
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = (if (minHeight != null) Modifier.heightIn(min = minHeight) else Modifier)
                .clip(shape)
                .then(
                    // The bordered background is only drawn in read-only mode
                    if (readOnly) {
                        Modifier.background(colors.containerColor)
                            .border(width = 1.dp, color = borderColor, shape = shape)
                    } else {
                        Modifier
                    }
                )
                .focusRequester(requester)
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                    // isFocused is set before the caller's callback runs, so the border updates
                    // whatever that callback does.
                    onFocusChanged(focusState)
                }
                .padding(horizontal = BDTheme.dimensions.inputPaddingHorizontal),
            enabled = enabled,
            isError = isError || supportingText != null,
            keyboardOptions = options,
            keyboardActions = actions,
            visualTransformation = transformation,
            singleLine = singleLine,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon
        )
        // Spacing, the optional divider and the supporting text are emitted only when supporting
        // text exists.
        if (supportingText != null) {
            Spacer(modifier = Modifier.height(BDTheme.dimensions.supportingTextSpacing))
            // The divider appears only in the non-read-only mode, which draws no border or
            // background, so it is the only separator under the field there.
            if (!readOnly) {
                BDHorizontalDivider(
                    modifier = Modifier.padding(horizontal = BDTheme.dimensions.contentPaddingHorizontal)
                )
            }
            // count carries the current text length taken from value.text.
            FormSupportingText(
                supportingText = supportingText,
                isError = supportingText != null,
                count = value.text.length,
                colors = colors
            )
        }
    }
}

/**
 * Draws one line of helper text in a full-width box. It uses the same horizontal content padding
 * as the divider above, so the two line up. isError chooses between the error color and the normal
 * supporting-text color.
 */
@Composable
internal fun FormSupportingText(
    supportingText: String,
    isError: Boolean,
    count: Int,
    colors: InputColors
) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = BDTheme.dimensions.contentPaddingHorizontal)) {
        Text(
            text = supportingText,
            color = if (isError) colors.errorColor else colors.supportingTextColor,
            textAlign = TextAlign.Start,
            style = BDTheme.typography.supportingTextStyle,
            modifier = Modifier.align(Alignment.CenterStart)
        )
    }
}
