/*
 * Renders a review card with the reviewer's avatar, name and relative date, a star score, an
 * optional "to employee" label, and the review text, followed by an optional reply set off by a
 * vertical divider. ReviewCard holds two expansion flags, one for the review body and one for the
 * reply, both seeded from initialExpanded. It passes each flag down with a callback that only ever
 * sets it to true, so collapsed text can be opened but never closed again. ExpandableText clips to
 * three lines while collapsed, measures the full text at the last placed width, and overlays
 * ReadMoreLink only when the text would need more lines.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import java.time.LocalDateTime
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.ReviewReply
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Takes the BoxScope explicitly because BoxScope.align is only reachable inside a Box. It pins the
 * link to the bottom-end corner, over the last visible line, and paints the theme's horizontal
 * gradient behind it, stretched leftwards by the xxl start padding.
 */
@Composable
fun ReadMoreLink(scope: BoxScope, onClick: () -> Unit) {
    val readMoreString = stringResource(R.string.read_more)
    val readMoreLinkStyle = BDSpanStyle.LINK(
        color = BDTheme.colors.link,
        onLinkClicked = onClick,
    )

    // The label is passed both as the text and as the span to style, pairing the whole label with
    // the link style that calls onClick.
    BDStyledText(
        text = readMoreString,
        args = arrayOf(readMoreString to readMoreLinkStyle),
        modifier = scope.run { Modifier.align(Alignment.BottomEnd) }
            .background(BDTheme.backgrounds.horizontalGradient)
            .padding(start = BDTheme.spacing.xxl),
    )
}

/**
 * Whether the reply is expanded is decided by the caller; onClick is forwarded to the reply's
 * ExpandableText.
 */
@Composable
fun ReviewReplyCard(
    reply: ReviewReply,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Min height gives the Row a definite height equal to its content, so the
    // VerticalDivider can stretch along the full height of the reply column.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(top = BDTheme.spacing.s),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        VerticalDivider(
            modifier = Modifier
                .padding(end = BDTheme.spacing.l),
        )
        Column(
            modifier = Modifier.padding(top = BDTheme.spacing.m),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.l),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.m),
                verticalAlignment = Alignment.Top,
            ) {
                UserImage(
                    reply.reviewReplyAuthorPreview.profileImageURL,
                    null,
                    size = UserImageSize.M,
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = reply.reviewReplyAuthorPreview.name,
                        style = BDTheme.typography.nameStyle,
                    )
                    // The relative time is computed against LocalDateTime.now() during
                    // composition, so it only changes when this composable recomposes.
                    val replyDate = reply.createdAt.toLocalDateTime()
                    Text(
                        text = FormatUtils.formatRelativeTime(replyDate, LocalDateTime.now(), LocalResources.current),
                        modifier = Modifier.padding(top = BDTheme.spacing.xxs),
                        color = BDTheme.colors.secondary,
                        style = BDTheme.typography.bodyStyle,
                    )
                }
            }
            ExpandableText(
                text = reply.text,
                expanded = expanded,
                onClick = onClick,
            )
        }
    }
}

/**
 * Emits two Rows and an optional text with no wrapping container, so they stack inside whatever
 * layout the caller provides; in ReviewCard that is a Column.
 */
@Composable
fun ReviewItem(
    review: AuthoredReview,
    subject: ReviewSubject?,
    expanded: Boolean,
    onEmployeeClick: ((AuthoredReview) -> Unit)?,
    onReadMore: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The avatar is skipped when there is no image URL, while a reply always passes its URL
        // through.
        if (review.author.profileImageURL != null) {
            UserImage(
                review.author.profileImageURL,
                null,
                size = UserImageSize.M,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val name = review.author.name
            // A null or blank author name leaves only the date in this column.
            if (!name.isNullOrBlank()) {
                Text(
                    text = name,
                    style = BDTheme.typography.nameStyle,
                )
            }
            Text(
                text = FormatUtils.formatRelativeTime(review.createdAt.toLocalDateTime(), LocalDateTime.now(), LocalResources.current),
                color = BDTheme.colors.secondary,
                style = BDTheme.typography.bodyStyle,
            )
        }
    }
    Row(
        modifier = Modifier.padding(top = BDTheme.spacing.s),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The score's value is converted to Float for the star row.
        ReviewStarRow(
            score = review.review.score.value.toFloat(),
        )
        // The "to" label and employee name appear only for an employee subject; any other subject,
        // or null, shows the stars alone.
        if (subject is ReviewSubject.EmployeeReviewSubject) {
            val employeeName = subject.employeePreview.name
            val isEmployeeClickable = onEmployeeClick != null
            Text(
                text = stringResource(R.string.to),
                color = BDTheme.colors.secondary,
                style = BDTheme.typography.bodyStyle,
            )
            // Without onEmployeeClick, the click is disabled and the name is drawn in the
            // secondary color with no underline. With it, the name is drawn as an underlined link,
            // and a tap passes the whole review to the callback.
            Text(
                text = employeeName,
                modifier = Modifier.clickable(enabled = isEmployeeClickable) { onEmployeeClick?.invoke(review) },
                color = if (isEmployeeClickable) {
                    BDTheme.colors.link
                } else {
                    BDTheme.colors.secondary
                },
                textDecoration = if (isEmployeeClickable) {
                    TextDecoration.Underline
                } else {
                    null
                },
                style = BDTheme.typography.bodyStyle,
            )
        }
    }
    // A review without text gets no ExpandableText, and so no read-more link.
    review.review.text?.let {
        ExpandableText(
            text = it,
            expanded = expanded,
            onClick = onReadMore,
            modifier = Modifier.padding(top = BDTheme.spacing.m),
        )
    }
}

/**
 * Owns the expansion state for both the review text and the reply text, so they open independently
 * of each other.
 */
@Composable
fun ReviewCard(
    review: AuthoredReview,
    initialExpanded: Boolean,
    modifier: Modifier = Modifier,
    // Function will be invoked if user taps on the user name of the reviewed employee.
    // If it is not provided, employees name won't be clickable.
    onEmployeeClick: ((AuthoredReview) -> Unit)? = null,
) {
    // remember has no key, so initialExpanded is read only on first composition; a later change to
    // it, or to the review at the same position, keeps the current flags.
    val showReadMoreForReview = remember { mutableStateOf(initialExpanded) }
    val showReadMoreForReviewReply = remember { mutableStateOf(initialExpanded) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(BDTheme.shapes.cardShape)
            .background(BDTheme.colors.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(
                start = BDTheme.spacing.l,
                top = BDTheme.spacing.xl,
                end = BDTheme.spacing.l,
                bottom = BDTheme.spacing.xl,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ReviewItem(
                review = review,
                subject = review.subject,
                expanded = showReadMoreForReview.value,
                onEmployeeClick = onEmployeeClick,
                onReadMore = { showReadMoreForReview.value = true },
            )
            // The reply section is omitted entirely when the review has no reply.
            review.reply?.let { reply ->
                ReviewReplyCard(
                    reply = reply,
                    expanded = showReadMoreForReviewReply.value,
                    onClick = { showReadMoreForReviewReply.value = true },
                )
            }
        }
    }
}

/**
 * The collapsed or expanded state is decided by the caller; this composable only reports a
 * read-more tap through onClick.
 */
@Composable
fun ExpandableText(
    text: String,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val maxLinesToShow = 3
    // The width starts at 0 until the Box is first placed. The measurement below reads this state,
    // so writing the real width in onPlaced triggers a recomposition that measures again at that
    // width.
    val boxTextAreaWidth = remember { mutableIntStateOf(0) }
    val textMeasurer = rememberTextMeasurer()
    // Measured at the placed width to decide whether the collapsed text is cut off
    val layoutResult = textMeasurer.measure(text, BDTheme.typography.bodyStyle, constraints = Constraints(maxWidth = boxTextAreaWidth.intValue))
    Box(
        modifier = Modifier.onPlaced { coordinates ->
            boxTextAreaWidth.intValue = coordinates.size.width
        },
    ) {
        // The caller's modifier goes on the Text, not the Box. animateContentSize animates the
        // height change when maxLines switches from 3 to unlimited.
        Text(
            text = text,
            modifier = modifier
                .animateContentSize(),
            color = BDTheme.colors.secondary,
            maxLines = if (expanded) {
                Int.MAX_VALUE
            } else {
                maxLinesToShow
            },
            style = BDTheme.typography.bodyStyle,
        )
        // For example, text that wraps to 5 lines at the placed width gives lineCount 5, which is
        // more than 3, so the link shows while collapsed. Text of 3 lines or fewer never shows it,
        // and expanded text never does.
        if (!expanded && layoutResult.lineCount > maxLinesToShow) {
            ReadMoreLink(
                scope = this,
                onClick = onClick,
            )
        }
    }
}
