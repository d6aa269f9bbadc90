/*
 * Draws a loading placeholder for the account screen. It shows a full-width block, then three
 * groups, each made of a short header bar followed by rows. MyAccountSkeletonRow gives every row
 * the same shape: an icon, a bar centered in the remaining width, and an optional trailing icon.
 * IconSize sets the height of every bar, so all bars and headers share one line height.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.skeleton.SkeletonIcon
import se.soltador.design.theme.BokaTheme

/**
 * This is internal and top-level, so other files in the module can read it. Here it is the height
 * of every bar.
 */
internal val IconSize = 24.dp

@Composable
internal fun MyAccountSkeleton() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = BokaTheme.spacing.m)
    ) {
        // The top block is full width and 120 dp tall. Later spacing is measured from its bottom
        // edge.
        Skeleton(
            modifier = Modifier.fillMaxWidth().height(120.0.dp),
            color = BokaTheme.colors.background.skeleton
        )

        // A group header is a short bar. The xxl top padding separates each group from what comes
        // before it.
        SkeletonBox(
            width = 140.dp,
            height = IconSize,
            modifier = Modifier.padding(bottom = BokaTheme.spacing.s, top = BokaTheme.spacing.xxl)
        )

        // The first group has four plain rows with bar widths alternating 140, 160, 140 and 160
        // dp, and none has a trailing icon.
        MyAccountSkeletonRow(boxWidth = 140.dp)
        MyAccountSkeletonRow(boxWidth = 160.dp)
        MyAccountSkeletonRow(boxWidth = 140.dp)
        MyAccountSkeletonRow(boxWidth = 160.dp)

        SkeletonBox(
            width = 120.dp,
            height = IconSize,
            modifier = Modifier.padding(bottom = BokaTheme.spacing.xs, top = BokaTheme.spacing.xxl)
        )

        // Rows in the later groups pass showSecondLine = true, which adds a trailing icon. Passing
        // Modifier explicitly is the same as the default.
        MyAccountSkeletonRow(boxWidth = 160.dp, modifier = Modifier, showSecondLine = true)
        MyAccountSkeletonRow(boxWidth = 180.dp, modifier = Modifier, showSecondLine = true)

        SkeletonBox(
            width = 80.dp,
            height = IconSize,
            modifier = Modifier.padding(bottom = BokaTheme.spacing.xs, top = BokaTheme.spacing.xxl)
        )

        MyAccountSkeletonRow(boxWidth = 120.dp, modifier = Modifier, showSecondLine = true)

        MyAccountSkeletonRow(boxWidth = 120.dp, modifier = Modifier, showSecondLine = true)
    }
}

@Composable
fun MyAccountSkeletonRow(modifier: Modifier = Modifier, boxWidth: Dp, showSecondLine: Boolean = false) {
    // Each row is fixed at 48 dp, and its 24 dp bar is centered vertically within it.
    Row(
        modifier = modifier.height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m)
    ) {
        SkeletonIcon()

        // weight(1f) gives this box all the width left after the icons and the spacing, and the
        // bar of boxWidth is centered inside it.
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            SkeletonBox(
                width = boxWidth,
                height = IconSize,
                color = BokaTheme.colors.background.skeleton
            )
        }

        // spacedBy puts gaps only between children, so with the flag off the row has two children
        // and only one m gap.
        if (showSecondLine) {
            SkeletonIcon()
        }
    }
}
