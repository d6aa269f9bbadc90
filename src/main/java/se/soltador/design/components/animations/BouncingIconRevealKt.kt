/*
 * Keeps a remembered boolean trigger and, from a launched effect keyed on Unit, toggles it one
 * second after entering composition; the composable draws no layout of its own.
 */
@file:JvmName("BouncingIconRevealKt")

package se.soltador.design.components.animations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
private fun BouncingIconReveal() {
    val animationTrigger = remember { mutableStateOf(false) }

    // Flips the trigger once, a second after entering the composition.
    LaunchedEffect(Unit) {
        delay(1000L)
        animationTrigger.value = !animationTrigger.value
    }
}
