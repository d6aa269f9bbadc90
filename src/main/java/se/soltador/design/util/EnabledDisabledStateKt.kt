/*
 * Fades a modifier to 40% opacity when disabled and leaves it fully opaque otherwise.
 */
@file:JvmName("EnabledDisabledStateKt")

package se.soltador.design.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

internal fun Modifier.withEnabledAlpha(enabled: Boolean): Modifier {
    return this.alpha(if (enabled) 1.0f else 0.40f)
}
