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
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.design.theme.BokaTheme

/**
 * Label column that takes the remaining width, next to an end-aligned value column.
 * Each column may show an optional secondary line below its main content.
 */
@Composable
fun checkoutSummaryItemRow(
    label: @Composable () -> Unit,
    value: @Composable () -> Unit,
    modifier: Modifier,
    secondLabel: (@Composable () -> Unit)?,
    secondValue: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier.padding(vertical = BokaTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
    ) {
        // The weight makes this column take whatever width the value column leaves, so long labels
        // wrap while the value column keeps its content width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        ) {
            // Slots inherit this style and colour, so a slot's Text needs no style of its own.
            CompositionLocalProvider(
                LocalTextStyle provides BokaTheme.typography.body.primary,
                LocalContentColor provides BokaTheme.colors.text.primary,
            ) {
                label()
            }

            // A null secondLabel adds no child, so spacedBy adds no gap below the label either.
            if (secondLabel != null) {
                CompositionLocalProvider(
                    LocalTextStyle provides BokaTheme.typography.body.secondary,
                    LocalContentColor provides BokaTheme.colors.text.secondary,
                ) {
                    secondLabel()
                }
            }
        }

        // End alignment right-aligns a main and a secondary value of different widths.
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
    when (viewData) {
        is BookingServiceSectionViewData.AppliedBundleViewData -> {
            // The empty label still fills the weighted column, which keeps the bundle text pushed
            // to the end.
            checkoutSummaryItemRow(
                label = {},
                value = { Text(viewData.appliedBundleText) },
                secondLabel = viewData.secondLabel?.let { secondLabel -> { Text(secondLabel) } },
                secondValue = viewData.secondValue?.let { secondValue -> { Text(secondValue.toString()) } },
                modifier = modifier,
            )
        }
        is BookingServiceSectionViewData.ServicePaidWithBundleViewData -> {
            // The empty value keeps the label in the same spot as in priced rows; secondValue
            // falls back to null, so the value column has one empty line.
            checkoutSummaryItemRow(
                label = { Text(viewData.labelText) },
                value = {},
                secondLabel = { Text(viewData.secondLabel) },
                modifier = modifier,
            )
        }
        is BookingServiceSectionViewData.ServicePaidWithMoneyViewData -> {
            checkoutSummaryItemRow(
                label = { Text(viewData.labelText) },
                value = { Text(viewData.valueText) },
                secondLabel = viewData.secondLabel?.let { secondLabel -> { Text(secondLabel) } },
                secondValue = if (viewData.secondValue != null) {
                    { Text(viewData.secondValue.orEmpty()) }
                } else {
                    null
                },
                modifier = modifier,
            )
        }

        is BundleServiceSectionViewData -> {
            checkoutSummaryItemRow(
                label = { Text(viewData.labelText) },
                value = { Text(viewData.valueText) },
                secondLabel = { Text(viewData.secondLabel) },
                secondValue = if (viewData.secondValue != null) {
                    { Text(viewData.secondValue.orEmpty()) }
                } else {
                    null
                },
                modifier = modifier,
            )
        }
    }
}
