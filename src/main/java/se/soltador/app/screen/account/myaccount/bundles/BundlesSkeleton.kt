/*
 * Draws a loading placeholder for the bundles list: a padded column of three skeleton cards, each
 * holding three skeleton lines.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.SkeletonCard
import se.soltador.design.components.skeleton.SkeletonLine
import se.soltador.design.theme.BokaTheme

@Composable
internal fun BundlesSkeleton() {
  // Horizontal padding uses medium spacing and vertical padding uses large; cards sit medium
  // spacing apart.
  Column(
    modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.large),
    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
  ) {
    repeat(3) {
      SkeletonCard(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
      ) {
        // Each card's lines use the same medium spacing, so nine lines appear in total.
        repeat(3) {
          SkeletonLine()
        }
      }
    }
  }
}
