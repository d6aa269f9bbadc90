/*
 * Builds the purchase card for a bundle on the place details page. bundleCard reads the bundle's
 * service, description and price labels and passes them to bundleActionCard. That function lays
 * them out with headerFooterCard, so tapping the header asks for info and tapping the price footer
 * starts a purchase.
 */
@file:JvmName("BundleCardKt")

package se.soltador.app.screen.place.details.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.Bundle
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

@Composable
internal fun bundleActionCard(
    icon: Int,
    title: @Composable () -> Unit,
    description: String?,
    priceLabel: String,
    originalPriceLabel: String?,
    badgeLabel: String?,
    onBuyActionClick: () -> Unit,
    onInfoActionClick: () -> Unit,
    modifier: Modifier?,
) {
    // The icon is a drawable resource id drawn without a content description. The badge label goes
    // into priceRow's icon slot, so it appears under the price in small secondary text, and
    // priceRow's own badge slot stays empty.
    headerFooterCard(
        icon = { Icon(painter = painterResource(id = icon), contentDescription = null) },
        title = title,
        subtitle = description,
        onHeaderClick = onInfoActionClick,
        footer = {
            priceRow(
                icon = if (badgeLabel != null) {
                    { Text(text = badgeLabel) }
                } else {
                    null
                },
                priceLabel = priceLabel,
                originalPriceLabel = originalPriceLabel,
                badge = null,
            )
        },
        onFooterClick = onBuyActionClick,
        modifier = modifier,
    )
}

@Composable
fun bundleCard(
    bundle: Bundle,
    onBundleClick: (Bundle) -> Unit,
    onBundleInfoClick: (Bundle) -> Unit,
    modifier: Modifier?,
) {
    bundle.run {
        // The service quantity is formatted into the occurrences string. The string is never null,
        // so the label under the price always shows.
        val occurencesLabel = stringResource(R.string.bundles_occurences_label, service.quantity)
        // Both callbacks pass back the same bundle, so callers tell info from purchase only by
        // which function is invoked.
        bundleActionCard(
            icon = Icons.Payment.bundle,
            title = { Text(text = service.name) },
            description = description,
            priceLabel = priceLabel,
            originalPriceLabel = originalPriceLabel,
            badgeLabel = occurencesLabel,
            onBuyActionClick = { onBundleClick(bundle) },
            onInfoActionClick = { onBundleInfoClick(bundle) },
            modifier = modifier,
        )
    }
}
