/*
 * Wraps a drawable in an IconButton whose click handler locks itself after each accepted click. A
 * remembered boolean state gates clicks, and a coroutine from the composition's scope clears the
 * lock after the delay. Colors come from the caller's container color and the ambient content
 * color.
 */
package se.soltador.design.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Icon button that ignores further clicks until [delayMillis] have passed after a click.
 */
@Composable
fun Icon(
    @DrawableRes
    iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = Color.Unspecified,
    containerColor: Color = Color.Unspecified,
    delayMillis: Long = 600L
) {
    // Tied to this composition, so a pending unlock is cancelled if the icon leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on enabled, so toggling enabled starts a fresh gate initialized to the new value.
    val clickable = remember(enabled) {
        mutableStateOf(enabled)
    }
    val contentColor = LocalContentColor.current
    // With delayMillis 600, a click at 0 ms runs onClick, one at 300 ms is ignored, and one at 650
    // ms runs again.
    val delayedClick: () -> Unit = remember(clickable, onClick, coroutineScope, delayMillis) {
        {
            if (clickable.value) {
                // The lock is set before onClick so that a second click arriving during the
                // callback is already ignored.
                clickable.value = false
                onClick()
                coroutineScope.launch {
                    delay(delayMillis)
                    clickable.value = true
                }
            }
        }
    }

    // The disabled content is the ambient color at 38% alpha, while the container keeps the same
    // color in both states.
    IconButton(
        onClick = delayedClick,
        modifier = modifier,
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor,
            disabledContentColor = contentColor.copy(alpha = 0.38f)),
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            tint = tint
        )
    }
}
