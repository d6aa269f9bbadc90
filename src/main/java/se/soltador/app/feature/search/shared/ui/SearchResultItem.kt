/*
 * Builds one row of a search result list. The three public composables each create a 24 dp painter
 * icon and a title Text and pass them to SearchResultItemLayout. That layout puts the icon in a 48
 * dp tile next to a column holding the title and an optional subtitle. The public versions differ
 * in title type, text style, icon description and subtitle. The index-based SearchResultItem
 * overload instead wraps a SearchResultCard between spacers.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

/**
 * Space added above and below every row, inside its clickable area.
 */
private val verticalPadding = 8.dp
/**
 * Side of the square tile behind the icon; with verticalPadding the row is at least 48 + 2 × 8 =
 * 64 dp tall.
 */
private val itemHeight = 48.dp
private val iconSize = 24.dp

/**
 * Takes an AnnotatedString title so styled spans are kept; the icon has no content description and
 * no subtitle is drawn.
 */
@Composable
fun AnnotatedSearchResultItem(
    icon: Int,
    title: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleTextColor: Color = BokaTheme.colors.text.primary,
    subtitleTextColor: Color = BokaTheme.colors.text.secondary,
    iconTint: Color = BokaTheme.colors.text.secondary,
) {
    SearchResultItemLayout(
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier.size(iconSize)
            )
        },
        content = {
            Text(
                text = title,
                color = titleTextColor,
                style = BokaTheme.typography.text.m,
            )
        },
        onClick = onClick,
        modifier = modifier,
        subtitleTextColor = subtitleTextColor,
        subtitle = null
    )
}

/**
 * String title in text.m style; a non-null subtitle appears under it in subtitleTextColor.
 */
@Composable
fun SearchResultItem(
    icon: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleTextColor: Color = BokaTheme.colors.text.primary,
    subtitleTextColor: Color = BokaTheme.colors.text.secondary,
    iconTint: Color = BokaTheme.colors.text.secondary,
    subtitle: String? = null,
) {
    SearchResultItemLayout(
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier.size(iconSize)
            )
        },
        content = {
            Text(
                text = title,
                color = titleTextColor,
                style = BokaTheme.typography.text.m,
            )
        },
        onClick = onClick,
        modifier = modifier,
        subtitleTextColor = subtitleTextColor,
        subtitle = subtitle
    )
}

/**
 * Unlike the other wrappers, the title uses body.medium and the icon receives the caller's content
 * description for accessibility.
 */
@Composable
fun SearchResultItemWithSubtitle(
    iconContentDescription: String?,
    icon: Int,
    title: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleTextColor: Color = BokaTheme.colors.text.primary,
    subtitleTextColor: Color = BokaTheme.colors.text.secondary,
    iconTint: Color = BokaTheme.colors.text.secondary,
) {
    SearchResultItemLayout(
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = iconContentDescription,
                tint = iconTint,
                modifier = Modifier.size(iconSize)
            )
        },
        content = {
            Text(
                text = title,
                color = titleTextColor,
                style = BokaTheme.typography.body.medium,
            )
        },
        onClick = onClick,
        modifier = modifier,
        subtitleTextColor = subtitleTextColor,
        subtitle = null
    )
}

/**
 * Shared row body for the public wrappers: callers fill the icon and title slots, and the layout
 * draws the subtitle only when it is non-null.
 */
@Composable
internal fun SearchResultItemLayout(
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    subtitleTextColor: Color,
    subtitle: String?,
) {
    // clickable is applied before the caller's modifier, so the tap and ripple area also covers
    // that modifier and the vertical padding. Taps go to the wrapper from rememberThrottledClick,
    // not straight to onClick.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        modifier = Modifier
            .clickable(onClick = rememberThrottledClick(onClick))
            .then(modifier)
            .padding(vertical = verticalPadding)
    ) {
        // clip gives the tile the theme's medium shape, so the rectangular background shows inside
        // those bounds; the icon is centred in it.
        Box(
            modifier = Modifier
                .size(itemHeight)
                .clip(BokaTheme.shapes.medium)
                .background(BokaTheme.colors.background.primary, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            icon()
        }

        // The extraSmall gap only appears when a subtitle follows the title.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
            horizontalAlignment = Alignment.Start
        ) {
            content()

            subtitle?.let {
                Text(
                    text = it,
                    color = subtitleTextColor,
                    style = BokaTheme.typography.body.medium,
                )
            }
        }
    }
}


/**
 * Lazy-list entry for one place: a top spacer, the card, then a bottom spacer of spacing. After
 * the first entry, each one opens with spacing and the one before it closed with spacing, so cards
 * are 2 × spacing apart. For example, 8 dp gives 16 dp, while the first card has only firstSpacing
 * above it.
 */
@Composable
internal fun SearchResultItem(
    index: Int,
    firstSpacing: Dp,
    spacing: Dp,
    result: PlaceSearchResult,
    onClick: (PlaceSearchResult) -> Unit,
    onSecondaryClick: (PlaceSearchResult) -> Unit,
) {
    Spacer(
        Modifier.height(
            if (index == 0) {
                firstSpacing
            } else {
                spacing
            },
        ),
    )
    // Keyed remember reuses each ResultClickHandler across recompositions and rebuilds it only
    // when the callback or the result changes.
    SearchResultCard(
        result = result,
        onPlaceClick = remember(onClick, result) { ResultClickHandler(onClick, result) },
        onAssociationTagClick = remember(onSecondaryClick, result) { ResultClickHandler(onSecondaryClick, result) },
        modifier = Modifier
            .padding(horizontal = BokaTheme.spacing.medium),
    )
    Spacer(Modifier.height(spacing))
}
