/*
 * Two composables that render a gift card entry. GiftCard lays out one list row: an image, a stack
 * of text lines and an optional chip. GiftCardWithButtons wraps that row in a shadowed card and
 * adds whichever of these apply: a buy-again or book-time button, a checked banner, and a remove
 * icon drawn over the top corner. The wrapper renames its arguments when passing them on, so its
 * subtitle1 becomes the row's subtitle2 and its subtitle2 becomes the price.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.matchParentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.BDChip
import se.soltador.design.components.BDListItem
import se.soltador.design.components.buttons.BDOutlinedButton
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * The text column stacks title, the optional subtitle1, code, subtitle2 and price in that order.
 * Only subtitle1 is limited to one line and ellipsized.
 */
@Composable
fun GiftCard(
	@DrawableRes drawableRes: Int,
	title: String,
	code: String,
	subtitle1: String?,
	subtitle2: String,
	subtitle2Color: Color,
	price: String,
	priceColor: Color,
	showBadge: Boolean,
	modifier: Modifier = Modifier,
) {
	BDListItem(
		modifier = modifier,
		gridAlignment = Alignment.CenterVertically,
		position = Alignment.CenterVertically,
		contentPadding = PaddingValues(0.dp),
		leading = {
			Image(
				painter = painterResource(drawableRes),
				contentDescription = null,
			)
		},
		trailing = if (showBadge) {
			{
				// The chip is only built when showBadge is true. Its onClick is null, so no click
				// handler is attached.
				BDChip(
					text = "Gift Card",
					onClick = null,
				)
			}
		} else {
			null
		},
		content = {
			Column(verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall)) {
				Text(
					text = title,
					style = BDTheme.typography.heading,
				)
				// When subtitle1 is null no Text is emitted at all. spacedBy then spaces only the
				// lines that remain, so no empty gap appears.
				subtitle1?.let {
					Text(
						text = it,
						style = BDTheme.typography.body,
						maxLines = 1,
						overflow = TextOverflow.Ellipsis,
					)
				}
				Text(
					text = code,
					color = BDTheme.colors.textSecondary,
					style = BDTheme.typography.bodySmall,
				)
				Text(
					text = subtitle2,
					color = subtitle2Color,
					style = BDTheme.typography.bodySmall,
				)
				Text(
					text = price,
					color = priceColor,
					style = BDTheme.typography.bodySmall,
				)
			}
		},
	)
}

/**
 * subtitleLine feeds the row's optional subtitle1 line, subtitle1 feeds its coloured subtitle2,
 * and subtitle2 feeds its price line.
 */
@Composable
fun GiftCardWithButtons(
	title: String,
	code: String,
	subtitle1: String,
	subtitle2: String,
	@DrawableRes drawableRes: Int,
	modifier: Modifier = Modifier,
	checkedText: String? = null,
	subtitleLine: String? = null,
	subtitle2Color: Color = BDTheme.colors.textSecondary,
	priceColor: Color = BDTheme.colors.textSecondary,
	onClick: (() -> Unit)?,
	onBuyAgain: (() -> Unit)? = null,
	onBookTime: (() -> Unit)? = null,
	onRemove: (() -> Unit)? = null,
) {
	// The shadow uses the card shape, but the background is painted as a plain rectangle. The card
	// is clickable only when onClick is non-null and checkedText is null. remember keyed on
	// onClick keeps the same wrapper lambda across recompositions until onClick changes.
	val listItemModifier = Modifier
		.shadow(
			elevation = BDTheme.elevation.card,
			shape = BDTheme.shapes.card,
		)
		.background(
			BDTheme.colors.cardBackground,
			RectangleShape,
		)
		.debouncedClickable(
			remember(onClick) { { onClick?.invoke() } },
			onClick != null && checkedText == null,
		)

	Box(modifier = modifier) {
		Column(
			modifier = listItemModifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Bottom padding drops to zero when a checked banner follows. The banner then supplies
			// the spacing with its own top padding.
			Column(
				modifier = Modifier
					.padding(
						start = BDTheme.spacing.medium,
						top = BDTheme.spacing.large,
						end = BDTheme.spacing.medium,
						bottom = if (checkedText != null) 0.dp else BDTheme.spacing.large,
					),
			) {
				// The badge needs onClick set and onBuyAgain, onBookTime and checkedText all null.
				// For example, onClick set with no other callbacks shows the chip, while also
				// passing onBookTime hides it.
				GiftCard(
					drawableRes = drawableRes,
					title = title,
					code = code,
					subtitle1 = subtitleLine,
					subtitle2 = subtitle1,
					subtitle2Color = subtitle2Color,
					price = subtitle2,
					priceColor = priceColor,
					showBadge = onClick != null && onBuyAgain == null && checkedText == null && onBookTime == null,
				)
				onBuyAgain?.run {
					BDOutlinedButton(
						text = stringResource(id = R.string.generic_buy_again),
						onClick = this,
						modifier = Modifier
							.fillMaxWidth()
							.padding(top = BDTheme.spacing.mediumLarge),
					)
				}
				// Book-time is suppressed whenever buy-again is present, so at most one button is
				// shown.
				if (onBuyAgain == null) {
					onBookTime?.run {
						BDOutlinedButton(
							text = stringResource(id = R.string.checkout_book_time),
							onClick = this,
							modifier = Modifier
								.fillMaxWidth()
								.padding(top = BDTheme.spacing.mediumLarge),
							leading = iconSlot(R.drawable.ic_calendar_plus),
						)
					}
				}
			}
			// The highlighted banner spans the full card width beneath the padded content, with a
			// check icon before checkedText.
			if (checkedText != null) {
				Box(
					modifier = Modifier
						.padding(top = BDTheme.spacing.small)
						.fillMaxWidth()
						.background(BDTheme.colors.highlightBackground, RectangleShape)
						.padding(BDTheme.spacing.small),
				) {
					Row(
						horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
						verticalAlignment = Alignment.CenterVertically,
					) {
						Icon(painterResource(R.drawable.ic_check_circle), null)
						Text(
							text = checkedText,
							style = BDTheme.typography.bodySmall,
						)
					}
				}
			}
		}
		// The remove overlay is drawn after the column, so it sits on top. matchParentSize sizes
		// it to the Box that the column defines, and it places the icon at the top end. Inside
		// run, this is onRemove, which the icon receives as its always-enabled click handler.
		onRemove?.run {
			Box(
				modifier = Modifier
					.matchParentSize()
					.padding(BDTheme.spacing.small),
				contentAlignment = Alignment.TopEnd,
			) {
				Icon(
					painter = painterResource(id = R.drawable.ic_close),
					contentDescription = null,
					modifier = Modifier
						.clip(CircleShape)
						.debouncedClickable(this, true),
					tint = BDTheme.colors.iconTint,
				)
			}
		}
	}
}
