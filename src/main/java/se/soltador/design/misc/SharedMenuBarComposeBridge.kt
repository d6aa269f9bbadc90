/*
 * A single bridge holds one state, starting hidden with bottom padding BAR_HEIGHT, and composables
 * reading it recompose whenever a new value is assigned.
 */
package se.soltador.design.misc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import se.soltador.design.components.menu.BAR_HEIGHT

object SharedMenuBarComposeBridge : MenuBarComposeBridge {
    override val state: MutableState<MenuBarComposeState> =
        mutableStateOf(
            MenuBarComposeState(bottomPadding = BAR_HEIGHT, visible = false),
        )
}
