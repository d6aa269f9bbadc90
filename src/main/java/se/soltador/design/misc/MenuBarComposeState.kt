/*
 * Immutable snapshot of menu bar visibility and bottom padding, replaced whole rather than
 * changed.
 */
package se.soltador.design.misc

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@Immutable
@Stable
data class MenuBarComposeState(val bottomPadding: Dp, val visible: Boolean)
