/*
 * Lays out the checkout summary as two-column rows: a weighted label column on the start side and
 * an end-aligned value column. checkoutServiceSection maps each kind of section view data to one
 * CheckoutSummaryItemRow call, choosing the label, value and optional secondary lines. Each slot
 * is a composable lambda, and the row supplies its text style and colour through composition
 * locals, so the plain Text calls in the mapper inherit that styling. priceColor shares one rule
 * between the two priced branches: a present original price switches the current price to the
 * discount colour.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.design.theme.BokaTheme

/**
 * Label column that takes the remaining width, next to an end-aligned value column.
 * Each column may show an optional secondary line below its main content.
 */
@Composable
fun CheckoutSummaryItemRow(
    label: @Composable () -> Unit,
    value: @Composable () -> Unit,
    modifier: Modifier,
    secondLabel: (@Composable () -> Unit)?,
    secondValue: (@Composable () -> Unit)? = null,
) {
    // The caller's modifier comes first and this vertical padding is added after it, so each row
    // is spaced the same way whatever modifier it is given. Large horizontal spacing separates the
    // two columns.
    Row(
        modifier = modifier.padding(vertical = BokaTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
    ) {
        // Because of weight(1f), the label column takes whatever width the unweighted value column
        // leaves. The mapper caps labels at one ellipsized line, so a long service name is cut off
        // rather than pushing the price off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        ) {
            // A Text in the slot with no explicit colour picks up the primary style and colour
            // from these locals. An explicit colour, such as the one priceColor returns, overrides
            // LocalContentColor.
            CompositionLocalProvider(
                LocalTextStyle provides BokaTheme.typography.body.primary,
                LocalContentColor provides BokaTheme.colors.text.primary,
            ) {
                label()
            }

            // A null secondary slot is skipped entirely, so spacedBy adds no gap below the main
            // line.
            if (secondLabel != null) {
                CompositionLocalProvider(
                    LocalTextStyle provides BokaTheme.typography.body.secondary,
                    LocalContentColor provides BokaTheme.colors.text.secondary,
                ) {
                    secondLabel()
                }
            }
        }

        // This column has no weight, so it is as wide as its widest line. End alignment lines up
        // the price with the shorter or longer struck-through original price below it.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            horizontalAlignment = Alignment.End,
        ) {
            CompositionLocalProvider(
                LocalTextStyle provides BokaTheme.typography.body.primary,
                LocalContentColor provides BokaTheme.colors.text.primary,
            ) {
                value()
            }

            // Callers must always pass secondLabel, even as null, because it has no default.
            // secondValue defaults to null, so the two bundle-only branches can leave it out.
            if (secondValue != null) {
                CompositionLocalProvider(
                    LocalTextStyle provides BokaTheme.typography.body.secondary,
                    LocalContentColor provides BokaTheme.colors.text.secondary,
                ) {
                    secondValue()
                }
            }
        }
    }
}

@Composable
fun checkoutServiceSection(viewData: CheckoutServiceSectionViewData, modifier: Modifier) {
    // For example, ServicePaidWithMoneyViewData with price "200 kr", originalPrice "250 kr" and
    // length "45 min" gives a row with the name over "45 min" on the left. On the right it shows
    // "200 kr" in the discount colour over "250 kr" crossed out. With originalPrice null, the
    // price stays primary and no second value line appears.
    when (viewData) {
        is BookingServiceSectionViewData.AppliedBundleViewData -> {
            // The empty label still fills the weighted column, which keeps the bundle text pushed
            // to the end. A null price reads just "-".
            CheckoutSummaryItemRow(
                label = {},
                value = { Text(viewData.price?.let { "-$it" } ?: "-") },
                secondLabel = null,
                modifier = modifier,
            )
        }
        is BookingServiceSectionViewData.ServicePaidWithBundleViewData -> {
            // The empty value keeps the label in the same spot as in priced rows.
            CheckoutSummaryItemRow(
                label = { Text(viewData.name, overflow = TextOverflow.Ellipsis, maxLines = 1) },
                value = {},
                secondLabel = {
                    Text(
                        stringResource(R.string.checkout_bundled_service_occurrences, viewData.usage, viewData.maxUsages),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = modifier,
            )
        }
        is BookingServiceSectionViewData.ServicePaidWithMoneyViewData -> {
            // A null price shows the varying-price text; an original price turns the price into
            // the discount colour and is shown crossed out below it.
            CheckoutSummaryItemRow(
                label = { Text(viewData.name, overflow = TextOverflow.Ellipsis, maxLines = 1) },
                value = {
                    Text(
                        viewData.price ?: stringResource(R.string.checkout_varying_price),
                        color = priceColor(viewData.originalPrice),
                    )
                },
                secondLabel = viewData.length?.let { length -> { Text(length) } },
                secondValue = viewData.originalPrice?.let { originalPrice ->
                    { Text(originalPrice, textDecoration = TextDecoration.LineThrough) }
                },
                modifier = modifier,
            )
        }

        is BundleServiceSectionViewData -> {
            // The plural form follows validMonths; occurrences and months are the two arguments.
            CheckoutSummaryItemRow(
                label = { Text(viewData.name, overflow = TextOverflow.Ellipsis, maxLines = 1) },
                value = { Text(viewData.price, color = priceColor(viewData.originalPrice)) },
                secondLabel = {
                    Text(
                        pluralStringResource(
                            R.plurals.checkout_bundle_description,
                            viewData.validMonths,
                            viewData.occurrences,
                            viewData.validMonths,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                secondValue = viewData.originalPrice?.let { originalPrice ->
                    { Text(originalPrice, textDecoration = TextDecoration.LineThrough) }
                },
                modifier = modifier,
            )
        }
    }
}

/** Only a missing original price keeps the primary colour; any other value shows the discount colour. */
@Composable
private fun priceColor(originalPrice: String?) =
    if (originalPrice != null) BokaTheme.colors.text.discount else BokaTheme.colors.text.primary
