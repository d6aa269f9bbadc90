/*
 * Builds the Compose UI for a bundle's detail screen. BundleDetailsScreen reads its state from the
 * view model, puts the content in a Scaffold with pull-to-refresh and a skeleton shown while
 * loading, and turns state flags into navigation, snackbar and browser side effects. The helper
 * composables draw the bookings list, the action buttons, the info card with price, usage,
 * validity, payment method and terms link, and a punch-card list row. User clicks leave these
 * helpers only through the lambdas their callers pass in.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.getImage
import se.soltador.app.common.model.getPaymentMethodString
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.v2.bundles.model.BundleUserAction
import se.soltador.app.screen.booking.v2.components.PriceSummary
import se.soltador.app.screen.booking.v2.payment.PaymentOptionBase
import se.soltador.app.screen.booking.v2.payment.PaymentOptionString
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.EmptyState
import se.soltador.design.components.buttons.BDPrimaryButton
import se.soltador.design.components.buttons.BDSecondaryButton
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.components.skeleton.SkeletonBlock
import se.soltador.design.components.skeleton.SkeletonLine
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * Draws a heading, then either an empty state or one clickable row per booking in list order. Each
 * row wraps the list item and its divider in one Column, so the divider falls inside the click
 * area. Clicks are debounced and pass that row's booking to navigateToBooking.
 */
@Composable
fun BookingsSection(
    bookings: List<BundlesBooking>,
    navigateToBooking: (BundlesBooking) -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .background(BDTheme.colors.background)
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.large)
                .padding(top = BDTheme.spacing.large),
            text = stringResource(R.string.generic_bookings),
            style = BDTheme.typography.heading
        )
        // An empty list shows the empty-state illustration and skips the spacer, so the heading
        // sits directly above it.
        if (bookings.isEmpty()) {
            EmptyState(
                title = stringResource(R.string.bundle_details_empty_bookings_title),
                message = stringResource(R.string.bundle_details_empty_bookings_message),
                contentPaddingValues = PaddingValues(BDTheme.spacing.large),
                imageResId = R.drawable.ic_calendar_empty_state,
            )
        } else {
            Spacer(modifier = Modifier.padding(BDTheme.spacing.small))
            // Rows are emitted without keys, so Compose matches them by position when the list
            // changes.
            bookings.forEach { booking ->
                Column(modifier = Modifier
                    .debouncedClickable { navigateToBooking(booking) }
                ) {
                    BDListItem(
                        contentPadding = PaddingValues(
                            horizontal = BDTheme.spacing.large,
                            vertical = BDTheme.spacing.medium
                        ),
                        leadingAlignment = Alignment.Top,
                        trailingAlignment = Alignment.Top,
                        leading = { BookingLeading(booking) },
                        trailing = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                contentDescription = null
                            )
                        },
                        content = { BookingContent(booking) },
                    )
                    BDHorizontalDivider()
                }
            }
        }
    }
}

/**
 * Delegates the visible content to BundleDetailsContent. The remaining blocks react to flags in
 * uiState and run each side effect from a LaunchedEffect, so it runs outside the composition
 * itself.
 */
@Composable
fun BundleDetailsScreen(
    navigateToBookingFlow: (Boolean) -> Unit,
    navigateToBuyBundleFlow: () -> Unit,
    navigateToBooking: (BundlesBooking) -> Unit,
    navigateToPlaceDetails: (String) -> Unit,
    onShare: (String) -> Unit,
    onBackClick: (() -> Unit)?,
    showSnackbar: (String) -> Unit,
    viewModel: BundleDetailsViewModel,
) {
    // Read on every recomposition. Each flag checked below is evaluated against this snapshot.
    val uiState = viewModel.getUiState()
    val context = LocalContext.current

    Scaffold(
        topBar = { BundleDetailsTopBar(onBackClick = onBackClick) },
        onPullToRefresh = viewModel::pullToRefresh,
        backgroundColor = BDTheme.colors.background,
        contentPadding = ScaffoldDefaults.contentPadding,
        loadingState = uiState.loadingState,
        isRefreshing = { uiState.isRefreshing },
        loadingContent = { LoadingSkeleton() },
        isScrollable = false,
    ) {
        BundleDetailsContent(
            state = uiState,
            viewModel = viewModel,
            onBookingClick = navigateToBooking,
            onShare = onShare,
            context = context
        )
    }

    // LaunchedEffect keyed on Unit starts once when the flag turns true and the block enters
    // composition. It does not restart while the flag stays true, and fires again only if the flag
    // goes false and later becomes true.
    if (uiState.goToBuyBundleFlow) {
        LaunchedEffect(Unit) {
            navigateToBuyBundleFlow()
        }
    }

    // Either flag opens the booking flow, and the employee-picker flag becomes the argument.
    // goToBookingFlow alone passes false, and goToBookingFlowEmployeePicker passes true.
    if (uiState.goToBookingFlow || uiState.goToBookingFlowEmployeePicker) {
        LaunchedEffect(Unit) {
            navigateToBookingFlow(uiState.goToBookingFlowEmployeePicker)
        }
    }

    // The snackbar always shows the generic error string resolved from the context. The state
    // carries only a boolean, not a message.
    if (uiState.isSnackbarError) {
        LaunchedEffect(Unit) {
            showSnackbar(context.getString(R.string.generic_error))
        }
    }

    // The outer null check decides whether the effect enters composition. The safe call inside the
    // effect guards the read again before navigating with the place identifier.
    if (uiState.goToPlaceDetails != null) {
        LaunchedEffect(Unit) {
            uiState.goToPlaceDetails?.let { navigateToPlaceDetails(it) }
        }
    }

    // The tracking call runs when the lifecycle observer registered by this effect receives
    // ON_CREATE, not on every recomposition.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.trackBundleView()
    }

    // Opens the terms link with an ACTION_VIEW intent, so any app that handles the parsed URI can
    // show it.
    if (uiState.termsLink != null) {
        LaunchedEffect(Unit) {
            uiState.termsLink?.let { link ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }
}

/**
 * A placeholder shown by the Scaffold while loadingState says content is loading. Its blocks,
 * lines, divider and rows roughly follow the layout of the loaded screen.
 */
@Composable
private fun LoadingSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = BDTheme.spacing.xSmall)
            .padding(horizontal = BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
    ) {
        SkeletonBlock(
            showAlways = true
        )
        Row {
            SkeletonLine(
                modifier = Modifier.weight(6F)
            )
            Spacer(modifier = Modifier.weight(2F))
            SkeletonLine(
                modifier = Modifier.weight(2F)
            )
        }
        SkeletonLine()
        SkeletonLine()
        BDHorizontalDivider()
        // Same total of 10 as above, laid out as a 20% line, a 60% gap and a 20% line.
        Row {
            SkeletonLine(
                modifier = Modifier.weight(2F)
            )
            Spacer(modifier = Modifier.weight(6F))
            SkeletonLine(
                modifier = Modifier.weight(2F)
            )
        }
        SkeletonBlock(
            modifier = Modifier.padding(top = BDTheme.spacing.small),
            showAlways = true
        )
    }
}

/**
 * Stacks up to three full-width buttons. Book appears only when canBook is true and Buy again only
 * when canBuyAgain is true, while the recommend button always appears. The action value picks the
 * button that shows a spinner, and null shows none.
 */
@Composable
fun BundleActions(
    canBook: Boolean,
    canBuyAgain: Boolean,
    onBook: () -> Unit,
    onBuyAgain: () -> Unit,
    onShare: () -> Unit,
    action: BundleUserAction?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(BDTheme.colors.background)
            .navigationBarsPadding()
            .padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        if (canBook) {
            // Shows a spinner only while the pending action is BOOK_TIME.
            BDPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.bundles_book_time),
                onClick = onBook,
                leadingIcon = iconSlot(R.drawable.ic_calendar_plus),
                showLoading = action == BundleUserAction.BOOK_TIME
            )
        }

        if (canBuyAgain) {
            // Shows a spinner only while the pending action is BUY_BUNDLE.
            BDSecondaryButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.generic_buy_again),
                onClick = onBuyAgain,
                leadingIcon = iconSlot(R.drawable.ic_shopping_basket),
                showLoading = action == BundleUserAction.BUY_BUNDLE,
            )
        }

        // Always shown and has no loading state, unlike the two buttons above.
        BDSecondaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.generic_recommend_to_friend),
            onClick = onShare,
            leadingIcon = iconSlot(R.drawable.ic_toolbar_share),
        )
    }
}

/**
 * Shows the bundle summary: name and price in one row, usage and validity lines, a divider, the
 * price summary, and an optional payment and terms section.
 */
@Composable
private fun BundleInfoCard(
    bundleName: String,
    quantity: Int,
    leftToUse: Int,
    validity: String?,
    price: String,
    originalPrice: String?,
    paymentMethod: MyBookingsPaymentMethod?,
    onTermsClick: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1F) lets the name take the width the price texts leave free, wrapping to two
            // lines and then ellipsizing.
            Text(
                modifier = Modifier.weight(1F),
                text = bundleName,
                style = BDTheme.typography.bodyMediumBold,
                color = BDTheme.colors.text,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The price uses the highlight colour only when an original price exists, so a
            // discounted price stands out next to the struck-through one.
            Text(
                modifier = Modifier.padding(start = BDTheme.spacing.xSmall),
                text = price,
                style = BDTheme.typography.bodyMediumBold,
                color = if (originalPrice == null) BDTheme.colors.text else BDTheme.colors.highlight
            )
            // Original price shown struck through next to the current price
            if (originalPrice != null) {
                Text(
                    modifier = Modifier.padding(start = BDTheme.spacing.xxSmall),
                    text = "($originalPrice)",
                    style = BDTheme.typography.bodyMediumBold,
                    color = BDTheme.colors.text,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }
        // The format string is filled with leftToUse first and quantity second. For example, 3
        // left of 10 passes 3 and then 10.
        Text(
            text = stringResource(
                R.string.bundles_usages_quantity_parentheses,
                leftToUse,
                quantity
            ),
            style = BDTheme.typography.bodySmall,
            color = BDTheme.colors.text,
        )
        // The validity line is omitted entirely when validity is null.
        validity?.let {
            Text(
                text = stringResource(R.string.bundles_validity, validity),
                style = BDTheme.typography.bodySmall,
                color = BDTheme.colors.text,
            )
        }
        BDHorizontalDivider()
        // Receives the same price string shown in the header row as the total.
        PriceSummary(
            priceTotal = price,
        )

        // The payment row and the terms InfoBox appear only together. Both need a non-null
        // paymentMethod and a non-null string from getPaymentMethodString, so a missing method or
        // string hides the terms link as well.
        if (paymentMethod != null) {
            getPaymentMethodString(
                paymentMethod,
                context.resources,
                false
            )?.let {
                PaymentOptionBase(
                    title = PaymentOptionString.Res(R.string.payment_method_title),
                    subtitle = PaymentOptionString.Literal(it),
                    imageResId = getImage(paymentMethod),
                    contentPadding = PaddingValues(
                        vertical = BDTheme.spacing.small
                    )
                )

                // Only the part of the message matching the highlight string becomes a link, and
                // tapping it calls onTermsClick.
                val bundleLegalText = stringResource(R.string.bundle_terms_text)
                val bundleLegalTextHighlight = stringResource(R.string.bundle_terms_text_highlight)
                // highlightedText is a vararg parameter, so the single pair is spread from an
                // array with the * operator.
                InfoBox(
                    modifier = Modifier.padding(bottom = BDTheme.spacing.large),
                    message = bundleLegalText,
                    contentPadding = PaddingValues(BDTheme.spacing.large),
                    verticalAlignment = Alignment.CenterVertically,
                    highlightedText = *arrayOf(
                        Pair(
                            first = bundleLegalTextHighlight,
                            second = BDSpanStyle.LINK(
                                BDTheme.colors.textLink,
                                onTermsClick,
                            )
                        ),
                    ),
                )
            }
        }
    }
}

/**
 * Draws a list row with the initials on the left and title, subtitle and detail text stacked in
 * the content. A null onClick is passed through to BDListItem and also removes the trailing
 * chevron. The bundleState is passed to the title composable together with the title text.
 */
@Composable
private fun PunchCardDetails(
    initials: String,
    bundleState: BundleState,
    title: String,
    subtitle: String,
    detailText: String,
    padding: PaddingValues,
    onClick: (() -> Unit)?,
) {
    BDListItem(
        contentPadding = padding,
        leadingAlignment = Alignment.Top,
        trailingAlignment = Alignment.Top,
        onClick = onClick,
        leading = { PunchCardInitials(initials) },
        // The chevron is only shown when the item is clickable
        trailing = if (onClick != null) ({
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }) else null,
        content = {
            PunchCardTitle(bundleState, title)
            PunchCardSubtitle(subtitle)
            PunchCardDetailText(detailText)
        },
    )
}
