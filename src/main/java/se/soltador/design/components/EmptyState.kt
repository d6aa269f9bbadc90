/*
 * Builds two empty-state layouts for Compose screens. The lowercase emptyState draws a centered
 * title, a message below it and, when content is given, a further column of caller content, all
 * styled from BokaTheme. EmptyState renders nothing itself: it hands its arguments to the
 * EmptyStateWithActions or EmptyStateWithImageAndActions component, turning its one optional
 * action into the list those components take. In both, the caller's Modifier applies to the outer
 * layout.
 */
package se.soltador.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithActions
import se.soltador.design.mp.components.EmptyStateWithImageAndActions
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

@Composable
fun emptyState(title: String, message: String, modifier: Modifier = Modifier, content: (@Composable () -> Unit)?) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.heading.title
        )
        // Only the message carries top padding, so the gap between title and message is exactly
        // textGap.
        Text(
            modifier = Modifier
                .padding(top = BokaTheme.spacing.textGap),
            text = message,
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.message
        )
        // When content is null, nothing follows the message, so no sectionGap space is added below
        // it.
        content?.let {
            Column(
                modifier = Modifier.padding(top = BokaTheme.spacing.sectionGap),
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                it()
            }
        }
    }
}

/**
 * Empty state with an optional image above the texts and an optional action button below.
 */
@Composable
fun EmptyState(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    @DrawableRes imageResId: Int? = null,
    action: EmptyStateWithAction? = null,
    contentPaddingValues: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.medium,
        vertical = BDTheme.spacing.large
    ),
) {
    // Wraps the single optional action as an EmptyStateAction; a null action gives an empty list,
    // so actions is either [] or holds one entry.
    val actions = listOfNotNull(action?.let { EmptyStateAction(text = it.actionText, onClick = it.action) })
    // Whether an image id is present decides which component renders; the same actions, modifier
    // and padding reach both.
    if (imageResId != null) {
        EmptyStateWithImageAndActions(imageResId, title, message, actions, modifier, contentPaddingValues)
    } else {
        EmptyStateWithActions(title, message, actions, modifier, contentPaddingValues)
    }
}
