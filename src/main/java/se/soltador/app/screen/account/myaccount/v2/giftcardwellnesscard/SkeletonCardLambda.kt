/*
 * Draws one loading placeholder made of a square box beside three stacked lines, followed by a
 * divider. It is ColumnScope content, so the divider stacks below the row instead of beside it.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.skeleton.SkeletonDivider
import se.soltador.design.components.skeleton.SkeletonLine
import se.soltador.design.theme.BDTheme

internal val SkeletonCardLambda: @Composable ColumnScope.() -> Unit = {
	Row(
		horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxSmall),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The square sits left of the lines, and xxSmall spacing separates the two.
		SkeletonBox(size = BDTheme.sizes.large)
		Column(
			verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xSmall),
			horizontalAlignment = Alignment.Start
		) {
			// The first line fills the whole column width and is taller, at medium size, than the
			// two lines below it.
			SkeletonLine(modifier = Modifier.fillMaxWidth(1.0f), height = BDTheme.sizes.medium)
			// The next lines use the lighter skeleton colour at small height. Their widths are 60%
			// and then 50% of the column, so the block tapers.
			SkeletonLine(
				modifier = Modifier.fillMaxWidth(0.6f),
				color = BDTheme.colors.skeletonLight,
				height = BDTheme.sizes.small
			)
			SkeletonLine(
				modifier = Modifier.fillMaxWidth(0.5f),
				color = BDTheme.colors.skeletonLight,
				height = BDTheme.sizes.small
			)
		}
	}
	SkeletonDivider()
}
