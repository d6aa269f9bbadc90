/*
 * Throttles a click callback: taps within 500 ms of the last accepted one are dropped, and the
 * timestamp persists across recompositions and onClick changes.
 */
package se.soltador.design.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf

@Composable
fun rememberThrottledClick(onClick: () -> Unit): () -> Unit {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    return remember(onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // For example, after a tap accepted at 1000 ms, a tap at 1400 is dropped and one at
            // 1501 runs.
            if (currentTime - lastClickTime.longValue > 500) {
                lastClickTime.longValue = currentTime
                onClick.invoke()
            }
        }
    }
}
