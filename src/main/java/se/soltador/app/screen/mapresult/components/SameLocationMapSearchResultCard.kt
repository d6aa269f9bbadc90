/*
 * Renders a tappable map card that stands for count search results at one location, rather than a
 * single place. It uses the same shadow, clip, background, click and padding chain as
 * MapSearchResultCard. Inside, it lays out a small merchant logo beside a centered column holding
 * a pluralized count line and a secondary "show all" line.
 */
package se.soltador.app.screen.mapresult.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.debouncedClickable

/**
 * The modifier has no default, so every caller must supply one.
 */
@Composable
fun SameLocationMapSearchResultCard(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .shadow(shape = BokaTheme.shapes.card, elevation = BokaTheme.shadows.card)
            .clip(BokaTheme.shapes.card)
            .background(color = BokaTheme.colors.background.primary, shape = RectangleShape)
            .debouncedClickable(onClick = onClick)
            .padding(BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No logo URL is given, since the card represents several places rather than one.
            MerchantLogo(
                size = MerchantLogoSize.S,
                logoUrl = null,
            )
            // Weight 1f gives the text column all the width left after the logo and spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // count is passed twice: first to pick the plural form, then as the format
                // argument. So count 3 picks the plural form for 3 and inserts 3 into it.
                Text(
                    text = pluralStringResource(R.plurals.map_duplicate_card_duplicates_on_location, count, count),
                    color = BokaTheme.colors.content.primary,
                    style = BokaTheme.typography.body.regular
                )
                Text(
                    text = stringResource(R.string.map_duplicate_card_show_all),
                    color = BokaTheme.colors.content.secondary,
                    style = BokaTheme.typography.body.small
                )
            }
        }
    }
}
