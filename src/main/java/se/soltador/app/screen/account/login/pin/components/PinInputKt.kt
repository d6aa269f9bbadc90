/*
 * PIN entry built from a BasicTextField that takes the keyboard input but draws only a row of
 * digit boxes, one per position, with a blinking cursor in the next box to fill. A transparent
 * overlay above the field handles gestures: a tap focuses the field and shows the keyboard, while
 * a long press clears focus and opens a popup that can replace the whole value with the clipboard
 * text. The field is focused on first composition, and focus is cleared and the keyboard hidden
 * once the text length equals the digit count. The field, overlay and popup share the focused
 * flag, the long-press position and the menu-visible flag.
 */
package se.soltador.app.screen.account.login.pin.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import kotlin.math.min
import se.soltador.design.theme.BokaTheme

/**
 * Shows a popup placed at the start of the centre line and shifted by offset. Clicking the
 * clipboard text passes it on as a fresh TextFieldValue, whose selection therefore starts at zero.
 * Dismissing the popup calls onComplete.
 */
@Composable
fun showContextMenu(
    onValueChange: (TextFieldValue) -> Unit,
    onComplete: () -> Unit,
    offset: IntOffset) {

        // Read during composition so the popup content can fetch the clipboard text when it is
        // built.
        val clipboardManager = LocalClipboardManager.current
        Popup(
            alignment = Alignment.CenterStart,
            offset = offset,
            onDismissRequest = onComplete,
        ) {
            // Offers the clipboard content as the new input
            val pasteContent = clipboardManager.getText()?.text.orEmpty()
            Text(
                text = pasteContent,
                modifier = Modifier.clickable { onValueChange(TextFieldValue(pasteContent)) },
            )
        }
}

/**
 * PIN input field with partially customizable UI.
 *
 * @param value digits currently entered.
 * @param onValueChange input event handler.
 * @param label optional text shown below the digits; when present, the digits use the error style.
 * @param length total number of supported digits.
 */
@Composable
fun PinInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    length: Int = 6,
    keyboardType: KeyboardType = KeyboardType.Number,
) {

    // Lets both the initial effect and the tap handler move focus into the field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Mirrors the field's focus so PinDigitRow can blink the cursor only while focused.
    val focused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier) {
        Box {
            // The presence of a label selects the error text style.
            val textStyle = (label != null).pinTextStyle

            // The decoration ignores its inner text and draws only PinDigitRow from value, so the
            // typed characters appear only inside the digit boxes.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .alpha(if (enabled) 1f else .4f)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focused.value = it.isFocused },
                enabled = enabled,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Default,
                ),
                singleLine = true,
                decorationBox = { inner ->
                    PinDigitRow(
                        value = value,
                        length = length,
                        enabled = enabled,
                        error = label != null,
                        focused = focused.value,
                    )
                },
            )

            // Position of the last long press, rounded to whole pixels and later used as the popup
            // offset.
            val coord = remember { mutableStateOf(IntOffset.Zero) }
            val showMenu = remember { mutableStateOf(false) }

            // -- Interaction layer above
            Spacer(
                Modifier
                    .matchParentSize()
                    .pointerInput("pinLongPress", enabled) {
                        // Keyed on enabled, so the gesture detector restarts when that flag
                        // changes. Long press checks enabled, but tap does not: a tap always
                        // closes the menu and requests focus.
                        detectTapGestures(
                            onLongPress = { position ->
                                if (enabled) {
                                    // Focus is dropped before the menu opens, so the field stops
                                    // receiving keyboard input while the paste popup is up.
                                    focusManager.clearFocus()
                                    coord.value = position.round()
                                    showMenu.value = true
                                }
                            },
                            onTap = {
                                showMenu.value = false
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            },
                        )
                    },
            )

            // Both a paste and a dismissal reset showMenu, which removes the popup on the next
            // composition.
            if (showMenu.value)
                showContextMenu(
                    onValueChange = {
                        onValueChange(it)
                        showMenu.value = false
                    },
                    onComplete = { showMenu.value = false },
                    offset = coord.value,
                )
        }

        if (label != null) {
            // Extra space separates the digit row from the error label.
            Spacer(Modifier.height(BokaTheme.spacing.small))
            Text(
                text = label,
                color = BokaTheme.colors.text.error,
                style = BokaTheme.typography.body.small,
            )
        }
    }

    // The Unit key means this runs once, when PinInput first enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Runs again on each text change, but only an exact match triggers. With length 6, "123456"
    // hides the keyboard, while a 7-character paste does not.
    LaunchedEffect(value.text) {
        if (value.text.length == length) {
            // Hide keyboard if code was provided.
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

}

@Composable
private fun PinDigitRow(
    value: TextFieldValue,
    length: Int,
    enabled: Boolean,
    error: Boolean,
    focused: Boolean,
) {
    val textStyle = error.pinTextStyle
    val text = value.text
    // True once every box holds a character; it moves the cursor to the end of the last box.
    val full = text.length >= length

    // The cursor alpha starts at 1, reaches 0 at 500 ms and climbs back toward the target 1 by
    // 1000 ms, then restarts. The result is a one-second blink.
    val transition = rememberInfiniteTransition(label = "PinInput cursor blink animation")
    val cursorAlpha = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1000
                1f at 0
                0f at 500
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "PinInput cursor alpha"
    )


    val shape = BokaTheme.shapes.small
    // Index of the box that gets the highlighted border and the cursor. With length 6, "12" gives
    // 2, the third box, and "123456" gives min(6, 5) = 5, the last box.
    val index = remember(text) { min(text.length, length - 1) }

    // The minimum intrinsic height gives each box a fixed height, so the cursor's
    // fillMaxHeight(0.7f) is measured against it.
    Row(
        Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.small),
    )
    {
        // Exactly length boxes are drawn, so any characters beyond length are not shown.
        repeat (length) { i ->

            val c = if (i in text.indices) text[i] else null

            // Equal weights split the row width evenly among the boxes.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(BokaTheme.colors.background.surface, shape = shape,)
                    .border(2.dp, if (enabled && i == index ) BokaTheme.colors.border.primary else BokaTheme.colors.border.regular, shape = shape,)
                    .padding(
                        vertical = BokaTheme.spacing.small,
                    ),
                content = {
                    when (c) {
                        // An empty Text in the same style still measures one line, so empty boxes
                        // keep the height of filled ones.
                        null -> Text("", Modifier.align(Alignment.Center), style = textStyle)
                        else -> Text(c.toString(),
                            Modifier.align(Alignment.Center),
                            color = if (error) BokaTheme.colors.text.error else textStyle.color,
                            style = textStyle,)
                    }
                    if (enabled && i == index) {
                        // Cursor sits after the last digit once all digits are entered
                        Spacer(
                            Modifier.alpha(if (focused) cursorAlpha.value else .4f)
                                .width(2.dp)
                                .fillMaxHeight(0.7f)
                                .background(textStyle.color, shape = RectangleShape,)
                                .align(if (full) Alignment.CenterEnd else Alignment.Center)
                        )
                    }
                })
        }
    }
}

/**
 * Shared by both the normal and the error digit styles.
 */
private val pinTextSize = 48.sp

/**
 * The Boolean receiver is the error flag. True gives the error text colour, and false gives the
 * on-surface colour; both use the same size and centred alignment.
 */
private val Boolean.pinTextStyle: TextStyle
    @Composable get() = TextStyle(
        color = if (this) BokaTheme.colors.text.error else BokaTheme.colors.text.onSurface,
        fontSize = pinTextSize,
        textAlign = TextAlign.Center,
    )
