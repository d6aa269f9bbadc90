/*
 * Shows a PIN entry as a row of boxes drawn over a single BasicTextField. Typed input goes through
 * the field to onValueChange, and the caller passes the new value back in. PinCharacters then
 * draws one character per box, with a blinking cursor in the box that takes the next character.
 * Focus changes are copied into showKeyboard, which decides whether that cursor is drawn. A
 * transparent overlay takes all pointer input: a tap refocuses the field, and a long press drops
 * focus and opens a popup whose button pastes clipboard text. A non-null label colours the
 * characters with the error colour and is shown below the boxes.
 */
package se.soltador.app.screen.account.login.v2.pin.components

import android.annotation.SuppressLint
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import se.soltador.app.prod.R
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.withEnabledAlpha

/**
 * Zero in both axes, so the popup offset starts at the anchor point until a long press replaces
 * it.
 */
private const val initialPosition = 0
private val pinFontSize = 48.sp

@Composable
@SuppressLint("ComposableNaming")
private fun pinTextStyle(filled: Boolean): TextStyle {
    // Any non-null label counts as filled, so the PIN characters and the cursor take the error
    // colour.
    val color = when {
        filled -> BDTheme.colors.error
        else -> BDTheme.colors.primary
    }
    return TextStyle.Default.copy(
        color = color,
        fontSize = pinFontSize,
        textAlign = TextAlign.Center,
    )
}

@Composable
internal fun PinInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 6,
    keyboardType: KeyboardType = KeyboardType.Number,
) {
    // Remembered so the tap handler and the first-composition effect both act on the same field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Mirrors the field's focus rather than the real keyboard state, and it is what PinCharacters
    // uses to show the cursor.
    var showKeyboard by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The decoration lambda drops the inner text field it receives, so the field's own
            // text and caret are never drawn. The field still takes keyboard input, and
            // PinCharacters draws everything the user sees.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .withEnabledAlpha(enabled)
                    .focusRequester(focusRequester)
                    .onFocusChanged { state ->
                        showKeyboard = if (state.hasFocus) {
                            true
                        } else {
                            false
                        }
                    },
                enabled = enabled,
                textStyle = pinTextStyle(filled = label != null),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Default,
                ),
                singleLine = true,
            ) { _ ->
                PinCharacters(
                    value = value,
                    maxLength = maxLength,
                    showKeyboard = showKeyboard,
                    filled = label != null,
                    enabled = enabled,
                )
            }
            // Long press handler to show the paste option
            var offset by remember { mutableStateOf(IntOffset(initialPosition, initialPosition)) }
            // Holds whether the paste popup is open; it is set by a long press and cleared by a
            // tap, a paste or a dismiss.
            var showClipboardConfirmation by remember {
                mutableStateOf(false)
            }
            // This overlay covers the whole field. A tap therefore refocuses the field and shows
            // the keyboard by hand. The gesture detector restarts only when enabled changes.
            Spacer(modifier = Modifier
                .matchParentSize()
                .pointerInput("pinLongPress", enabled) {
                    // A long press on an enabled field clears focus, which hides the cursor, and
                    // stores the press position as the popup offset in pixels.
                    detectTapGestures(
                        onLongPress = {
                            if (enabled) {
                                focusManager.clearFocus()
                                // The press position is relative to the overlay's top-left corner,
                                // and the popup applies it from its CenterStart anchor.
                                offset = IntOffset(
                                    x = it.x.toInt(),
                                    y = it.y.toInt(),
                                )
                                showClipboardConfirmation = true
                            }
                        },
                        onTap = {
                            showClipboardConfirmation = false
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        },
                    )
                }
            )
            // The popup exists only while this flag is true, so closing it removes it from
            // composition.
            if (showClipboardConfirmation) {
                // Re-created only when the caller's onValueChange changes. It closes the popup and
                // replaces the whole value with the pasted text, keeping none of the old
                // characters or selection.
                val onPaste: (String) -> Unit = remember(onValueChange) {
                    { text ->
                        showClipboardConfirmation = false
                        onValueChange(TextFieldValue(text = text))
                    }
                }
                // Keyed on nothing, because it only writes the local state.
                val onDismiss = remember {
                    { showClipboardConfirmation = false }
                }
                ClipboardConfirmationPopover(
                    onPaste = onPaste,
                    onDismiss = onDismiss,
                    offset = offset,
                )
            }
        }
        // The spacer and label are added only for a non-null label, so without one the column
        // holds just the boxes.
        label?.let {
            Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
            Text(
                text = label,
                style = BDTheme.typography.body,
                color = BDTheme.colors.error,
            )
        }
    }
    // Runs once on first composition, so the field gains focus and the cursor appears without a
    // tap.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
    // Restarts on every text change. With maxLength 6, typing the sixth digit clears focus and
    // hides the keyboard; showKeyboard then turns false and the cursor vanishes.
    LaunchedEffect(key1 = value.text) {
        if (value.text.length == maxLength) {
            focusManager.clearFocus(false)
            keyboardController?.hide()
        }
    }
}

@Composable
@SuppressLint("ComposableNaming")
private fun PinCharacters(
    value: TextFieldValue,
    maxLength: Int,
    showKeyboard: Boolean,
    filled: Boolean,
    enabled: Boolean,
) {
    // Built with the same filled flag as the field's style, so the box text and the cursor share
    // one colour.
    val pinTextStyle = pinTextStyle(filled)
    // True once the text fills or exceeds every box, and it moves the cursor to the right edge of
    // the last box.
    val fillAllBoxes = value.text.length >= maxLength
    val transition = rememberInfiniteTransition(label = "PinInput cursor blink animation")
    // The keyframes run from 0 at 0 ms to 1 at 500 ms, then hold 1 until 1000 ms. Restart jumps
    // back to 0, so the cursor fades in over half a second, stays for half a second, and then
    // starts again.
    val alpha by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1000
                1f at 500
            },
            repeatMode = RepeatMode.Restart,
        ),
        label = "PinInput cursor alpha",
    )
    // The minimum intrinsic height gives every box the same bounded height, which the cursor's
    // fillMaxHeight fraction needs.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        verticalAlignment = Alignment.Top,
    ) {
        // The cursor stays in the last box once the pin is complete
        val cursorIndex = remember(value.text) {
            // With maxLength 6, text "123" gives index 3 (the fourth box), and "123456" gives 5
            // rather than 6. If maxLength is 0 the index becomes -1, but no boxes are drawn
            // anyway.
            value.text.length.coerceAtMost(maxLength - 1)
        }
        // Draws exactly maxLength boxes; any characters past maxLength are never shown.
        repeat(maxLength) {
            val char = value.text.getOrNull(it)
            // The cursor is drawn only while the field has focus, and only in the box at
            // cursorIndex.
            val isCursorPosition = showKeyboard && it == cursorIndex
            Box(
                modifier = Modifier
                    .weight(weight = 1f, fill = true)
                    .background(
                        color = BDTheme.colors.surface,
                        shape = BDTheme.shapes.medium,
                    )
                    .border(
                        width = 2.dp,
                        color = when {
                            // The box that holds the cursor gets the primary border; every other
                            // box gets the plain border colour.
                            isCursorPosition -> BDTheme.colors.primary
                            else -> BDTheme.colors.border
                        },
                        shape = BDTheme.shapes.medium,
                    )
                    .padding(
                        vertical = BDTheme.spacing.small,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                when (char) {
                    // An empty Text with the 48 sp style still measures one line, so an empty box
                    // is sized like a filled one.
                    null -> Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = "",
                        style = pinTextStyle,
                    )
                    else -> Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = char.toString(),
                        color = when {
                            // This repeats the colour choice pinTextStyle already made, so both
                            // branches give the same result.
                            filled -> BDTheme.colors.error
                            else -> pinTextStyle.color
                        },
                        style = pinTextStyle,
                    )
                }
                if (isCursorPosition) {
                    // When the field is disabled, the cursor shows at a fixed 0.4 alpha instead of
                    // blinking.
                    Spacer(
                        modifier = Modifier
                            .alpha(if (enabled) alpha else 0.4f)
                            .width(2.dp)
                            .fillMaxHeight(0.7f)
                            .background(pinTextStyle.color, RectangleShape)
                            .align(if (fillAllBoxes) Alignment.CenterEnd else Alignment.Center)
                    )
                }
            }
        }
    }
}

@Composable
private fun ClipboardConfirmationPopover(
    onPaste: (String) -> Unit,
    onDismiss: () -> Unit,
    offset: IntOffset,
) {
    val clipboardManager = LocalClipboardManager.current
    // Touching outside the popup calls onDismiss, which closes it without changing the value.
    Popup(
        alignment = Alignment.CenterStart, offset = offset,
        onDismissRequest = onDismiss
    ) {
        // If the clipboard holds no text, the click does nothing and the popup stays open.
        DestructiveButton(
            text = stringResource(R.string.generic_paste),
            onClick = {
                clipboardManager.getText()?.let { text ->
                    onPaste(text.text)
                }
            },
            modifier = Modifier,
        )
    }
}
