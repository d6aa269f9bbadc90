/*
 * Adds the bundle details screen's rows to a lazy list. It adds either a single error row with a
 * retry action, or a merchant header, bundle summary, price summary, terms link, the bookings made
 * with the bundle, and an action footer. Every row reads from one BundleDetailsUiState and reports
 * taps through the caller's callbacks, so no state lives here and the rows are rebuilt from each
 * new state. Each booking row is drawn by BundleListItemContent, which uses its index and the
 * booking count to decide whether a divider follows it.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.preview.BundleListItemContent as BundleSummaryContent
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsUiState
import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import se.soltador.app.screen.account.myaccount.bundles.components.MerchantInfoBox
import se.soltador.app.screen.account.myaccount.bundles.components.PriceSummary
import se.soltador.design.components.EmptyState
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.TextLinkButton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.theme.BokaTheme

/**
 * As an extension on LazyListScope, this must be called inside a lazy list's content block, where
 * it adds items rather than composing UI directly.
 */
fun LazyListScope.BundleDetailsLazyContent(
    state: BundleDetailsUiState,
    onRetry: () -> Unit,
    onPlaceDetailsClick: () -> Unit,
    onTermsClick: () -> Unit,
    onBookingClick: (Int) -> Unit,
    onBookClick: () -> Unit,
    onBuyBundleClick: () -> Unit,
    onShare: () -> Unit,
) {
    // When hasError is true, this error row is the only item added, so the header, bookings and
    // footer stay hidden until a new state arrives, for example after onRetry.
    if (state.hasError) {
        item {
            EmptyState(
                stringResource(R.string.oops),
                stringResource(R.string.generic_error_message_try_again),
                action = EmptyStateWithAction(stringResource(R.string.try_again), onRetry)
            )
        }
    } else {
        // Fixed keys let the lazy list keep each row's identity and remembered state when rows
        // before it, such as the booking section, appear or disappear.
        item(key = "merchant-info") {
            // The header is tappable only while shouldAllowUserActions is true, the same flag that
            // decides whether the footer is added.
            MerchantInfoBox(
                placeName = state.placeName,
                merchantLogo = state.imageURL,
                bundleState = state.bundleState,
                count = state.leftToUse,
                timeSuffix = state.duration,
                modifier = Modifier
                    .clickable(enabled = state.shouldAllowUserActions, onClick = onPlaceDetailsClick)
                    .padding(
                        start = BokaTheme.spacing.xl,
                        top = BokaTheme.spacing.xl,
                        end = BokaTheme.spacing.xl,
                        bottom = BokaTheme.spacing.xs,
                    )
            )
            // The divider sits in the same item as the header, so the two scroll and are recycled
            // as one row.
            BDHorizontalDivider(
                Modifier.padding(start = BokaTheme.spacing.xl, top = BokaTheme.spacing.xs, end = BokaTheme.spacing.xl)
            )
        }

        item(key = "service-info") {
            Column(modifier = Modifier.padding(horizontal = BokaTheme.spacing.large)) {
                BundleSummaryContent(
                    bundle = null,
                    title = state.bundleName,
                    subtitle = state.placeName,
                    description = state.duration,
                    usedCount = state.leftToUse,
                    totalCount = state.quantity,
                    validity = state.validity,
                    name = state.price,
                    variant = state.originalPrice,
                )
            }
        }

        item(key = "bundle-info-summary-box") {
            PriceSummary(
                price = state.price,
                regularPrice = state.originalPrice,
                paymentMethod = null,
                modifier = Modifier.padding(BokaTheme.spacing.large),
            )
        }

        item(key = "terms-info-box") {
            TextLinkButton(
                text = stringResource(R.string.bundle_terms_text_highlight),
                size = ButtonSize.MEDIUM,
                onClick = onTermsClick,
                modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
            )
        }

        // The title and rows are added only when there is at least one booking, so
        // BundleListItemContent is never called with a count of zero.
        if (state.bookings.isNotEmpty()) {

            item(key = "booking-section-title") {
                Text(
                    text = "Mina bokningar".uppercase()
                )
            }

            // Keys are built from booking ids. Two bookings with the same id would give duplicate
            // keys, which the lazy list rejects with an exception.
            state.bookings.forEachIndexed { index, booking ->
                item(key = "booking-${booking.id}") {
                    // The row gets its index and the list size so it can tell whether it is the
                    // last booking.
                    BundleListItemContent(
                        index = index,
                        count = state.bookings.size,
                        data = booking,
                        onClick = { onBookingClick(booking.id) }
                    )
                }
            }
        }

        // Book time, buy again and recommend are offered only where the user may act on the bundle.
        if (state.shouldAllowUserActions) {
            // The footer's content is the lambda returned by bundleActionsItemContent, built from
            // the state's flags and the three action callbacks. The icons are passed as composable
            // lambdas without content descriptions.
            item(
                key = "footer",
                content = bundleActionsItemContent(
                    bookable = state.bundleStateValid,
                    lastSelectedAction = state.userActionLoadingState,
                    onBookTime = onBookClick,
                    purchasable = state.isArchived,
                    onBuyBundle = onBuyBundleClick,
                    onRecommendToFriend = onShare,
                    bookTimeIcon = { Icon(painterResource(R.drawable.ic_calendar_plus), contentDescription = null) },
                    buyAgainIcon = { Icon(painterResource(R.drawable.ic_shopping_basket), contentDescription = null) },
                    recommendIcon = { Icon(painterResource(R.drawable.ic_toolbar_share), contentDescription = null) },
                )
            )
        }
    }
}

/**
 * One booking made with the bundle: place, time, employee (or "any employee") and service, with a
 * divider under every row but the last of the count.
 */
@Composable
internal fun BundleListItemContent(
    index: Int,
    count: Int,
    data: BundlesBooking,
    onClick: () -> Unit,
) {
    BDListItem(
        onClick = onClick,
        leadingAlignment = Alignment.Top,
        leadingContent = { MerchantLogo(data.imageURL, MerchantLogoSize.M) },
    ) {
        Text(text = data.placeName, style = BokaTheme.typography.body.strong)
        Text(text = data.startTime, color = BokaTheme.colors.text.secondary, style = BokaTheme.typography.body.regular)
        // A null employeeName falls back to the localized "any employee" text.
        Text(text = data.employeeName ?: stringResource(R.string.any_employee), style = BokaTheme.typography.body.regular)
        Text(text = data.serviceName, color = BokaTheme.colors.text.secondary, style = BokaTheme.typography.body.regular)
    }
    // With count 3, rows 0 and 1 draw a divider and row 2 does not, so nothing trails the last
    // booking.
    if (index < count - 1) {
        BDHorizontalDivider()
    }
}
