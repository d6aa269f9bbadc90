/*
 * Lays out a card header row with a leading icon box, a text column that takes the remaining
 * width, and an optional trailing icon box. The title slot gets the theme's primary colour and
 * regular body style through composition locals. The subtitle is a single caption line. The
 * trailing icon appears only when a subtitle is also present.
 */
package se.soltador.design.mp.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

val HeaderHeight: Dp = 48.dp

@Composable
fun MPCardHeader(
	leadingIcon: @Composable BoxScope.() -> Unit,
	title: @Composable () -> Unit,
	subtitle: String?,
	modifier: Modifier = Modifier,
	trailingIcon: (@Composable BoxScope.() -> Unit)? = null
) {
	// Both icon boxes share this fixed 48 dp height and set no width, so each box is as wide as
	// its content.
	val headerModifier = Modifier.height(HeaderHeight)

	// Icon content is clipped to the theme's medium shape.
	val iconModifier = headerModifier.clip(BokaTheme.shapes.medium)

	Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium), verticalAlignment = Alignment.CenterVertically) {

		Box(iconModifier, Alignment.Center, content = leadingIcon)

		// Weight 1f gives this column the width left over after the icon boxes, which pushes any
		// trailing icon to the row's end.
		Column(
			verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small, Alignment.CenterVertically),
			horizontalAlignment = Alignment.Start,
			modifier = Modifier
				.fillMaxWidth()
				.weight(1f)
		) {
			// Using locals instead of a fixed Text lets any title composable inherit these
			// defaults.
			CompositionLocalProvider(
				LocalContentColor provides BokaTheme.colors.content.primary,
				LocalTextStyle provides BokaTheme.typography.body.regular
			) {
				title()
			}
			if (subtitle != null) {
				Text(
					text = subtitle,
					color = BokaTheme.colors.content.secondary,
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
					style = BokaTheme.typography.body.caption
				)
			}
		}

		// A trailing icon passed with a null subtitle is never drawn.
		if (subtitle != null && trailingIcon != null) {
			Box(iconModifier, Alignment.Center, content = trailingIcon)
		}
	}
}
