/*
 * Wraps Input as a form field. It renames Input's parameters, turns the optional helper icon into
 * Input's leading icon and can move focus into the field when it first appears. The focus
 * requester is remembered here unless the caller passes one, so it stays the same across
 * recompositions and the caller can also move focus with it.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Single-line text input with a label, an error text and a leading helper icon; with
 * requestToFocusInitially it takes the focus when first shown.
 */
@Composable
fun BDTextInput(
    placeholder: String,
    value: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isEnable: Boolean = true,
    requestToFocusInitially: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    helperIcon: (@Composable () -> Unit)? = null,
) {
    // A null helperIcon makes the let return null, so Input gets no leading icon; otherwise Input
    // gets a lambda that only calls helperIcon.
    Input(
        placeholder = placeholder,
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        label = label,
        error = errorText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        enabled = isEnable,
        focusRequester = focusRequester,
        leadingIcon = helperIcon?.let { icon -> { icon() } },
    )
    // The effect is keyed on Unit, so it runs once, when it first enters the composition, and not
    // on each recomposition or value change. If requestToFocusInitially turns true later, focus is
    // requested at that point.
    if (requestToFocusInitially) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
