/*
 * Draws a booking summary card in Jetpack Compose, along with a shimmer-style skeleton that stands
 * in for it while data loads. The card is a clickable surface column built from three parts: a
 * place header with an optional avatar, a status label and text lines, then an optional
 * star-rating section, then an optional column of actions. BookingPlaceDetailsHeader is public and
 * takes its own padding and optional click. The card passes zero padding to it because the card's
 * column already pads its content. The status label's text, background and text colour all come
 * from one BookingCardLabelType value.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.common.ui.composeui.StarRating
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.BookingActionColumn
import se.soltador.app.screen.booking.v2.BookingActionType
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.components.generic.Label
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.components.skeleton.SkeletonContainer
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * Fixed dp sizes that only the skeleton uses; the real card spaces its content with
 * BDTheme.spacing instead.
 */
private val SpacingLarge = 24.dp
private val SpacingSmall = 12.dp

@Composable
fun BookingCard(
    title: String,
    placeName: String?,
    startDate: String,
    subtitle: String?,
    detail: String?,
    labelType: BookingCardLabelType,
    score: ReviewScore?,
    actions: List<BookingActionType>,
    onRatingChange: ((Int) -> Unit)?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The shadow comes before the background so it is drawn beneath
    // the surface. debouncedClickable comes before padding, so the padded margin is part of the
    // click area too.
    Column(
        modifier = modifier
            .shadow(
                elevation = BDTheme.elevation.small,
                shape = BDTheme.shapes.medium,
            )
            .background(
                color = BDTheme.colors.surface,
                shape = RectangleShape,
            )
            .debouncedClickable(onClick = onClick)
            .padding(
                start = BDTheme.spacing.medium,
                top = BDTheme.spacing.large,
                end = BDTheme.spacing.medium,
                bottom = BDTheme.spacing.medium,
            ),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        // Zero padding is passed here because the enclosing Column's padding already insets the
        // header.
        BookingPlaceDetailsHeader(
            imageUrl = placeName,
            title = title,
            subtitle = startDate,
            date = subtitle,
            detail = detail,
            labelType = labelType,
            paddingValues = PaddingValues(0.dp),
        )
        // The rating section is only shown when there is a score or a way to rate
        if (score != null || onRatingChange != null) {
            // hasActions tells the rating section whether to draw a closing divider, which
            // separates the stars from the action column below.
            BookingCardRating(
                score = score,
                hasActions = actions.isNotEmpty(),
                onRatingChange = onRatingChange,
            )
        }
        // An empty list adds no action column, and, through hasActions above, no divider under the
        // rating either.
        if (actions.isNotEmpty()) {
            BookingActionColumn(actions = actions)
        }
    }
}

/**
 * Follows the card's layout with placeholder blocks. The first row is a 64dp avatar next to three
 * text bars. After a divider comes a row of three small squares where the stars would be, and
 * after another divider a single bar for an action.
 */
@Composable
fun BookingCardSkeleton(
    modifier: Modifier = Modifier,
) {
    SkeletonContainer(
        modifier = modifier,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(SpacingLarge),
                modifier = Modifier
                    .padding(
                        horizontal = SpacingLarge,
                        vertical = SpacingSmall,
                    ),
            ) {
                // Square placeholder matching the avatar slot beside the text.
                Skeleton(
                    modifier = Modifier
                        .clip(BDTheme.shapes.small)
                        .size(64.dp),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(SpacingSmall),
                    modifier = Modifier
                        .weight(1f),
                ) {
                    // Each bar's height takes the raw number of a typography line height and reads
                    // it as dp. For example, a line height of 20.sp gives a 20.dp bar, so each bar
                    // roughly matches one line of its text style.
                    Skeleton(
                        modifier = Modifier
                            .clip(BDTheme.shapes.small)
                            .width(100.dp)
                            .height(BDTheme.typography.heading.lineHeight.value.dp),
                    )
                    Skeleton(
                        modifier = Modifier
                            .clip(BDTheme.shapes.small)
                            .width(150.dp)
                            .height(BDTheme.typography.title.lineHeight.value.dp),
                    )
                    Skeleton(
                        modifier = Modifier
                            .clip(BDTheme.shapes.small)
                            .width(100.dp)
                            .height(BDTheme.typography.caption.lineHeight.value.dp),
                    )
                }
            }
            BDHorizontalDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .padding(
                        horizontal = SpacingLarge,
                        vertical = SpacingLarge,
                    ),
            ) {
                // Three squares, each 26dp and spaced 8dp apart, stand in for the star row.
                repeat(3) {
                    Skeleton(
                        modifier = Modifier
                            .clip(BDTheme.shapes.small)
                            .size(26.dp),
                    )
                }
            }
            BDHorizontalDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .padding(
                        horizontal = SpacingLarge,
                        vertical = SpacingLarge,
                    ),
            ) {
                // One bar stands in for the action area below the second divider.
                Skeleton(
                    modifier = Modifier
                        .clip(BDTheme.shapes.small)
                        .width(80.dp)
                        .height(BDTheme.typography.title.lineHeight.value.dp),
                )
            }
        },
    )
}

/**
 * Stacks the content in this order: status label, title, subtitle, then the optional date and
 * detail. A null date or detail leaves out its line entirely rather than drawing an empty Text.
 */
@Composable
private fun BookingCardLabels(
    title: String,
    subtitle: String,
    date: String?,
    detail: String?,
    labelType: BookingCardLabelType,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // The three `when` expressions below each switch on labelType with no else branch. Adding
        // a new BookingCardLabelType value therefore fails to compile until it has a string, a
        // background and a text colour.
        Label(
            text = stringResource(
                id = when (labelType) {
                    BookingCardLabelType.CONFIRMED -> R.string.confirmed
                    BookingCardLabelType.CANCELLED -> R.string.canceled
                    BookingCardLabelType.FINISHED -> R.string.completed
                },
            ),
            backgroundColor = when (labelType) {
                BookingCardLabelType.CONFIRMED -> BDTheme.colors.positive
                BookingCardLabelType.CANCELLED -> BDTheme.colors.negative
                BookingCardLabelType.FINISHED -> BDTheme.colors.neutral
            },
            textColor = when (labelType) {
                // Confirmed and cancelled labels put surface-coloured text on the positive or
                // negative background. Finished uses the neutral pair instead.
                BookingCardLabelType.CONFIRMED -> BDTheme.colors.surface
                BookingCardLabelType.CANCELLED -> BDTheme.colors.surface
                BookingCardLabelType.FINISHED -> BDTheme.colors.onNeutral
            },
        )
        BookingCardTitle(title)
        BookingCardSubtitle(subtitle)
        date?.let { BookingCardDate(it) }
        // Detail text is cut off with an ellipsis after two lines, the same limit as the title and
        // subtitle.
        detail?.let {
            Text(
                text = detail,
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun BookingPlaceDetailsHeader(
    imageUrl: String?,
    title: String,
    subtitle: String,
    date: String?,
    detail: String?,
    labelType: BookingCardLabelType,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The avatar slot is filled only when imageUrl is non-null, and null leaves the leading
    // content out. When onClick is non-null, the click goes to BDListItem and an empty Row is
    // supplied as trailing content. When onClick is null, neither is set.
    BDListItem(
        modifier = modifier,
        contentPadding = paddingValues,
        onClick = onClick,
        leadingContent = imageUrl?.let {
            {
                AvatarImageOrShop(
                    imageUrl = it,
                    size = AvatarSize.M,
                )
            }
        },
        trailingContent = onClick?.let { { Row {} } },
        leadingAlignment = Alignment.CenterVertically,
        trailingAlignment = Alignment.CenterVertically,
    ) {
        // All text and the status label sit in the list item's main content slot, next to the
        // optional avatar.
        BookingCardLabels(
            title = title,
            subtitle = subtitle,
            date = date,
            detail = detail,
            labelType = labelType,
        )
    }
}

@Composable
private fun BookingCardTitle(title: String) {
    // Titles wrap to at most two lines and then end with an ellipsis.
    Text(
        text = title,
        style = BDTheme.typography.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
private fun BookingCardSubtitle(subtitle: String) {
    // The subtitle uses the secondary text colour and body style, also limited to two ellipsized
    // lines.
    Text(
        text = subtitle,
        color = BDTheme.colors.textSecondary,
        style = BDTheme.typography.body,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
private fun BookingCardDate(date: String) {
    // The date line has no line limit or overflow handling, unlike the title, subtitle and detail.
    Text(
        text = date,
        style = BDTheme.typography.body,
    )
}

/**
 * Draws a divider, then at most one star row, then optionally a second divider. BookingCard calls
 * this only when score or onRatingChange is non-null, so from there a star row is always drawn.
 */
@Composable
private fun BookingCardRating(
    score: ReviewScore?,
    hasActions: Boolean,
    onRatingChange: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BDHorizontalDivider()
        // A present score always wins. `score?.let { StarRating(...) }` yields Unit, which is
        // non-null, so the elvis branch runs only when score is null. The interactive row then
        // appears only if onRatingChange is set, and it carries vertical padding that the
        // read-only row lacks.
        score?.let { StarRating(rating = it.value) }
            ?: onRatingChange?.let {
                StarRating(
                    rating = false,
                    onRatingChanged = onRatingChange,
                    modifier = Modifier.padding(vertical = BDTheme.spacing.medium),
                )
            }
        // Drawn only when an action column follows. Without actions the card ends directly after
        // the stars.
        if (hasActions) BDHorizontalDivider()
    }
}
