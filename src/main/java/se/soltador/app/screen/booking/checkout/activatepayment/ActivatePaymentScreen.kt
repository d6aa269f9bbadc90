/*
 * Builds the checkout screen where the user picks a payment method and pays. ActivatePaymentScreen
 * reads the view model's UI state on every recomposition and passes it to CheckoutScaffold. It
 * sends user actions back to view model methods. ActivatePaymentContent stacks the product
 * summary, an optional extra-info form, the payment methods section and an inline book button, and
 * records each section's placement in the shared scaffold state. Keyed-on-Unit LaunchedEffects
 * handle side effects: they pass a pending payment interaction on, report a confirmed booking and
 * clear the voucher once.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Dp
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.PaymentInteractionHandler
import se.soltador.app.screen.booking.checkout.TermsClickHandler
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.checkout.common.model.BundleInfoData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.components.BookButtonColumn
import se.soltador.app.screen.booking.checkout.components.BundleInfoBox
import se.soltador.app.screen.booking.checkout.components.CheckoutExtraInfoSection
import se.soltador.app.screen.booking.checkout.components.CheckoutInlinedPaymentMethodsSection
import se.soltador.app.screen.booking.checkout.components.CheckoutServiceSectionView
import se.soltador.app.screen.booking.checkout.components.GiftCardSection
import se.soltador.app.screen.booking.checkout.components.PriceSummary
import se.soltador.app.screen.booking.checkout.components.ProductInfo
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffold
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState
import se.soltador.app.screen.booking.checkout.components.scaffold.rememberCheckoutScaffoldState
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

/**
 * The screen holds no state of its own; each recomposition rebuilds it from
 * viewModel.getUiState(), and callbacks close over that snapshot.
 */
@Composable
fun ActivatePaymentScreen(
    viewModel: ActivatePaymentViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    onBookingConfirmed: (ConfirmedBookingData) -> Unit,
    termsHandler: TermsClickHandler,
    interactionHandler: PaymentInteractionHandler,
) {
    // One remembered scaffold state is handed to both the scaffold and the content, so coordinates
    // the content records in onPlaced reach the scaffold that reads them.
    val scaffoldState = rememberCheckoutScaffoldState()
    val focusManager = LocalFocusManager.current
    // Clears keyboard focus before the booking is completed
    val onCompleteBooking = remember(focusManager, viewModel) {
        {
            focusManager.clearFocus()
            viewModel.initiatePayment()
        }
    }
    val uiState = viewModel.getUiState()
    val title = uiState.pageTitle
    // Keying remember on viewModel reuses the same lambda instance across recompositions until the
    // view model changes, as with onCompleteBooking above.
    val onRetryFailedLoad = remember(viewModel) { { viewModel.tryAgain() } }
    val onSnackbarShown = remember(viewModel) { { viewModel.dismissError() } }
    val onSectionScrolledTo = remember(viewModel) { { viewModel.onScrollHandled() } }
    // Arguments are positional, so their order must match CheckoutScaffold's parameters; the
    // lambda before the trailing one supplies a BookButtonColumn and the trailing lambda supplies
    // the body.
    CheckoutScaffold(
        uiState,
        scaffoldState,
        title,
        navigateBack,
        showSnackbar,
        onSectionScrolledTo,
        onRetryFailedLoad,
        onSnackbarShown,
        {
            // With a null callToActionInfo, or a null text inside it, the label falls back to
            // R.string.generic_pay; the button is disabled while isLoading is true.
            BookButtonColumn(
                modifier = Modifier.padding(BDTheme.spacing.large),
                buttonText = stringResource(uiState.callToActionInfo?.text ?: R.string.generic_pay),
                image = uiState.callToActionInfo?.image,
                placeName = uiState.productInfoData.title,
                onButtonClick = onCompleteBooking,
                onLinkClick = { termsHandler(uiState.termsUrl) },
                termsToUse = uiState.getTermsToUse(),
                enabled = !uiState.isLoading
            )
        },
    ) {
        // Both book buttons receive the same onCompleteBooking, so either one clears focus before
        // calling initiatePayment.
        ActivatePaymentContent(
            uiState = uiState,
            scaffoldState = scaffoldState,
            terms = uiState.getTermsToUse(),
            onPaymentOptionSelected = viewModel::onPaymentOptionSelected,
            onToggleDetails = viewModel::showInitialPaymentOptions,
            onBook = onCompleteBooking,
            onTermsClick = termsHandler,
            onExtraFieldChanged = viewModel::onExtraFieldChanged,
        )
    }

    // Because the effect is keyed on Unit, it runs once while this branch stays composed; it runs
    // again only after requiredUserInteraction turns null and then non-null again.
    // onPaymentMethodInteractionHandled is called only after interactionHandler returns.
    if (uiState.requiredUserInteraction != null) {
        LaunchedEffect(Unit) {
            interactionHandler(uiState.requiredUserInteraction)
            viewModel.onPaymentMethodInteractionHandled()
        }
    }

    // Requires confirmedBookingData to be non-null whenever isBookingConfirmed is true; otherwise
    // the !! throws a NullPointerException inside the effect.
    if (uiState.isBookingConfirmed) {
        LaunchedEffect(Unit) {
            onBookingConfirmed(uiState.confirmedBookingData!!)
        }
    }

    // summaryFetched is checked only once, with the uiState of the composition that launched the
    // effect; if it is false then, onVoucherApplied(null) is not called by this effect later.
    LaunchedEffect(Unit) {
        if (uiState.summaryFetched) viewModel.onVoucherApplied(null)
    }
}

/**
 * Expression body: the function returns whatever Column returns, and all sections share medium
 * vertical spacing.
 */
@Composable
fun ActivatePaymentContent(
    uiState: ActivatePaymentUiState,
    scaffoldState: CheckoutScaffoldState,
    terms: TermsToUse,
    onPaymentOptionSelected: (DisplayablePaymentOption) -> Unit,
    onToggleDetails: () -> Unit,
    onBook: () -> Unit,
    onTermsClick: (TermsUrl) -> Unit,
    onExtraFieldChanged: (String, String) -> Unit,
) = Column(
    verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // showBundleInfo is true only when productInfoData is the BundleInfoData subtype.
    ProductSummary(
        uiState.productInfoData,
        uiState.serviceList,
        uiState.giftCards,
        uiState.actualPriceLabel,
        showBundleInfo = uiState.productInfoData is BundleInfoData
    )

    // Section positions are reported to the scaffold so it can scroll to them
    if (uiState.formFields.size > 0) {
        // Shown only for a non-empty formFields list; compact is the inverse of isLoading, and
        // dropdown changes go to onExtraFieldChanged with two strings.
        CheckoutExtraInfoSection(
            fields = uiState.formFields,
            onDropDownFieldChange = onExtraFieldChanged,
            compact = !uiState.isLoading,
            modifier = Modifier.onPlaced { scaffoldState.setExtraInfoCoordinates(it) }
        )
    }

    val infoTitle = stringResource(R.string.checkout_payment_option_info)
    val paymentOptions = uiState.paymentOptions

    // Enabled only when loadingState equals LoadingState.NONE, while both book buttons check
    // isLoading instead. hasHiddenOptions is derived from the hidden list, so an empty
    // hiddenPaymentMethods yields false.
    CheckoutInlinedPaymentMethodsSection(
        initial = paymentOptions.initialPaymentMethods,
        hiddenPaymentMethods = paymentOptions.hiddenPaymentMethods,
        selectedOption = uiState.selectedPaymentOption,
        onPaymentMethodSelected = onPaymentOptionSelected,
        revealed = uiState.showHiddenPaymentOptions,
        onToggleHiddenPaymentMethods = onToggleDetails,
        infoBoxText = infoTitle,
        hasHiddenOptions = paymentOptions.hiddenPaymentMethods.isNotEmpty(),
        modifier = Modifier.onPlaced { scaffoldState.setPaymentMethodsCoordinates(it) },
        enabled = uiState.loadingState == LoadingState.NONE
    )

    Column(
        modifier = Modifier
            .background(BDTheme.colors.surface)
            .padding(vertical = BDTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same setup as the scaffold's button, plus onPlaced so the scaffold learns where this
        // inline button sits.
        BookButtonColumn(
            modifier = Modifier
                .onPlaced { scaffoldState.setBookButtonCoordinates(it) }
                .padding(BDTheme.spacing.large),
            buttonText = stringResource(uiState.callToActionInfo?.text ?: R.string.generic_pay),
            image = uiState.callToActionInfo?.image,
            placeName = uiState.productInfoData.title,
            onButtonClick = onBook,
            onLinkClick = { onTermsClick(uiState.termsUrl) },
            termsToUse = terms,
            enabled = !uiState.isLoading
        )
    }
}

/**
 * Draws a read-only summary; every value comes from the arguments, and the function holds no state
 * and takes no callbacks.
 */
@Composable
fun ProductSummary(
    productInfo: ProductInfoData,
    services: List<CheckoutServiceSectionViewData>,
    giftCards: List<GiftCard>,
    priceText: String?,
    showBundleInfo: Boolean,
) {
    Column(
        modifier = Modifier
            .background(BDTheme.colors.surface)
            .padding(bottom = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProductInfo(data = productInfo)

        // Shared horizontal padding for service and gift card rows so they line up with the
        // dividers.
        val secondaryColumnModifier = Modifier.padding(horizontal = BDTheme.spacing.large)

        // A divider follows every service, including the last, so two services produce two
        // dividers before any gift cards or the price.
        services.forEach { service ->
            CheckoutServiceSectionView(
                viewData = service,
                modifier = secondaryColumnModifier
            )
            BDHorizontalDivider(
                Modifier.padding(horizontal = BDTheme.spacing.large)
            )
        }

        // Gift card fields are passed positionally in this order; the trailing null and
        // Dp.Hairline are fixed for every card.
        giftCards.forEach { cardData ->
            GiftCardSection(
                cardData.valueLabel,
                cardData.type,
                cardData.code,
                cardData.expiresAt,
                secondaryColumnModifier,
                null,
                Dp.Hairline
            )

            BDHorizontalDivider(
                Modifier.padding(horizontal = BDTheme.spacing.large)
            )
        }

        // priceText is nullable and is passed through unchanged to PriceSummary.
        PriceSummary(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.large),
            price = priceText
        )

        // Drawn last, below the price, and only for bundle products.
        if (showBundleInfo) {
            BundleInfoBox(
                modifier = Modifier.padding(
                    horizontal = BDTheme.spacing.large,
                    vertical = BDTheme.spacing.small
                )
            )
        }
    }
}
