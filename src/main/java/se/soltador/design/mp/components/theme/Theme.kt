/*
 * Wires the BD design tokens into Compose. It declares one CompositionLocal per token class, each
 * defaulting to a fresh instance. ProvideTheme installs them, then hands content to ThemeBridge
 * with a ripple configuration layered on top.
 */
package se.soltador.design.mp.components.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.text.style.LineHeightStyle
import se.soltador.design.misc.MenuBarComposeState
import se.soltador.design.misc.SharedMenuBarComposeBridge

/**
 * Centres glyphs within the extra line height and trims nothing, so the first and last lines keep
 * their full spacing; every BDTypography style uses it.
 */
val defaultLineHeightStyle = LineHeightStyle(
  alignment = LineHeightStyle.Alignment.Center,
  trim = LineHeightStyle.Trim.None
)

/**
 * These are static locals with default instances, so BDTheme reads also work outside ProvideTheme.
 */
internal val LocalTypography = staticCompositionLocalOf { BDTypography() }
internal val LocalColors = staticCompositionLocalOf { BDColors() }
internal val LocalSpacing = staticCompositionLocalOf { BDSpacing() }
internal val LocalElevation = staticCompositionLocalOf { BDElevation() }
internal val LocalShapes = staticCompositionLocalOf { BDShapes() }
internal val LocalSize = staticCompositionLocalOf { BDSize() }
internal val LocalBackgrounds = staticCompositionLocalOf { BDBackgrounds() }
/**
 * ProvideTheme never sets this, so it holds the shared menu bar state unless ThemeBridge provides
 * another.
 */
internal val LocalMenuBar = staticCompositionLocalOf<MenuBarComposeState> { SharedMenuBarComposeBridge.state.value }

/**
 * Installs fresh objects for all seven token locals, then ThemeBridge, then the ripple
 * configuration, so content sees all of them. highContrast defaults to true on API 33 and later.
 */
@Composable
fun ProvideTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  highContrast: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(
    LocalTypography provides BDTypography(),
    LocalColors provides BDColors(),
    LocalSpacing provides BDSpacing(),
    LocalElevation provides BDElevation(),
    LocalShapes provides BDShapes(),
    LocalSize provides BDSize(),
    LocalBackgrounds provides BDBackgrounds(),
  ) {
    // ThemeBridge sits inside the BD locals, so ProvideBokaTheme and content can read them.
    // darkTheme is only passed through here.
    ThemeBridge(darkTheme) {
      // highContrast picks the default ripple alpha, otherwise half of it.
      CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
          rippleColor,
          if (highContrast) BDRippleTheme.defaultRippleAlpha else BDRippleTheme.halfRippleAlpha
        ),
        content = content
      )
    }
  }
}
