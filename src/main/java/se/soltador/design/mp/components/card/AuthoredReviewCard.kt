/*
 * Draws one user-authored review as sibling sections placed straight into the caller's Column: an
 * avatar beside the star score and optional target, the author and date with a verified label,
 * optional body text, an optional reply, and an optional read-more toggle. The function keeps no
 * state of its own. The caller supplies `expanded` and `showReadMoreToggle` and receives taps
 * through the callbacks. The body and reply report their overflow by writing into the two
 * `MutableState` values that the caller passes in.
 */
package se.soltador.design.mp.components.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.prod.R
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.mp.components.label.VerifiedLabel
import se.soltador.design.theme.BokaTheme

/**
 * As a `ColumnScope` extension it must be called inside a Column, and its rows become that
 * Column's children rather than being wrapped in a container of their own.
 */
@Composable
fun ColumnScope.AuthoredReviewCard(
    review: AuthoredReviewPresentable,
    expanded: Boolean,
    showReadMoreToggle: Boolean,
    onReadMoreClick: () -> Unit,
    onTargetClick: (() -> Unit)?,
    bodyOverflowState: MutableState<Boolean>,
    replyOverflowState: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = BokaTheme.spacing.large,
                end = BokaTheme.spacing.extraSmall,
                bottom = BokaTheme.spacing.large,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        // `imageUrl` is always null here, so the avatar can only show initials; blank initials
        // such as "  " are turned into null by `takeIf` before they reach `UserImage`.
        UserImage(
            imageUrl = null,
            initials = review.authorInitials?.takeIf { it.isNotBlank() },
            size = UserImageSize.S,
            backgroundColor = BokaTheme.colors.surface.surfaceSubtle,
        )

        // `weight(1f)` gives this column the row's width left over after the avatar, and
        // `Alignment.End` pushes the stars and target to its right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = BokaTheme.spacing.medium),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
        ) {
            ReviewStarRow(score = review.score)

            // The "to" line with the employee name appears only when the review has a target;
            // without one the column holds just the stars.
            review.target?.let { target ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
                ) {
                    Text(
                        text = stringResource(R.string.to),
                        style = BokaTheme.typography.body.regular,
                        color = BokaTheme.colors.text.secondary,
                    )
                    // The target name is only styled as a link when a click handler is given
                    val targetClickable = onTargetClick != null
                    // With a null `onTargetClick` the clickable is disabled, so taps do nothing.
                    // The `?.invoke()` is still needed because the lambda captures the nullable
                    // parameter.
                    Text(
                        modifier = Modifier.clickable(
                            enabled = targetClickable,
                            onClick = { onTargetClick?.invoke() },
                        ),
                        text = target.employeeName,
                        style = BokaTheme.typography.body.regular,
                        textDecoration = if (targetClickable) TextDecoration.Underline else null,
                        color = if (targetClickable) {
                            BokaTheme.colors.text.link
                        } else {
                            BokaTheme.colors.text.secondary
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }

    Row(
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // `weight(1f)` lets this column fill the space left by `VerifiedLabel`, so `SpaceBetween`
        // keeps the label at the right end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The author name is skipped when null, while the creation date is always shown.
            review.authorName?.let { authorName ->
                Text(
                    text = authorName,
                    style = BokaTheme.typography.body.regular,
                    color = BokaTheme.colors.text.primary,
                )
            }
            Text(
                text = review.createdAt,
                style = BokaTheme.typography.body.small,
                color = BokaTheme.colors.text.secondary,
            )
        }

        // The flag is fixed to true, so the label is drawn the same way on every card whatever the
        // review data holds.
        VerifiedLabel(isVerifiedBookedByUser = true)
    }

    // Null, empty and whitespace-only text all skip the body, and then `bodyOverflowState` is
    // never written here and keeps whatever value the caller last held.
    if (!review.text.isNullOrBlank()) {
        // The callback value is written to `bodyOverflowState`, a state the caller holds, rather
        // than kept here.
        ReviewText(
            text = review.text,
            expanded = expanded,
            onReadMoreVisible = { bodyOverflowState.value = it },
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.large)
                .padding(top = BokaTheme.spacing.large),
        )
    }

    // The reply section exists only when `reply` is non-null, with a divider drawn beside the
    // reply card in one row.
    review.reply?.let { reply ->
        Row(
            modifier = Modifier.padding(
                horizontal = BokaTheme.spacing.small,
                vertical = BokaTheme.spacing.large,
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        ) {
            ReviewDivider(Modifier.padding(start = BokaTheme.spacing.small))
            // The same `expanded` flag drives both body and reply, so they open and close
            // together; the reply's overflow goes to `replyOverflowState` just as the body's goes
            // to `bodyOverflowState`.
            ReviewCard(
                text = reply.text,
                title = reply.createdAt,
                expanded = expanded,
                onReadMore = { replyOverflowState.value = it },
                modifier = Modifier
                    .padding(end = BokaTheme.spacing.large)
                    .fillMaxWidth()
                    .padding(top = BokaTheme.spacing.large),
            )
        }
    }

    // The label flips between show_less and read_more from `expanded`, but a tap only calls
    // `onReadMoreClick`, so the text changes only after the caller updates `expanded`.
    if (showReadMoreToggle) {
        Text(
            text = if (expanded) {
                stringResource(R.string.show_less)
            } else {
                stringResource(R.string.read_more)
            },
            modifier = Modifier
                .padding(start = BokaTheme.spacing.large, top = BokaTheme.spacing.large)
                .clickable(onClick = { onReadMoreClick() }),
            style = BokaTheme.typography.body.regular,
            textDecoration = TextDecoration.Underline,
            color = BokaTheme.colors.text.link,
        )
    }
}
