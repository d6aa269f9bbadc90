/*
 * Draws a pulsing placeholder laid out like the checkout screen while it loads. It shows an app
 * bar, then two identical blocks. Each block is a row of a primary and a secondary skeleton,
 * followed by a single primary skeleton.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.skeleton.DefaultAppBar
import se.soltador.design.mp.components.skeleton.PulsatingSkeleton
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun CheckoutSkeleton() {
	// The large horizontal padding on the column applies to every child below. All of them line up
	// at the start edge.
	Column(
		modifier = Modifier.padding(horizontal = BDTheme.spacing.large),
		verticalArrangement = Arrangement.d,
		horizontalAlignment = Alignment.Start
	) {
		DefaultAppBar(
			modifier = Modifier
				.padding(top = BDTheme.spacing.small)
		)

		// The extra-extra-large top gap separates each block from whatever sits above it.
		Row(
			modifier = Modifier.padding(top = BDTheme.spacing.extraExtraLarge),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.k,
		) {
			PulsatingSkeleton(
				modifier = Modifier.r(125.dp),
				backgroundColor = BDTheme.colors.skeletonPrimary,
				rounding = BDTheme.size.small
			)
			// A weighted spacer takes all the leftover row width. This pushes the second skeleton
			// to the end edge.
			Spacer(Modifier.weight(1f))
			// It gets a bare Modifier, so its size is left to PulsatingSkeleton.
			PulsatingSkeleton(
				modifier = Modifier,
				backgroundColor = BDTheme.colors.skeletonSecondary,
				rounding = BDTheme.size.small,
				radiusPercentage = 100f
			)
		}

		// The extra-small top gap keeps this line close to the row above, so the two read as one
		// group.
		PulsatingSkeleton(
			modifier = Modifier.padding(top = BDTheme.spacing.extraSmall),
			backgroundColor = BDTheme.colors.skeletonPrimary,
			rounding = BDTheme.size.small,
			radiusPercentage = 100f
		)

		// This block copies the first one. Edits to either block are not shared, so both must be
		// changed together.
		Row(
			modifier = Modifier.padding(top = BDTheme.spacing.extraExtraLarge),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.k,
		) {
			PulsatingSkeleton(
				modifier = Modifier.r(125.dp),
				backgroundColor = BDTheme.colors.skeletonPrimary,
				rounding = BDTheme.size.small
			)
			Spacer(Modifier.weight(1f))
			PulsatingSkeleton(
				modifier = Modifier,
				backgroundColor = BDTheme.colors.skeletonSecondary,
				rounding = BDTheme.size.small,
				radiusPercentage = 100f
			)
		}

		PulsatingSkeleton(
			modifier = Modifier.padding(top = BDTheme.spacing.extraSmall),
			backgroundColor = BDTheme.colors.skeletonPrimary,
			rounding = BDTheme.size.small,
			radiusPercentage = 100f
		)
	}
}
