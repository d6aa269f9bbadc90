/*
 * Builds the cards for services and bundles on the place details screen. ServiceOrBundleContent
 * picks a card by the item's runtime type and highlights the search query in the name.
 * ServiceContent shows a service with its plain name on a simpler card. Both pick the service icon
 * from brandStyle and show a shared varying-price text when a service has no price label.
 */
package se.soltador.app.screen.place.details

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.PlainServiceCard
import se.soltador.app.screen.place.details.ui.ServiceCard
import se.soltador.app.screen.place.details.ui.bundleActionCard
import se.soltador.app.screen.search.autocomplete.keyword.highlightMatch
import se.soltador.design.icons.Icons

@Composable
internal fun ServiceOrBundleContent(
    item: ServiceOrBundle,
    query: String,
    onServiceClick: (ServiceOrBundle) -> Unit,
    onBookClick: (ServiceOrBundle) -> Unit,
    onBundleDetailsClick: (ServiceOrBundle) -> Unit,
    onBundleBookClick: (ServiceOrBundle) -> Unit,
    brandStyle: Boolean,
    modifier: Modifier,
) {
    // Name with the query highlighted, based on a slightly transparent content color.
    val contentColor = LocalContentColor.current
    // The result is kept across recompositions and rebuilt only when the item, the query or the
    // content color changes, so the highlighted text is not recomputed on every recomposition.
    val displayName =
        remember(item, query, contentColor) {
            highlightMatch(highlightColor = contentColor.copy(alpha = 0.9f), suggestion = item.name, searchTerm = query)
        }

    // Service and Bundle are the two handled subtypes, and each callback receives the same item
    // the card was drawn from. For a bundle, the badge text is formatted from the bundle's service
    // quantity.
    when (item) {
        is Service -> {
            val icon = if (brandStyle) Icons.Brand.Scissors else Icons.Ui.Services
            // A service with no price label shows the varying-price string instead. The primary
            // action is enabled only when campaign details exist, and the secondary action only
            // when the service supports a wellness card.
            ServiceCard(
                id = icon,
                title = displayName,
                subtitle = item.description,
                price = item.priceLabel ?: stringResource(R.string.checkout_varying_price),
                detail = item.originalPriceLabel,
                info = item.durationLabel,
                onBookActionClick = { onBookClick(item) },
                onInfoActionClick = { onServiceClick(item) },
                enabledPrimary = item.campaignDetails != null,
                enabledSecondary = item.supportsWellnessCard,
                visible = false,
                modifier = modifier,
                badge = item.lastMinuteDiscount,
            )
        }

        is Bundle ->
            bundleActionCard(
                icon = Icons.Payment.card,
                title = { Text(displayName) },
                description = item.description,
                priceLabel = item.priceLabel,
                originalPriceLabel = item.originalPriceLabel,
                badgeLabel =
                    stringResource(
                        id = R.string.bundles_occurences_label,
                        item.service.quantity,
                    ),
                onBuyActionClick = { onBundleBookClick(item) },
                onInfoActionClick = { onBundleDetailsClick(item) },
                modifier = modifier,
            )
    }
}

/**
 * Unlike the Service branch above, the title is the service name without query highlighting, and
 * clicks pass the Service itself rather than a ServiceOrBundle.
 */
@Composable
internal fun ServiceContent(
    service: Service,
    onBookClick: (Service) -> Unit,
    onServiceClick: (Service) -> Unit,
    brandStyle: Boolean,
    modifier: Modifier,
) {
    val icon = if (brandStyle) Icons.Brand.Scissors else Icons.Ui.Services
    PlainServiceCard(
        id = icon,
        title = service.name,
        subtitle = service.description,
        price = service.priceLabel ?: stringResource(R.string.checkout_varying_price),
        detail = service.originalPriceLabel,
        info = service.durationLabel,
        onInfoActionClick = { onServiceClick(service) },
        onBookActionClick = { onBookClick(service) },
        enabledPrimary = service.campaignDetails != null,
        enabledSecondary = service.supportsWellnessCard,
        visible = false,
        modifier = modifier,
        badge = service.lastMinuteDiscount,
    )
}
