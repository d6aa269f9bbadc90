/*
 * Renders a text field with an optional label above it, inside a column where a tap anywhere
 * focuses the field and shows the software keyboard. Focus is tracked in local state:
 * onFocusChanged updates hasFocus, which sets the border color on the next recomposition, and also
 * forwards the value to the caller's onFocusChange. Input2WithDefaults fills in defaults and calls
 * Input2 with showError set to false.
 */
package se.soltador.design.mp.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.appendAsterisk

/**
 * The default focusRequester is remembered at this call site. A caller that passes its own
 * requester can move focus into the field from outside.
 */
@Composable
fun Input2(
    placeholder: String,
    state: TextFieldState,
    modifier: Modifier,
    label: String?,
    colors: InputColors,
    enabled: Boolean,
    outlined: Boolean,
    showError: Boolean,
    height: Dp?,
    keyboardOptions: KeyboardOptions,
    onClick: () -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChange: (Boolean) -> Unit,
    shape: Shape = BDTheme.shapes.input,
) {
    // This can be null when no software keyboard controller is available, and the safe call below
    // then skips showing the keyboard.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // This starts false and changes only when onFocusChanged reports a new focus state.
    var hasFocus by remember { mutableStateOf(false) }
    // The border takes the content color while the field has focus
    val borderColor = if (hasFocus) LocalContentColor.current else BDTheme.colors.border

    // Setting indication to null means a tap on the column shows no ripple.
    Column(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            // The requester is attached to the field's modifier below, so focus goes to the field
            // and not to the column.
            focusRequester.requestFocus()
            softwareKeyboardController?.show()
        }
    ) {
        // With a null label, neither the spacer nor the text is drawn, and the field sits at the
        // top of the column.
        label?.let {
            Spacer(Modifier.height(BDTheme.spacing.inputPadding))
            Text(
                text = it.appendAsterisk(false),
                color = colors.text,
                style = BDTheme.typography.label,
                modifier = Modifier.padding(horizontal = BDTheme.spacing.inputPadding)
            )
        }
        // Modifier order matters here: clip comes before background, so the rectangle background
        // is trimmed to the shape. Padding comes last, so it sits inside the border and the
        // background.
        BaseInput2(
            placeholder = placeholder,
            state = state,
            modifier = Modifier
                .then(if (height != null) Modifier.heightIn(min = height) else Modifier)
                .clip(shape)
                .then(
                    if (outlined) {
                        // The 1.dp border follows the shape and turns to the content color while
                        // the field has focus.
                        Modifier
                            .background(colors.backgroundColor, RectangleShape)
                            .border(
                                1.dp,
                                borderColor,
                                shape
                            )
                    } else {
                        // When the field is not outlined, it gets no background and no border, so
                        // borderColor has no visible effect.
                        Modifier
                    }
                )
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // hasFocus is also true when a child node holds the focus.
                    hasFocus = it.hasFocus
                    onFocusChange(it.hasFocus)
                }
                .padding(horizontal = BDTheme.spacing.inputPadding),
            enabled = enabled,
            readOnly = false,
            keyboardOptions = keyboardOptions,
            onClick = onClick,
            leadingIcon = null,
            trailingIcon = null,
        )
    }
}

/**
 * Here outlined has no default and must be passed. focusRequester and shape fall back to Input2's
 * defaults.
 */
@Composable
fun Input2WithDefaults(
    placeholder: String,
    state: TextFieldState,
    modifier: Modifier = Modifier,
    label: String? = null,
    colors: InputColors = InputDefaults.DefaultColors,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    outlined: Boolean,
    height: Dp? = null,
    onFocusChange: (Boolean) -> Unit = {},
) {
    Input2(
        placeholder = placeholder,
        state = state,
        modifier = modifier,
        label = label,
        colors = colors,
        enabled = enabled,
        outlined = outlined,
        showError = false,
        height = height,
        keyboardOptions = keyboardOptions,
        onClick = onClick,
        onFocusChange = onFocusChange
    )
}
