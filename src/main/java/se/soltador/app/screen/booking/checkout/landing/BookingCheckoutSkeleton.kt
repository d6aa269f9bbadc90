/*
 * Draws a loading placeholder that mirrors the checkout landing layout: a merchant box, dividers,
 * one summary item and a block of rows, all drawn as SkeletonBox shapes. BookingCheckoutSkeleton
 * composes the whole screen and delegates the item to SummaryItemSkeleton, which reuses the real
 * CheckoutSummaryItemRow, and the bottom block to SkeletonRows. Each piece builds on one
 * horizontally padded base modifier so their edges line up.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRow
import se.soltador.app.screen.booking.checkout.landing.components.MerchantInfoBoxSkeleton
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

// Only the modifier is read; the skeleton always shows one item and one row.
@Composable
fun BookingCheckoutSkeleton(
  modifier: Modifier = Modifier,
  showItems: Boolean = true,
  amountOfItems: Int = 1,
) {
  // Each .padding call below returns a new chain on top of this one, so
  // itemPadding.padding(vertical = small) keeps the large horizontal inset and adds small top and
  // bottom insets without changing itemPadding itself.
  val itemPadding = Modifier
    .padding(horizontal = BokaTheme.spacing.large)

  // skeleton() is chained onto the caller's modifier once, at the column level, not on each child.
  Column(
    modifier = modifier.skeleton(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    MerchantInfoBoxSkeleton(
      itemPadding.padding(vertical = BokaTheme.spacing.small),
    )
    BDHorizontalDivider(itemPadding.padding(bottom = BokaTheme.spacing.xs3))

    for (checkoutItem in 0 until 1) {
      // Dividers go only between items, never before the first, so n items would get n - 1
      // dividers.
      if (checkoutItem > 0) {
        BDHorizontalDivider(modifier = itemPadding)
      }
      SummaryItemSkeleton(itemPadding)
    }
    BDHorizontalDivider(
      modifier = itemPadding.padding(bottom = BokaTheme.spacing.xs3),
    )
    SkeletonRows(
      amountOfRows = 1,
      modifier = itemPadding.padding(top = BokaTheme.spacing.medium),
    )
  }
}

/**
 * Draws a fixed header of two boxes, 64 and 72 dp wide, followed by amountOfRows rows of a 132 dp
 * box and a 104 dp box. The header is still drawn when amountOfRows is zero or negative, because
 * the loop range is then empty.
 */
@Composable
fun SkeletonRows(amountOfRows: Int, modifier: Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      SkeletonBox(height = 20.dp, width = 64.dp, color = BokaTheme.colors.surface.surfaceL4)
      SkeletonBox(height = 20.dp, width = 72.dp, color = BokaTheme.colors.surface.surfaceL4)
    }
    // Rows sit extraSmall apart, and the list starts a small gap below the header.
    Column(
      modifier = Modifier.padding(top = BokaTheme.spacing.small),
      verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      for (i in 0 until amountOfRows) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          SkeletonBox(height = 16.dp, width = 132.dp, color = BokaTheme.colors.surface.surfaceL4)
          SkeletonBox(height = 26.dp, width = 104.dp, color = BokaTheme.colors.surface.surfaceL4)
        }
      }
    }
  }
}

/**
 * Fills the label, value and second-label slots of the real summary row, so the placeholder matches its
 * layout.
 */
@Composable
fun SummaryItemSkeleton(modifier: Modifier) {
  // In the label slot, SpaceBetween pushes the 120 dp and 40 dp boxes to opposite edges.
  CheckoutSummaryItemRow(
    label = {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        SkeletonBox(height = 16.dp, width = 120.dp, color = BokaTheme.colors.surface.surfaceL4)
        SkeletonBox(height = 16.dp, width = 40.dp, color = BokaTheme.colors.surface.surfaceL4)
      }
    },
    secondLabel = {
      SkeletonBox(height = 24.dp, width = 240.dp, color = BokaTheme.colors.surface.surfaceL4)
    },
    modifier = modifier,
    value = {
      SkeletonBox(height = 20.dp, width = 160.dp, color = BokaTheme.colors.surface.surfaceL4)
    },
    secondValue = null,
  )
}
