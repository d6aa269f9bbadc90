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
internal fun ColumnScope.BundleCardContent(
    name: String?,
    bundleState: BundleState?,
    details: String,
    subtitle: String,
    expiry: String?,
    usage: String,
    priceText: String?,
    remaining: Int,
    total: Int,
    imageUrl: String?,
    bookable: Boolean,
    onBook: () -> Unit,
    loading: Boolean
) {
    // total is passed as the card's occurrences next to remaining. Empty PaddingValues means the
    // card adds no padding of its own around its content.
    PunchCard(
        title = name,
        bundleState = bundleState,
        placeName = details,
        bundleName = subtitle,
        timeSuffix = expiry,
        price = usage,
        imageUrl = priceText,
        totalAvailable = remaining,
        occurrences = total,
        sourceType = imageUrl,
        contentPadding = PaddingValues()
    ) {
    }

    // The book button shows only for a VALID bundle that is also bookable; any other state hides
    // it even when bookable is true. loading shows the spinner of a booking in progress.
    if (bundleState == BundleState.VALID && bookable) {
        OutlinedButton(
            text = stringResource(R.string.bundles_book_time),
            size = ButtonSize.MEDIUM,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BokaTheme.spacing.large),
            loading = loading,
            onClick = onBook,
            leadingContent = {}
        )
    }
}
