/*
 * Adds a disabled clickable with no indication or interaction source and an empty handler.
 */
package se.soltador.design.util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.blockClickThrough(): Modifier {
    return this.clickable(
        indication = null,
        interactionSource = null,
        onClick = {},
        enabled = false
    )
}
