/*
 * Gives Compose code one observable, replaceable menu bar state to share.
 */
package se.soltador.design.misc

import androidx.compose.runtime.MutableState

interface MenuBarComposeBridge {
    val state: MutableState<MenuBarComposeState>
}
