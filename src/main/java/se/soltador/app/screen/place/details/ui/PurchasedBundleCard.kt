/*
 * Shows a bundle the user has bought as a place-page card. The card has a bundle icon header, the
 * bundle name, and a usage row with the uses left, the validity date and a Use button.
 * PurchasedBundleCard passes these pieces as composable lambdas to PlaceSectionCard, which maps
 * them onto BasePlaceScreenItemCard and adds the accessibility click. The card's info action, its
 * accessibility click and the Use button all call onBundleClick with the same bundle.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * bookLabel, taken from the profile bundles string, is only the spoken label of the whole-card
 * accessibility click. The visible button uses the generic Use text instead.
 */
@Composable
fun PurchasedBundleCard(
    bundle: UserPlaceBundle,
    onBundleClick: (UserPlaceBundle) -> Unit,
    modifier: Modifier?,
) {
    val bookLabel = stringResource(R.string.profile_bundles)

    // content receives the header's BoxScope, which bundleContent needs for matchParentSize.
    // remember, keyed on onBundleClick and bundle, keeps one lambda instance across recompositions
    // until either key changes.
    PlaceSectionCard(
        content = { b -> bundleContent(b) },
        text = { BundleText(bundle) },
        secondaryButtonLabel = bookLabel,
        onSecondaryClick = remember(onBundleClick, bundle) { { onBundleClick(bundle) } },
        modifier = modifier,
        usageInfo = { BundleUsageComposable(bundle, onBundleClick) }
    )
}

/**
 * The place page's item card for a section entry: header box, title and, under them, the usage
 * row. The whole card runs the secondary action, announced with its label.
 */
@Composable
private fun PlaceSectionCard(
    content: @Composable (BoxScope) -> Unit,
    text: @Composable () -> Unit,
    secondaryButtonLabel: String,
    onSecondaryClick: () -> Unit,
    modifier: Modifier?,
    usageInfo: @Composable () -> Unit,
) {
    // description is passed as null, so only the title and usage row carry text. A null modifier
    // falls back to a plain Modifier, so the semantics click can still be attached.
    BasePlaceScreenItemCard(
        customHeader = { content(this) },
        title = text,
        description = null,
        onInfoClick = onSecondaryClick,
        additionalContent = usageInfo,
        modifier = (modifier ?: Modifier).semantics {
            // Returning true reports the accessibility click as handled after the secondary action
            // has run.
            onClick(label = secondaryButtonLabel) { onSecondaryClick(); true }
        },
    )
}

/** The bundle icon filling the card's header box. */
@Composable
private fun bundleContent(scope: BoxScope) = with(scope) {
    // matchParentSize fits the icon to the header box without changing the box's own measured
    // size. background comes before padding, so the colour fills the whole box while the glyph
    // sits inset by the medium spacing.
    Icon(
        painter = painterResource(Icons.Payment.bundle),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .background(BokaTheme.colors.background.secondary)
            .padding(BokaTheme.spacing.medium),
        tint = BokaTheme.colors.foreground.primary,
    )
}

/** The bundle's name, at most two lines. */
@Composable
private fun BundleText(bundle: UserPlaceBundle) {
    Text(bundle.name, overflow = TextOverflow.Ellipsis, maxLines = 2)
}

/**
 * Usages left (the count picks the plural and is shown), the validity date under it and the
 * button that uses the bundle.
 */
@Composable
private fun BundleUsageComposable(bundle: UserPlaceBundle, onClick: (UserPlaceBundle) -> Unit) {
    // usagesLeft is passed twice: once to choose the plural form and once as the format argument.
    // For example, in English 1 selects the singular string showing 1, and 3 selects the plural
    // string showing 3.
    val usagesLeft = bundle.service.usagesLeft
    // The priceRow slots are used for other content here. The icon slot holds the validity text,
    // formatted through FormatUtils' formatOffsetDate. The original price is null, and the badge
    // slot holds the Use button.
    priceRow(
        icon = {
            Text(stringResource(R.string.place_purchased_bundle_valid_until, with(FormatUtils) { bundle.validity.formatOffsetDate() }))
        },
        priceLabel = pluralStringResource(R.plurals.place_purchased_bundle_amount_left, usagesLeft, usagesLeft),
        originalPriceLabel = null,
        badge = {
            OutlinedButton(
                stringResource(R.string.generic_use),
                ButtonSize.MEDIUM,
                remember(onClick, bundle) { { onClick(bundle) } },
            )
        },
    )
}
