/*
 * Builds the activate-payment checkout screen in Jetpack Compose from the state that
 * ActivatePaymentViewModel exposes. CheckoutScaffold holds a compact book button in its footer
 * and, as content, the booking summary, the inline payment options and a full-width book button.
 * The payment section and the book button record where they are placed in the shared
 * CheckoutScaffoldState under SectionsToScrollTo keys. Three effects hand work back to the caller:
 * a pending payment interaction, which is then cleared from the state, a confirmed booking, and a
 * call to onPaymentUrl(null) when the summary was already fetched.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.v2.components.BundleInfoBox
import se.soltador.app.screen.booking.v2.components.CheckoutInlinedPaymentMethodsSection
import se.soltador.app.screen.booking.v2.components.CheckoutServiceSectionView
import se.soltador.app.screen.booking.v2.components.PriceSummary
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.components.ProductInfoView
import se.soltador.app.screen.booking.v2.components.TermsToUse
import se.soltador.app.screen.booking.v2.components.horizontalBookButtonSection
import se.soltador.app.screen.booking.v2.components.verticalBookButtonSection
import se.soltador.app.screen.booking.v2.components.scaffold.CheckoutScaffold
import se.soltador.app.screen.booking.v2.components.scaffold.CheckoutScaffoldState
import se.soltador.app.screen.booking.v2.components.scaffold.rememberCheckoutScaffoldState
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

/**
 * Reads the state through viewModel.getUiState() on each composition and sends navigation,
 * snackbar, terms-link and payment-interaction events out through the caller's callbacks.
 */
@Composable
fun ActivatePaymentScreen(
    viewModel: ActivatePaymentViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (String) -> Unit,
    onBookingConfirmed: (ConfirmedBookingData) -> Unit,
    onEvent: (url: TermsUrl) -> Unit,
    onPaymentInteraction: (paymentMethodInteraction: PaymentMethodInteraction) -> Unit,
) {
    val scaffoldState = rememberCheckoutScaffoldState()

    val focusManager = LocalFocusManager.current
    // Remembered per focusManager and viewModel so every recomposition reuses one lambda. Both
    // book buttons call it: it force-clears Compose focus (clearFocus(true)) and then tells the
    // view model to clear its own input focus.
    val handleFocusClear = remember(focusManager, viewModel) {
        {
            focusManager.clearFocus(true)
            viewModel.clearInputFocus()
        }
    }

    val uiState = viewModel.getUiState()

    // The view-model method references are wrapped in remember(viewModel) so the scaffold gets
    // stable lambdas. The footer button uses callToActionInfo.shortText and falls back to
    // R.string.generic_pay when callToActionInfo is null.
    CheckoutScaffold(
        uiState = uiState,
        scaffoldState = scaffoldState,
        message = uiState.pageTitle,
        onNavigateBack = navigateBack,
        showSnackbar = showSnackbar,
        retryIfBlocked = remember(viewModel) { viewModel::tryAgain },
        snackbarShown = remember(viewModel) { viewModel::snackbarShown },
        clearSectionToScrollToTrigger = remember(viewModel) { viewModel::clearSectionToScrollToTrigger },
        footer = {
            horizontalBookButtonSection(
                nextStepText = stringResource(
                    id = uiState.callToActionInfo?.shortText ?: R.string.generic_pay,
                ),
                isLoading = uiState.isBusy,
                pageTitle = uiState.productInfoData.title,
                nextStepImage = uiState.callToActionInfo?.image,
                applePayButtonClicked = handleFocusClear,
                urlClicked = { onEvent.invoke(uiState.termsUrl) },
                use = uiState.termsToUse,
            )
        },
        content = {
            PaymentFooter(
                uiState = uiState,
                scaffoldState = scaffoldState,
                use = uiState.termsToUse,
                onInlinedPaymentOptionSelected = viewModel::onInlinedPaymentOptionSelected,
                onBookClick = handleFocusClear,
                onEvent = onEvent,
            )
        }
    )

    if (uiState.requiredUserInteraction != null) {
        // Keyed on Unit, the effect runs once each time this branch enters composition. It does
        // not run again for a new interaction while requiredUserInteraction stays non-null.
        LaunchedEffect(Unit) {
            onPaymentInteraction(uiState.requiredUserInteraction)
            // Re-reads getUiState() instead of copying the captured uiState, so any fields that
            // changed while the interaction was handled are kept. Setting the field to null lets
            // the branch leave composition.
            viewModel.setUiState(
                viewModel.getUiState().copy(requiredUserInteraction = null)
            )
        }
    }

    if (uiState.hasConfirmedBooking) {
        LaunchedEffect(Unit) {
            // Relies on hasConfirmedBooking being true only when confirmedBookingData is set. A
            // null value here throws NullPointerException.
            onBookingConfirmed.invoke(uiState.confirmedBookingData!!)
        }
    }

    LaunchedEffect(Unit) {
        // summaryFetched is checked only on the first composition. If it becomes true later, this
        // block does not run.
        if (uiState.summaryFetched) {
            viewModel.onPaymentUrl(url = null)
        }
    }
}

/**
 * Lays out the scrollable checkout content from top to bottom: the booking summary, the inline
 * payment method picker and the full book button. Spacing between them is medium.
 */
@Composable
fun PaymentFooter(
    uiState: ActivatePaymentUiState,
    scaffoldState: CheckoutScaffoldState,
    use: TermsToUse,
    onInlinedPaymentOptionSelected: (displayablePaymentOption: DisplayablePaymentOption) -> Unit,
    onBookClick: () -> Unit,
    onEvent: (url: TermsUrl) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BookingSummary(
            data = uiState.productInfoData,
            serviceList = uiState.serviceList,
            actualPriceLabel = uiState.actualPriceLabel,
            showBundleInfoBox = uiState.isBundle,
        )

        // Inlined Payment Options
        uiState.inlinedPaymentOptions.let { inlinedPaymentOptions ->
            CheckoutInlinedPaymentMethodsSection(
                initialPaymentOptions = inlinedPaymentOptions.initialPaymentMethods,
                extraPaymentOptions = inlinedPaymentOptions.hiddenPaymentMethods,
                selectedPaymentOption = uiState.selectedPaymentOption,
                onButtonSelected = onInlinedPaymentOptionSelected,
                infoText = stringResource(id = R.string.checkout_payment_option_info),
                isPaymentOptionMissing = uiState.isMissingPaymentOption,
                modifier = Modifier.onPlaced {
                    // Stores the section's layout coordinates under PAYMENT each time it is
                    // placed, so the scaffold can look up where the payment section is.
                    scaffoldState.putPosition(
                        SectionsToScrollTo.PAYMENT,
                        it
                    )
                },
                showLoading = uiState.loadingState == LoadingState.NONE,
            )
        }

        Column(
            modifier = Modifier
                .background(BDTheme.colors.surface, RectangleShape)
                .padding(vertical = BDTheme.spacing.large),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unlike the footer, this button uses the long callToActionInfo.text, with the same
            // generic_pay fallback. Its click runs the same focus-clearing lambda through
            // onBookClick.
            verticalBookButtonSection(
                nextStepText = stringResource(
                    id = uiState.callToActionInfo?.text ?: R.string.generic_pay,
                ),
                nextStepImage = uiState.callToActionInfo?.image,
                pageTitle = uiState.productInfoData.title,
                isLoading = uiState.isBusy,
                applePayButtonClicked = onBookClick,
                urlClicked = { onEvent.invoke(uiState.termsUrl) },
                use = use,
                modifier = Modifier
                    .onPlaced {
                        // Registers this button's coordinates under BOOK_BUTTON. It is applied
                        // before padding, so the recorded bounds include the large padding around
                        // the button.
                        scaffoldState.putPosition(
                            SectionsToScrollTo.BOOK_BUTTON,
                            it
                        )
                    }
                    .padding(BDTheme.spacing.large)
            )
        }
    }
}

/**
 * Shows the product header, one section per service, the price line and, for bundles, an info box,
 * all on a surface-coloured background.
 */
@Composable
fun BookingSummary(
    data: ProductInfoData,
    serviceList: List<CheckoutServiceSectionViewData>,
    actualPriceLabel: String?,
    showBundleInfoBox: Boolean,
) {
    Column(
        modifier = Modifier
            .background(BDTheme.colors.surface, RectangleShape)
            .padding(bottom = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProductInfoView(
            title = data.title,
            subtitle = data.subtitle,
            body = data.body,
            image = data.imageURL
        )

        // One horizontal-padding modifier shared by the service rows, dividers and price summary
        // keeps them aligned with each other.
        val modifier = Modifier.padding(horizontal = BDTheme.spacing.large)

        // Each service is followed by a divider, the last one included, so a divider always
        // separates the final service from the price summary. With two services the list is
        // service, divider, service, divider, price. An empty list shows no divider.
        serviceList.forEach { service ->
            CheckoutServiceSectionView(
                data = service,
                modifier = modifier,
            )
            BDHorizontalDivider(
                modifier = modifier
            )
        }

        PriceSummary(
            price = actualPriceLabel,
            modifier = modifier,
        )

        // Shown only when uiState.isBundle is true. It builds its own padding modifier with the
        // same large horizontal spacing.
        if (showBundleInfoBox) {
            BundleInfoBox(Modifier.padding(horizontal = BDTheme.spacing.large))
        }
    }
}
