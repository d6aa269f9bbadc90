/*
 * Wraps clickable so that a click runs onClick and further clicks are ignored for 600 ms, until a
 * coroutine turns clicking back on.
 */
package se.soltador.design.util

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.debouncedClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    val clickDebounceMillis = 600L
    // Remembered flag shared by the click lambda and the re-enable coroutine.
    val isClickable = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val doOnClick = remember(onClick, coroutineScope, clickDebounceMillis) {
        {
            // Ignore clicks until the debounce delay has passed
            if (isClickable.value) {
                onClick()
                // Clicks that arrive before the delay ends are dropped, not queued: taps at 0 and
                // 300 ms run onClick once, and a tap at 650 ms runs it again.
                isClickable.value = false
                coroutineScope.launch {
                    delay(clickDebounceMillis)
                    isClickable.value = true
                }
            }
        }
    }

    clickable(enabled = enabled, onClick = doOnClick)
}
