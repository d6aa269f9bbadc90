/*
 * Wraps a Material 3 IconButton around a drawable and throttles taps. A tap runs onClick only
 * while the remembered lock state is true. It then closes the lock and starts a coroutine that
 * reopens it after delayMillis. The enabled parameter still controls how the button looks.
 */
package se.soltador.design.mp.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Icon(
    @DrawableRes iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    delayMillis: Long = 600L,
    stateKey: Any? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Click lock; re-created when the key or enabled changes
    var enabledState = remember(key1 = stateKey, key2 = enabled) {
        // The lock starts open only when enabled is true. A new stateKey or enabled value replaces
        // it, which drops any lock still pending.
        mutableStateOf(enabled)
    }
    // This scope belongs to the composable, so leaving composition cancels a pending unlock.
    val scope = rememberCoroutineScope()

    IconButton(
        onClick = {
            if (enabledState.value) {
                // Locking before onClick means that with the default 600 ms, taps at 0 and 300 ms
                // run onClick once.
                enabledState.value = false
                onClick()
                // Unlocks clicks again once the delay has passed
                scope.launch {
                    delay(delayMillis)
                    enabledState.value = true
                }
            }
        },
        enabled = enabled,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = backgroundColor,
            disabledContainerColor = backgroundColor
        ),
        interactionSource = interactionSource
    ) {
        // The name is fully qualified because this file's own Icon function would shadow it.
        androidx.compose.material3.Icon(
            painter = painterResource(iconRes),
            tint = tint,
            contentDescription = contentDescription
        )
    }
}
