/*
 * Renders employee cards for a place's details screen. EmployeeCard passes BasePlaceScreenItemCard
 * an avatar header, the job title as the description, a body of description text and tags, and
 * optionally a row that pairs a rating summary with a choose-service button. EmployeeInfoCard
 * shows the same pieces in a plain Card with no actions. Private helpers build the shared parts:
 * DescriptionText limits text to two lines, TagFlow wraps Tag.Local items, and RatingSummary turns
 * a RatingAverage into a score, a star, a dot and a count. Neither card keeps state; all data and
 * click callbacks come from the caller.
 */
@file:JvmName("EmployeeCardKt")

package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.components.rating.formatRating
import se.soltador.design.theme.BokaTheme

@Composable
private fun EmployeeAvatar(imageUrl: String) {
    UserImage(
        imageUrl = imageUrl,
        null,
        size = UserImageSize.M
    )
}

@Composable
fun EmployeeCard(
    title: String,
    jobTitle: String?,
    description: String?,
    imageUrl: String?,
    ratingAverage: RatingAverage?,
    tags: List<Tag.Local>,
    modifier: Modifier = Modifier,
    onInfoClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    showActionButton: Boolean,
) {
    // Built once and shared by both branches. The description appears only when it is non-null,
    // but TagFlow is always emitted, even for an empty list.
    val content: @Composable () -> Unit = {
        description?.let { DescriptionText(text = it) }
        TagFlow(tags = tags)
    }
    // Passes ratingAverage and the action flag through unchanged, so the same lambda serves both
    // branches.
    val ratingAndAction: @Composable () -> Unit = {
        RatingAndActionRow(
            ratingAverage = ratingAverage,
            onActionClick = onActionButtonClick,
            showAction = showActionButton
        )
    }
    if (showActionButton) {
        // With the button shown, the rating row is always passed, because the button alone keeps
        // it from being empty. A null imageUrl becomes an empty string because EmployeeAvatar
        // requires a non-null String.
        BasePlaceScreenItemCard(
            customHeader = {
                EmployeeAvatar(
                    imageUrl = imageUrl ?: "",
                )
            },
            title = { Text(text = title) },
            description = jobTitle,
            onInfoClick = onInfoClick,
            additionalContent = ratingAndAction,
            onActionButtonClick = onActionButtonClick,
            modifier = modifier,
            content = content,
        )
    } else {
        // onActionButtonClick is not given to the base card here. ratingAndAction still receives
        // it, but showAction is false, so no button is drawn.
        BasePlaceScreenItemCard(
            customHeader = {
                EmployeeAvatar(
                    imageUrl = imageUrl ?: "",
                )
            },
            title = { Text(text = title) },
            description = jobTitle,
            onInfoClick = onInfoClick,
            modifier = modifier,
            // Without a rating and without the action button the row would be empty
            additionalContent = if (ratingAverage == null) null else ratingAndAction,
            content = content,
        )
    }
}

@Composable
private fun RatingAndActionRow(
    ratingAverage: RatingAverage?,
    onActionClick: () -> Unit,
    showAction: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        // The rating and the button each take weight 1f. When both are present they split the
        // row's width evenly, less the medium spacing between them.
        if (ratingAverage != null) {
            RatingSummary(
                score = formatRating(ratingAverage.score),
                count = ratingAverage.ratingCount.toString(),
                modifier = Modifier.weight(1f)
            )
        } else {
            // The weighted Spacer keeps the left half empty, so the button stays in the right half
            // instead of stretching across the whole row.
            Spacer(modifier = Modifier.weight(1f))
        }

        // If showAction is false and a rating exists, the rating is the only weighted child and
        // fills the row.
        if (showAction) {
            // loading is fixed to false, so this card never shows the button in a loading state.
            PrimaryButton(
                text = stringResource(R.string.choose_service),
                size = ButtonSize.MEDIUM,
                onClick = onActionClick,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                loading = false
            )
        }
    }
}

@Composable
private fun DescriptionText(text: String, modifier: Modifier = Modifier) {
    // Text longer than two lines is cut off with an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        style = BokaTheme.typography.body.regular,
        color = BokaTheme.colors.text.secondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
@Composable
fun EmployeeInfoCard(
    title: String,
    displayName: String?,
    description: String?,
    ratingAverage: RatingAverage?,
    tags: List<Tag.Local>,
    modifier: Modifier
){
    // Zero content padding leaves all spacing to the children. The order below puts the rating
    // first and the title last.
    Card(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp),
        elevation = BokaTheme.shadows.card,
    ) {
        ratingAverage?.let {
            RatingSummary(
                score = formatRating(it.score),
                count = it.ratingCount.toString()
            )
        }
        displayName?.let { Text(text = it) }
        TagFlow(tags = tags)
        description?.let { DescriptionText(text = it) }
        Text(text = title)
    }
}

@Composable
private fun TagItem(tag: Tag.Local) {
    // tag.text is a string resource id that is resolved here, so Tag.Local holds ids rather than
    // ready text.
    Tag(
        text = stringResource(tag.text),
        backgroundColor = tag.backgroundColor,
        contentColor = tag.textColor,
        textStyle = BokaTheme.typography.body.regular,
        iconRes = tag.icon
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TagFlow(
    tags: List<Tag.Local>
) {
    // Tags wrap onto a new line when the current one is full, with small spacing both between tags
    // and between lines.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
    ) {
        tags.forEach { tag ->
            TagItem(tag = tag)
        }
    }
}

@Composable
private fun RatingSummary(
    score: String,
    count: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall)
    ) {
        Text(
            text = score,
            style = BokaTheme.typography.body.strong,
            color = BokaTheme.colors.text.primary,
        )
        TintedStarIcon(true)

        // A 3 dp circle in the secondary text colour, padded by extraSmall, serves as a dot
        // separator between the star and the count.
        Spacer(
            modifier = Modifier
                .padding(BokaTheme.spacing.extraSmall)
                .size(3.dp)
                .clip(CircleShape)
                .background(BokaTheme.colors.text.secondary)
        )

        // The ratings label is lowercased and appended after the count, separated by a single
        // space.
        Text(
            text = "${count.toString()} ${stringResource(R.string.ratings).lowercase()}",
            style = BokaTheme.typography.body.regular,
            color = BokaTheme.colors.text.secondary,
        )
    }
}
