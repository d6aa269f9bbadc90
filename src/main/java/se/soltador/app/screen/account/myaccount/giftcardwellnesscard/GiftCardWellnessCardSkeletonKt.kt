/*
 * Draws a loading placeholder of three skeleton cards stacked in a padded column, each holding
 * three small lines and two subheading bars.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.SkeletonCard
import se.soltador.design.components.SkeletonSmall
import se.soltador.design.components.SkeletonSubHead
import se.soltador.design.theme.BokaTheme

@Composable
fun Skeleton() {
  // The column's side padding and the gap between cards both use the theme's standard spacing, so
  // the placeholder follows theme changes.
  Column(
    modifier = Modifier.padding(horizontal=BokaTheme.spacing.standard),
    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.standard),
    horizontalAlignment = Alignment.Start
  ) {
    // The count of three is fixed here and is not tied to how many cards later load.
    repeat(3) {
      SkeletonCard(
        paddingValues = PaddingValues(BokaTheme.spacing.standard),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.standard)
      ) {
        // Each card shows its small lines first and then its subheading bars, all spaced by the
        // standard theme spacing.
        SkeletonSmall()
        SkeletonSmall()
        SkeletonSmall()
        SkeletonSubHead()
        SkeletonSubHead()
      }
    }
  }
}
