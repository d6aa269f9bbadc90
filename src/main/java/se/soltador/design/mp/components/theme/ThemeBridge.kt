/*
 * Copies the menu bar bridge's current state into LocalMenuBar, then renders content inside
 * ProvideBokaTheme with the given dark-mode flag. The default menu bar bridge is
 * SharedMenuBarComposeBridge.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import se.soltador.design.misc.MenuBarComposeBridge
import se.soltador.design.misc.SharedMenuBarComposeBridge
import se.soltador.design.theme.ProvideBokaTheme

@Composable fun ThemeBridge(
  darkTheme: Boolean = isSystemInDarkTheme(),
  menuBar: () -> MenuBarComposeBridge = remember { { SharedMenuBarComposeBridge } },
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(
    LocalMenuBar provides menuBar().state.value
  ) {
    ProvideBokaTheme(darkTheme, content)
  }
}
