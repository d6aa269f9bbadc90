/*
 * Renders service and bundle rows for a place screen. serviceOrBundleCard chooses a card by the
 * item's runtime type and highlights the search query inside the item's name. serviceCard draws a
 * Service with its plain name. The two LazyListScope extensions emit one row per list entry, pad
 * it according to its position, and pass the caller's callbacks through unchanged.
 */
package se.soltador.app.screen.place.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.R
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.place.v2.ui.PurchasedBundleCard
import se.soltador.app.screen.place.v2.ui.bundleCard
import se.soltador.app.screen.place.v2.ui.highlightedServiceCard
import se.soltador.app.screen.place.v2.ui.serviceCardPlain
import se.soltador.app.screen.search.autocomplete.keyword.buildAutocompleteString
import se.soltador.design.theme.BokaTheme

@Composable
fun serviceOrBundleCard(
    item: ServiceOrBundle,
    query: String,
    onServiceSelected: (ServiceOrBundle) -> Unit,
    onServiceDetails: (ServiceOrBundle) -> Unit,
    onBundleSelected: (ServiceOrBundle) -> Unit,
    onBundleDetails: (ServiceOrBundle) -> Unit,
    selected: Boolean,
    modifier: Modifier,
): Unit = with(item) {

    // Read outside remember so that a theme colour change becomes a remember key and rebuilds the
    // highlighted title.
    val color = LocalContentColor.current

    val text = remember(this, query, color) {
        // The name is highlighted against the query in the current content colour at 90% alpha.
        // The text is rebuilt only when the item, the query or the colour changes.
        buildAutocompleteString(color.copy(alpha = 0.9f), name, query)
    }

    // A Service gets the highlighted card and falls back to the price_not_set string when it has
    // no price label. A Bundle shows its quantity in the duration slot and has its title wrapped
    // in Text. Any other ServiceOrBundle subtype draws nothing. Each click lambda is remembered on
    // its callback and item, so recomposition reuses the same instance while neither changes.
    when (this) {
        is Service -> highlightedServiceCard(
            // drawable resource for the selected / unselected state
            iconRes = if (selected) 2131231081 else 2131231088,
            title = text,
            serviceDescription = description,
            serviceSelectedPrice = priceLabel ?: stringResource(R.string.price_not_set),
            serviceOriginalPrice = originalPriceLabel,
            serviceDuration = durationLabel,
            onCardClick = remember(onServiceSelected, this) { { onServiceSelected(this) } },
            onDetailsClick = remember(onServiceDetails, this) { { onServiceDetails(this) } },
            campaignHint = this.campaignDetails != null,
            isSelected = selected,
            isCardAvailableHint = this.supportsWellnessCard,
            lastMinuteDiscount = lastMinuteDiscount,
            modifier = modifier
        )

        is Bundle -> bundleCard(
            title = { Text(text) },
            serviceDescription = description,
            serviceSelectedPrice = priceLabel,
            serviceOriginalPrice = originalPriceLabel,
            serviceDuration = stringResource(R.string.bundle_quantity, service.quantity),
            onCardClick = remember(onBundleSelected, this) { { onBundleSelected(this) } },
            onDetailsClick = remember(onBundleDetails, this) { { onBundleDetails(this) } },
            modifier = modifier,
        )

        else -> {}
    }
}

/**
 * Uses the same icon choice and price fallback as the Service branch above, but with
 * serviceCardPlain, an unhighlighted name, and callbacks typed to Service.
 */
@Composable
fun serviceCard(
    service: Service,
    onServiceDetails: (Service) -> Unit,
    onServiceSelected: (Service) -> Unit,
    selected: Boolean,
    modifier: Modifier,
) {
    serviceCardPlain(
        iconRes = if (selected) 2131231081 else 2131231088,
        title = service.name,
        serviceDescription = service.description,
        serviceSelectedPrice = service.priceLabel ?: stringResource(R.string.price_not_set),
        serviceOriginalPrice = service.originalPriceLabel,
        serviceDuration = service.durationLabel,
        onCardClick = remember(onServiceSelected, service) { { onServiceSelected(service) } },
        onDetailsClick = remember(onServiceDetails, service) { { onServiceDetails(service) } },
        campaignHint = service.campaignDetails != null,
        isSelected = selected,
        isCardAvailableHint = service.supportsWellnessCard,
        lastMinuteDiscount = service.lastMinuteDiscount,
        modifier = modifier,
    )
}

fun LazyListScope.purchasedBundlesSection(
    bundles: List<UserPlaceBundle>,
    onBundleClick: (UserPlaceBundle) -> Unit,
) {
    // Keys are built from the row's position, so a row's identity follows its index and not the
    // bundle itself. All rows share one content type.
    itemsIndexed(
        items = bundles,
        key = { index, _ -> "purchased-bundle-$index" },
        contentType = { _, _ -> "purchased-bundle" },
    ) { index, bundle ->
        val topPadding = if (index == 0) BokaTheme.spacing.medium else BokaTheme.spacing.small
        // Rows are spaced by small gaps, and the list edges get medium. With three bundles, row 0
        // gets top medium and bottom small, row 1 gets small on both, and row 2 gets top small and
        // bottom medium. A single bundle is both first and last, so it gets medium on both sides.
        val bottomPadding = if (index < bundles.lastIndex) BokaTheme.spacing.small else BokaTheme.spacing.medium
        val modifier = Modifier.padding(
            start = BokaTheme.spacing.medium,
            top = topPadding,
            end = BokaTheme.spacing.medium,
            bottom = bottomPadding
        )
        PurchasedBundleCard(
            bundle = bundle,
            onBundleClick = onBundleClick,
            modifier = modifier
        )
    }
}

fun LazyListScope.searchRelatedSection(
    items: List<ServiceOrBundle>,
    query: String,
    onServiceSelected: (ServiceOrBundle) -> Unit,
    onServiceDetails: (ServiceOrBundle) -> Unit,
    onBundleSelected: (ServiceOrBundle) -> Unit,
    onBundleDetails: (ServiceOrBundle) -> Unit,
    selected: Boolean,
) {
    // Uses the same index-based keys and edge padding scheme as purchasedBundlesSection. The
    // single selected flag is passed to every row alike, so all result cards show the same
    // selection state.
    itemsIndexed(
        items = items,
        key = { index, _ -> "search-results-$index" },
        contentType = { _, _ -> "search-results" },
    ) { index, item ->
        val topPadding = if (index == 0) BokaTheme.spacing.medium else BokaTheme.spacing.small
        val bottomPadding = if (index < items.lastIndex) BokaTheme.spacing.small else BokaTheme.spacing.medium
        val modifier = Modifier.padding(
            start = BokaTheme.spacing.medium,
            top = topPadding,
            end = BokaTheme.spacing.medium,
            bottom = bottomPadding
        )
        serviceOrBundleCard(
            item = item,
            query = query,
            onServiceSelected = onServiceSelected,
            onServiceDetails = onServiceDetails,
            onBundleSelected = onBundleSelected,
            onBundleDetails = onBundleDetails,
            selected = selected,
            modifier = modifier
        )
    }
}
