/*
 * Draws the search results bar of three tappable controls for filter, time and sort. Each control
 * is a FilterItem with an icon, a label and an optional badge. FilterArea passes its click
 * callbacks straight through and turns filterText and within into the badges of the first two
 * items; the sort item never gets one. The two previews render the bar and the single items with
 * sample Swedish labels.
 */
package se.soltador.app.screen.search.results

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * The filter and sort items are weighted equally and share the width the time item leaves. On a
 * 360dp row where the time item needs 120dp, each of the others gets 120dp. A null modifier falls
 * back to the empty Modifier.
 */
@Composable
fun FilterArea(
    filterText: String?,
    onShowFilterClick: () -> Unit,
    within: String?,
    timeText: String,
    onShowTimeClick: () -> Unit,
    sortText: String,
    onShowSortClick: () -> Unit,
    modifier: Modifier? = null
) {
    Row(
        modifier = modifier ?: Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FilterItem(
            R.drawable.ic_settings,
            stringResource(R.string.filter),
            onShowFilterClick,
            Modifier.weight(1F),
            filterText
        )

        // Plain Modifier with no weight, so this item is measured at its content width before the
        // weighted items split the rest.
        FilterItem(
            R.drawable.ic_calendar,
            timeText,
            onShowTimeClick,
            Modifier,
            within
        )

        FilterItem(
            R.drawable.ic_sort,
            sortText,
            onShowSortClick,
            Modifier.weight(1F)
        )
    }
}

@Composable
fun FilterItem(@DrawableRes icon: Int, name: String, onClick: () -> Unit, modifier: Modifier, text: String? = null) {
    // The clickable is applied before the padding, so the padded area responds to taps too.
    Row(
        modifier = modifier
            .debouncedClickable(onClick = onClick)
            .padding(horizontal = BDTheme.spacing.small, vertical = BDTheme.spacing.large),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
        )
        // With fill = false the label can shrink and ellipsize room for the icon and badge when it
        // is long, but it does not stretch to fill spare width.
        Text(
            text = name,
            style = BDTheme.typography.body,
            color = BDTheme.colors.textPrimary,
            modifier = Modifier.weight(1F, fill = false)
        )
        // A null text gives no badge, while an empty string still draws an empty padded badge box.
        if (text != null) {
            // The clip sets the rounded 2dp corners, even though the background itself is drawn as
            // a rectangle.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .background(color = BDTheme.colors.badgeBackground, shape = RectangleShape)
                    .padding(horizontal = BDTheme.spacing.small, vertical = BDTheme.spacing.extraSmall),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    style = BDTheme.typography.caption,
                    color = BDTheme.colors.onBadge,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewFilterArea01() {
    BDTheme {
        // Arguments are positional: "2" is the filter badge and "1" is the badge on the time item.
        FilterArea(
            "2",
            { },
            "1",
            "Alla Dagar Kväll",
            { },
            "Första lediga tid",
            {}
        )
    }
}

@Preview
@Composable
private fun FilterAreaItems() {
    BDTheme {
        Column {
            // remember keeps the same empty lambda across recompositions, so the item is not
            // handed a new callback each time.
            val onFilterClick = remember { {  } }

            FilterItem(
                R.drawable.ic_settings,
                "Filter",
                onFilterClick,
                Modifier.fillMaxWidth(),
                "2"
            )

            val onWithinClick = remember { {  } }

            FilterItem(
                R.drawable.ic_calendar,
                "Alla dagar Kväll",
                onWithinClick,
                Modifier.fillMaxWidth(),
                "1"
            )

            val onSortClick = remember { {  } }

            FilterItem(
                R.drawable.ic_sort,
                "Första lediga tid",
                onSortClick,
                Modifier.fillMaxWidth()
            )
        }
    }
}
