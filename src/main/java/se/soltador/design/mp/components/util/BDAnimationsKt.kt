/*
 * Provides a composable that runs a 0-to-1 progress value over 850 ms, restarting whenever its key
 * changes.
 */
package se.soltador.design.mp.components.util

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember

@Composable
fun animateFloat(key: Int?): Float {
    // remember has no key, so the same state object survives key changes and only its value is
    // reset by the new animation run.
    val animatedFloat = remember {
        mutableFloatStateOf(0f)
    }
    // A new key cancels the running animation and starts over at 0. A null key is still a key, so
    // it runs once on first composition.
    LaunchedEffect(key) {
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 850,
                delayMillis = 0
            )
        ) { value, _ ->
            animatedFloat.floatValue = value
        }
    }
    // Reading floatValue here makes callers recompose on each animation frame. The first
    // composition returns 0, because the effect has not yet run.
    return animatedFloat.floatValue
}
