/*
 * These composables draw an employee's card on a place screen and a simpler summary card built
 * from the same parts. EmployeeCard fills the slots of one of two base cards, chosen by
 * showActionButton: EmployeeAvatar for the image, TitleText for the header, the description plus
 * TagFlow for the content, and RatingRow for the footer. RatingRow and EmployeeSummaryCard both
 * show a rating through ReviewCountRow: the formatted score, a star, a dot and the review count.
 * Nothing is remembered between recompositions, so every frame is built only from the parameters
 * passed in.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.R
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.design.components.Card
import se.soltador.design.components.button.Button
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.rating.StarIcon
import se.soltador.design.model.formatRating
import se.soltador.design.theme.BokaTheme

@Composable
fun EmployeeAvatar(
    scope: BoxScope,
    image: String?,
) {
    // matchParentSize is only available inside a BoxScope, which is why the caller's scope is
    // passed in and entered with with(scope). The secondary background sits under both the loaded
    // image and the fallback icon.
    val modifier = with(scope) { Modifier.matchParentSize() }
        .background(BokaTheme.colors.background.secondary)
    // A null image URL shows the filled profile icon instead. The icon keeps the same background
    // and is inset by spacing_8, so the glyph is smaller than the avatar area.
    if (image != null) {
        AsyncImage(
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
            model = image,
        )
    } else {
        Icon(
            modifier = modifier.padding(BokaTheme.spacing.spacing_8),
            tint = BokaTheme.colors.neutral.x,
            painter = painterResource(R.drawable.ic_filled_profile),
            contentDescription = null,
        )
    }
}

@Composable
fun EmployeeCard(
    title: String,
    jobTitle: String?,
    description: String?,
    image: String?,
    ratingAverage: RatingAverage?,
    tags: List<Tag.Local>,
    modifier: Modifier = Modifier,
    onInfoClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    showActionButton: Boolean,
) {
    // The content is built once and used by both card variants. A null description is skipped, but
    // TagFlow is always emitted, even when the tag list is empty.
    val details: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.spacing_3),
        ) {
            description?.let {
                Text(
                    text = it,
                    color = BokaTheme.colors.neutral.x,
                    style = BokaTheme.typography.body.secondary,
                )
            }
            TagFlow(tags)
        }
    }
    // The footer is shared by both branches. In the action variant it is always shown, because the
    // book button lives inside RatingRow.
    val ratingRow: @Composable () -> Unit = {
        RatingRow(
            ratingAverage = ratingAverage,
            onActionButtonClick = onActionButtonClick,
            showActionButton = showActionButton,
        )
    }
    // showActionButton picks the base card. Only the action variant also receives
    // onActionButtonClick.
    if (showActionButton) {
        BasePlaceScreenItemActionCard(
            image = { EmployeeAvatar(this, image) },
            headerTitle = { TitleText(value = title) },
            type = jobTitle,
            onClick = onInfoClick,
            footer = ratingRow,
            onActionButtonClick = onActionButtonClick,
            modifier = modifier,
            content = details,
        )
    } else {
        // In this branch, showActionButton is false when RatingRow is built, so the row can only
        // ever hold the rating.
        BasePlaceScreenItemCard(
            image = { EmployeeAvatar(this, image) },
            headerTitle = { TitleText(value = title) },
            type = jobTitle,
            onClick = onInfoClick,
            modifier = modifier,
            // Without a rating and without an action button there is nothing to show in the footer
            footer = if (ratingAverage == null) null else ratingRow,
            content = details,
        )
    }
}

@Composable
fun RatingRow(
    ratingAverage: RatingAverage?,
    onActionButtonClick: () -> Unit,
    showActionButton: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.spacing_4),
        modifier = modifier,
    ) {
        // Both children get weight 1f so they split the row evenly after the spacing_4 gap. If the
        // rating is null, a weighted Spacer still takes the left half, which keeps the button in
        // the right half. If there is no button, the rating takes the whole width.
        if (ratingAverage != null) {
            ReviewCountRow(
                ratingString = formatRating(ratingAverage.score, false),
                reviewCount = ratingAverage.ratingCount.toString(),
                modifier = Modifier.weight(1f),
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (showActionButton) {
            Button(
                label = stringResource(R.string.book),
                size = ButtonSize.MEDIUM,
                onClick = onActionButtonClick,
                modifier = Modifier.weight(1f),
                enabled = true,
                loading = false,
            )
        }
    }
}

@Composable
fun TitleText(value: String, modifier: Modifier = Modifier) {
    // Long names are cut to two lines and end in an ellipsis, so the card header cannot grow
    // without limit.
    Text(
        text = value,
        style = BokaTheme.typography.body.secondary,
        color = BokaTheme.colors.neutral.x,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = modifier
    )
}

/**
 * This card has no image, click handler or action button. Each line is shown only when its value
 * is non-null, except the title and the tag row.
 */
@Composable
fun EmployeeSummaryCard(
    title: String,
    subtitle: String?,
    description: String?,
    average: RatingAverage?,
    tags: List<Tag.Local>,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp),
        cornerRadius = BokaTheme.radius.card,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.spacing_3),
            modifier = Modifier.padding(BokaTheme.spacing.spacing_8),
        ) {
            TitleText(value = title)

            subtitle?.let {
                Text(
                    text = it,
                    style = BokaTheme.typography.body.secondary,
                    color = BokaTheme.colors.neutral.x,
                )
            }

            // Unlike in RatingRow, ReviewCountRow gets no weight here, so it only takes the width
            // its content needs.
            if (average != null) {
                ReviewCountRow(
                    ratingString = formatRating(average.score, false),
                    reviewCount = average.ratingCount.toString(),
                )
            }

            description?.let {
                Text(
                    text = it,
                    style = BokaTheme.typography.body.secondary,
                )
            }

            TagFlow(tags)
        }
    }
}

@Composable
fun TagItem(
    tag: Tag.Local,
) {
    // Tag.Local supplies the string resource id and its own container color, text color and icon.
    // The text style is fixed here so all tags look the same.
    Tag(
        text = stringResource(tag.text),
        backgroundColor = tag.containerColor(),
        textColor = tag.textColor(),
        textStyle = BokaTheme.typography.body.secondary,
        icon = tag.icon(),
    )
}

@Composable
fun TagFlow(
    tags: List<Tag.Local>,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.spacing_3),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.spacing_3),
    ) {
        // Tags are laid out in list order and wrap onto new lines when the row is full. An empty
        // list gives an empty FlowRow.
        tags.forEach { tag ->
            TagItem(tag)
        }
    }
}

@Composable
fun ReviewCountRow(
    ratingString: String,
    reviewCount: String,
    modifier: Modifier = Modifier,
) {
    // Kotlin's String.lowercase() uses the invariant locale, not the device locale. The label is
    // lowercased so it reads as part of a phrase after the count.
    val reviews = stringResource(R.string.reviews).lowercase()

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.spacing_2),
        modifier = modifier,
    ) {
        Text(
            text = ratingString,
            color = BokaTheme.colors.neutral.x800,
            style = BokaTheme.typography.body.primary,
        )

        StarIcon(true)

        // Dot separator between the star and the review count
        Spacer(
            modifier = Modifier
                .padding(BokaTheme.spacing.spacing_2)
                .size(size = 3.dp)
                .clip(CircleShape)
                .background(BokaTheme.colors.neutral.x)
        )

        // The count and label are joined with one space. For example, reviewCount "12" gives "12"
        // followed by the lowercased reviews string.
        Text(
            text = "$reviewCount $reviews",
            color = BokaTheme.colors.neutral.x,
            style = BokaTheme.typography.body.secondary,
        )
    }
}
