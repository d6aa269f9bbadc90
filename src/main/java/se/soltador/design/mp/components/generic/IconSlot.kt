package se.soltador.design.mp.components.generic

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Wraps a drawable resource in a composable icon slot.
 */
@Deprecated(message = "")
@Composable
fun IconSlot(@DrawableRes resId: Int): @Composable () -> Unit {
    // The resource is resolved only when the returned lambda runs inside composition, not when
    // IconSlot is called.
    return { Icon(painterResource(id = resId), null) }
}
