/*
 * Provides composable helpers that run a tween inside a LaunchedEffect and write each frame into
 * remembered state, so the returned value changes over time and triggers recomposition.
 * animatedCornerShape feeds animateDp into a rounded shape, while animateFloat always sweeps from
 * 0 to 1 over the extended duration.
 */
package se.soltador.design.util

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * No key is passed, so the radius animates from 0.dp to dp once, on entering composition.
 */
@Composable
internal fun animatedCornerShape(
    dp: Dp
) = RoundedCornerShape(
    size = animateDp(dp)
)

// Animates from initialValue to targetValue whenever key changes.
@Composable
internal fun animateDp (
    targetValue: Dp,
    key: Any? = Unit,
    duration: Long = Animation.fast.toLong(),
    delay: Long = 0,
    initialValue: Dp = 0.dp
): Dp {
    val animation = remember { mutableStateOf(initialValue) }
    // A new key cancels the running effect and restarts from initialValue, not from the current
    // value; a changed targetValue alone does not restart it.
    LaunchedEffect(key) {
        animate(
            initialValue.value,
            targetValue.value,
            animationSpec = tween(
                durationMillis = duration.toInt(),
                delayMillis = delay.toInt(),
            )
        ) { value, _ ->
            animation.value = value.dp
        }
    }
    return animation.value
}

@Composable
internal fun animateFloat(key: Int?): Float {

    val animationValue = remember { mutableStateOf(0f) }

    LaunchedEffect(key) {
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = Animation.extended,
                delayMillis = 0,
            )
        ) { value, _ ->
            animationValue.value = value
        }
    }
    return animationValue.value
}
