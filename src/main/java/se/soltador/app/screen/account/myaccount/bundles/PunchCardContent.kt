package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.bundles.components.PunchCard
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.theme.BokaTheme

@Composable
private fun ColumnScope.PunchCardContent(
    name: String,
    bundleState: BundleState,
    details: String,
    subtitle: String,
    expiry: String,
    usage: String,
    priceText: String,
    remaining: Int,
    total: Int,
    imageUrl: String,
    bookable: Boolean,
    onBook: () -> Unit,
    enabled: Boolean
) {
    // total is passed as the card's star count next to remaining. Empty PaddingValues means the
    // card adds no padding of its own around its content.
    PunchCard(
        name = name,
        bundleState = bundleState,
        details = details,
        subtitle = subtitle,
        expiry = expiry,
        usage = usage,
        priceText = priceText,
        remaining = remaining,
        stars = total,
        logoURL = imageUrl,
        contentPadding = PaddingValues()
    ) {
    }

    // The book button shows only for a VALID bundle that is also bookable; any other state hides
    // it even when bookable is true. enabled only turns the button off and never hides it.
    if (bundleState == BundleState.VALID && bookable) {
        OutlinedButton(
            text = stringResource(R.string.bundles_book_time),
            size = ButtonSize.MEDIUM,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BokaTheme.spacing.large),
            enabled = enabled,
            onClick = onBook,
            icon = {}
        )
    }
}
