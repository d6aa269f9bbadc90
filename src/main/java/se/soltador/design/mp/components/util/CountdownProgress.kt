package se.soltador.design.mp.components.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * Progress from 0 to 1 over one second, restarted each time value changes (one countdown tick).
 */
@Composable
fun animateCountdownProgress(value: Int): Float {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(value) {
        progress.snapTo(0f)
        progress.animateTo(1f, tween(durationMillis = 1000, easing = LinearEasing))
    }
    return progress.value
}
