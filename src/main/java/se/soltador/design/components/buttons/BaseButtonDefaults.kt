/*
 * Supplies the size presets for buttons. Each getter reads the current theme's spacing or
 * typography, so it must be called from composition and builds a new value on every read.
 */
package se.soltador.design.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import se.soltador.design.theme.BDTheme

object BaseButtonDefaults {

  val largePadding
    @Composable get() = PaddingValues(
      horizontal = BDTheme.spacing.large,
      vertical = BDTheme.spacing.medium,
    )

  val mediumPadding
    @Composable get() = PaddingValues(
      horizontal = BDTheme.spacing.medium,
      vertical = BDTheme.spacing.small,
    )

  val smallPadding
    @Composable get() = PaddingValues(
      horizontal = BDTheme.spacing.small,
      vertical = BDTheme.spacing.extraSmall,
    )

  val largeTextStyle
    @Composable get() = BDTheme.typography.labelLargeBold

  val mediumTextStyle
    @Composable get() = BDTheme.typography.labelMediumBold

  /**
   * Unlike the bold large and medium presets, the small preset uses regular weight.
   */
  val smallTextStyle
    @Composable get() = BDTheme.typography.labelSmallRegular
}
