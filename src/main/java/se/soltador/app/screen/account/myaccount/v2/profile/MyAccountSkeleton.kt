/*
 * Draws a grey placeholder layout for the profile screen. SkeletonScreen stacks a full-width
 * header block, then three groups, each introduced by a title line of a different width. The first
 * group has four plain rows; the other two have two rows each with a trailing icon. Every row
 * comes from SkeletonItem, a fixed-height row with a leading icon and a line whose width is given
 * per row.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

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
import se.soltador.design.components.skeleton.BokaSkeletonBox
import se.soltador.design.components.skeleton.BokaSkeletonIcon
import se.soltador.design.components.skeleton.BokaSkeletonLine
import se.soltador.design.theme.BokaTheme

/**
 * Passed as the first argument to every BokaSkeletonLine in this file.
 */
val defaultSkeletonSize = 24.dp

@Composable
fun SkeletonItem(
    modifier: Modifier = Modifier,
    size: Dp,
    showSecondary: Boolean = false
) {
    // The 48.dp height keeps every placeholder row the same height whatever line width it gets.
    Row(
        modifier = modifier.height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)
    ) {
        BokaSkeletonIcon()
        // weight(1f) gives this box all the width left over by the icons, which pushes the
        // optional trailing icon to the row's end. The line sits at the start of the box.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            BokaSkeletonLine(
                defaultSkeletonSize,
                size,
                color = BokaTheme.colors.surface.secondary
            )
        }

        if (showSecondary) {
            BokaSkeletonIcon()
        }
    }
}

@Composable
fun SkeletonScreen() {
    // The horizontal padding applies to every child, including the full-width header block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = BokaTheme.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Full-width 120.dp block at the top of the screen.
        BokaSkeletonBox(
            BokaTheme.colors.surface.secondary,
            Modifier
                .fillMaxWidth()
                .height(120.dp),
            null
        )
        // Group title lines get xxxLarge top padding to separate the groups. The bottom padding is
        // medium here and small for the two later titles.
        BokaSkeletonLine(
            defaultSkeletonSize,
            140.dp,
            modifier = Modifier
                .padding(top = BokaTheme.spacing.xxxLarge, bottom = BokaTheme.spacing.medium)
        )
        SkeletonItem(size = 140.dp)
        SkeletonItem(size = 160.dp)
        SkeletonItem(size = 140.dp)
        SkeletonItem(size = 160.dp)
        BokaSkeletonLine(
            defaultSkeletonSize,
            120.dp,
            modifier = Modifier
                .padding(top = BokaTheme.spacing.xxxLarge, bottom = BokaTheme.spacing.small)
        )
        // Rows with showSecondary add a trailing icon after the weighted line.
        SkeletonItem(showSecondary = true, size = 160.dp)
        SkeletonItem(showSecondary = true, size = 180.dp)
        BokaSkeletonLine(
            defaultSkeletonSize,
            80.dp,
            modifier = Modifier
                .padding(top = BokaTheme.spacing.xxxLarge, bottom = BokaTheme.spacing.small)
        )
        SkeletonItem(showSecondary = true, size = 120.dp)
        SkeletonItem(showSecondary = true, size = 120.dp)
    }
}
