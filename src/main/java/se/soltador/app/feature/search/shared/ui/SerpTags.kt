/*
 * Builds a horizontally scrollable row of small chips from a list of Tag values. TagRow works out
 * each tag's label and optional icon and hands them to TagChip. Custom tags carry literal text,
 * while local tags carry a string resource id that is resolved during composition. Only
 * association tags get an icon and a click handler, which passes the tag to the caller's callback.
 * Every other chip is drawn without click handling.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.design.theme.BokaTheme

@Composable
fun TagChip(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    // Clipping comes first, so the click ripple and the background fill both follow the small
    // shape. Padding comes after the background, so the fill also covers the padded area.
    Row(
        modifier = modifier
            .clip(shape = BokaTheme.shapes.small)
            // Only clickable when a click handler is given
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .background(color = BokaTheme.colors.background.secondary)
            .padding(horizontal = BokaTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconResId != null) {
            Icon(
                painter = painterResource(id = iconResId),
                modifier = Modifier.size(16.dp),
                contentDescription = null,
            )
        }
        Text(
            text = text,
            color = BokaTheme.colors.content.primary,
            style = BokaTheme.typography.body.small,
            modifier = Modifier.padding(vertical = BokaTheme.spacing.xSmall),
        )
    }
}

@Composable
fun TagRow(
    tags: List<Tag>,
    onAssociationTagClick: (Tag.Local.Association) -> Unit,
    modifier: Modifier,
) {
    // The remembered scroll state keeps the offset across recompositions, and the chips stay on
    // one line instead of wrapping.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        for (tag in tags) {
            // The as? cast gives null for every tag that is not an association, so those chips
            // show no icon.
            val iconResId = (tag as? Tag.Local.Association)?.icon

            val text = when (tag) {
                is Tag.Custom -> tag.text
                is Tag.Local -> stringResource(id = tag.text)
            }
            TagChip(
                text = text,
                iconResId = iconResId,
                onClick = if (tag is Tag.Local.Association) {
                    // Keyed on the callback and the tag, so the same lambda instance is reused
                    // across recompositions until either of them changes.
                    remember(onAssociationTagClick, tag) {
                        { onAssociationTagClick(tag) }
                    }
                } else {
                    null
                },
            )
        }
    }
}
