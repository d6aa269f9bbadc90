/*
 * Renders one service row of a place's list: a weighted column that stacks whichever optional
 * details are present, with a small book button at the end. The row holds no state and only
 * forwards taps to its two callbacks.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.theme.BDTheme

/**
 * One bookable service of a place's list: a tap on the row opens the service (onClick), the book
 * button books it (onClickBook). With priceDiscount, price is the price paid and priceDiscount the
 * one struck through beside it.
 */
@Composable
fun PlaceDetailsServiceItem(
    serviceName: String,
    secondaryName: String?,
    duration: String?,
    price: String?,
    priceDiscount: String?,
    discountNotice: String?,
    nextTime: String?,
    displayNewBadge: Boolean,
    onClick: () -> Unit,
    onClickBook: () -> Unit,
    actionPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The clickable comes before the padding, so taps on the padded edge also open the service;
    // the caller's modifier is applied first.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(actionPadding),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text column all the width the button leaves, so long texts wrap
        // instead of pushing the button out.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxSmall)) {
            if (displayNewBadge) {
                Text(stringResource(R.string.new_short_label), color = BDTheme.colors.accent, style = BDTheme.typography.caption)
            }
            Text(serviceName, color = BDTheme.colors.text, style = BDTheme.typography.body)
            // This and the other nullable lines below are left out entirely when their value is
            // null.
            secondaryName?.let { Text(it, color = BDTheme.colors.textSecondary, style = BDTheme.typography.caption) }
            // The discount flag is true exactly when priceDiscount is given, whatever price holds.
            DurationAndPriceRow(duration = duration, price = price, originalPrice = priceDiscount, hasDiscount = priceDiscount != null)
            discountNotice?.let { Text(it, color = BDTheme.colors.textSecondary, style = BDTheme.typography.caption) }
            nextTime?.let { Text(it, color = BDTheme.colors.textSecondary, style = BDTheme.typography.caption) }
        }
        // The button has its own click handler, so a tap on it calls onClickBook rather than the
        // row's onClick.
        PrimaryButton(text = stringResource(R.string.book), size = ButtonSize.SMALL, onClick = onClickBook)
    }
}
