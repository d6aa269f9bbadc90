/*
 * Design-time preview, in light and dark themes, that stacks four punch cards differing only in
 * state and usage price: valid, used, expired, and one with neither. All other inputs are fixed
 * samples, but the date comes from the current time, so the shown date changes between renders.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.utils.FormatUtils
import se.soltador.design.theme.BDTheme
import java.time.OffsetDateTime

@PreviewLightDark
@Composable
private fun PunchCardPreviewContent() {
    // Spacing between cards uses the same theme token as each card's horizontal padding.
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing)
    ) {
        // The leading and trailing nulls are positional; Kotlin accepts them only because each
        // named argument between them sits at its own declared position.
        PunchCard(
            null,
            state = BundleState.VALID,
            placeName = "Name of the Place",
            bundleName = "Name of the bundle",
            serviceDuration = "60 - 70 min",
            bought = "2600",
            usagePrice = "3080 kr",
            usageCount = 2,
            usageTotal = 5,
            date = FormatUtils.formatDate(OffsetDateTime.now()),
            contentPadding = PaddingValues(BDTheme.spacing.cardPadding),
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.itemSpacing
            ),
            onClick = {},
            null
        )
        // Same sample data as the card above with only the state switched to USED, so its label
        // and styling can be compared.
        PunchCard(
            null,
            state = BundleState.USED,
            placeName = "Name of the Place",
            bundleName = "Name of the bundle",
            serviceDuration = "60 - 70 min",
            bought = "2600",
            usagePrice = "3080 kr",
            usageCount = 2,
            usageTotal = 5,
            date = FormatUtils.formatDate(OffsetDateTime.now()),
            contentPadding = PaddingValues(BDTheme.spacing.cardPadding),
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.itemSpacing
            ),
            onClick = {},
            null
        )
        // Expired variant with the same data, so any visual difference comes from the state.
        PunchCard(
            null,
            state = BundleState.EXPIRED,
            placeName = "Name of the Place",
            bundleName = "Name of the bundle",
            serviceDuration = "60 - 70 min",
            bought = "2600",
            usagePrice = "3080 kr",
            usageCount = 2,
            usageTotal = 5,
            date = FormatUtils.formatDate(OffsetDateTime.now()),
            contentPadding = PaddingValues(BDTheme.spacing.cardPadding),
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.itemSpacing
            ),
            onClick = {},
            null
        )
        // Shows a card with both state and usage price null, to check how the card handles both
        // missing values.
        PunchCard(
            null,
            state = null,
            placeName = "Name of the Place",
            bundleName = "Name of the bundle",
            serviceDuration = "60 - 70 min",
            bought = "2600",
            usagePrice = null,
            usageCount = 2,
            usageTotal = 5,
            date = FormatUtils.formatDate(OffsetDateTime.now()),
            contentPadding = PaddingValues(BDTheme.spacing.cardPadding),
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.itemSpacing
            ),
            onClick = {},
            null
        )
    }
}
