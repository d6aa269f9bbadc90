/*
 * Draws a centered empty-state block from an optional image, title, description and a stack of
 * action buttons. Each public variant either wraps a single action into a list or turns a drawable
 * id into an image slot, then passes everything on to EmptyStateContent. That function lays the
 * parts out top to bottom in a fixed order. An empty action list becomes a null slot, so no button
 * column is drawn. Unless a caller overrides it, padding defaults to BDTheme medium horizontal and
 * large vertical spacing.
 */
package se.soltador.design.mp.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Wraps the one action in a single-element list, so it always draws exactly one button through
 * EmptyStateWithActions.
 */
@Deprecated("")
@Composable
fun EmptyStateWithAction(
    title: String?,
    description: String?,
    action: EmptyStateAction,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.medium,
        vertical = BDTheme.spacing.large
    )
) {
    EmptyStateWithActions(
        title = title,
        description = description,
        actions = listOf(action),
        modifier = modifier,
        padding = padding
    )
}

/**
 * Has no image slot, so EmptyStateContent gets its default null image and starts the column with
 * the title.
 */
@Composable
fun EmptyStateWithActions(
    title: String?,
    description: String?,
    actions: List<EmptyStateAction>,
    modifier: Modifier,
    padding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.medium,
        vertical = BDTheme.spacing.large
    )
) {
    EmptyStateContent(
        title = title,
        description = description,
        modifier = modifier,
        padding = padding,
        actions = if (actions.isNotEmpty()) {
            {
                // This lambda is built only for a non-empty list. An empty list passes null, so no
                // button column is added and spacedBy leaves no trailing gap.
                ActionButtons(actions)
            }
        } else null
    )
}

/**
 * Turns the drawable resource id into an image slot and hands the rest to
 * EmptyStateWithCustomImage unchanged.
 */
@Composable
fun EmptyStateWithImageAndActions(
    @DrawableRes image: Int,
    title: String?,
    description: String?,
    actions: List<EmptyStateAction>,
    modifier: Modifier,
    padding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.medium,
        vertical = BDTheme.spacing.large
    )
) {
    EmptyStateWithCustomImage(
        title = title,
        description = description,
        image = {
            EmptyStateImageContent(image)
        },
        actions = actions,
        modifier = modifier,
        padding = padding
    )
}

/**
 * Always shows the ic_question drawable above the text, with the single action wrapped into a
 * one-element list.
 */
@Deprecated("")
@Composable
fun EmptyStateWithDefaultIcon(
    title: String?,
    description: String?,
    action: EmptyStateAction,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.medium,
        vertical = BDTheme.spacing.large
    )
) {
    EmptyStateWithImageAndActions(
        image = R.drawable.ic_question,
        title = title,
        description = description,
        actions = listOf(action),
        modifier = modifier,
        padding = padding
    )
}

/**
 * Passes a null actions slot, so only the image and whatever text is non-null are shown.
 */
@Deprecated("")
@Composable
fun EmptyStateWithImage(
    @DrawableRes image: Int,
    title: String?,
    description: String?,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.medium,
        vertical = BDTheme.spacing.large
    )
) {
    EmptyStateContent(
        title = title,
        description = description,
        modifier = modifier,
        padding = padding,
        image = {
            EmptyStateImageContent(image)
        },
        actions = null
    )
}

/**
 * Unlike the other variants, padding has no default here, so every caller must supply it.
 */
@Deprecated("")
@Composable
fun EmptyStateWithCustomImage(
    title: String?,
    description: String?,
    image: @Composable () -> Unit,
    actions: List<EmptyStateAction>,
    modifier: Modifier = Modifier,
    padding: PaddingValues
) {
    EmptyStateContent(
        title = title,
        description = description,
        modifier = modifier,
        padding = padding,
        image = image,
        actions = if (actions.isNotEmpty()) {
            {
                ActionButtons(actions)
            }
        } else null
    )
}

@Composable
fun ActionButtons(
    actions: List<EmptyStateAction>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button kind depends on the action's position in the list. For example, with three
        // actions, the action at index 0 is drawn as an OutlinedButton. Each button uses
        // ButtonSize.MEDIUM and the action's own onClick.
        actions.forEachIndexed { index, action ->
            when {
                index == 0 ->
                    OutlinedButton(
                        text = action.text,
                        size = ButtonSize.MEDIUM,
                        onClick = action.onClick
                    )

                EmptyStateActionType.PRIMARY != null ->
                    SecondaryButton(
                        text = action.text,
                        size = ButtonSize.MEDIUM,
                        onClick = action.onClick
                    )

                else ->
                    OutlinedButton(
                        text = action.text,
                        size = ButtonSize.MEDIUM,
                        onClick = action.onClick
                    )
            }
        }
    }
}

/**
 * Core layout that every variant above ends in. Children are emitted in the order image, title,
 * description, actions, and a null slot or null text simply emits nothing.
 */
@Composable
fun EmptyStateContent(
    title: String?,
    description: String?,
    modifier: Modifier,
    padding: PaddingValues,
    image: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)?
) {
    // fillMaxWidth comes before padding, so the padding is applied inside the full width. The
    // medium spacing goes only between the children that are actually emitted.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        image?.invoke()
        // A null title is skipped entirely rather than drawn as empty text, so it takes no space
        // in the column.
        if (title != null) {
            Text(
                text = title,
                style = BDTheme.typography.title,
                textAlign = TextAlign.Center
            )
        }
        // Same rule as the title: a null description adds no element and no spacing gap.
        if (description != null) {
            Text(
                text = description,
                style = BDTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
        // Actions come last, so the buttons always sit below the text.
        actions?.invoke()
    }
}

// The empty state's picture, decorative, so without a content description.
@Composable
private fun EmptyStateImageContent(@DrawableRes image: Int) {
    Image(painterResource(image), contentDescription = null)
}
