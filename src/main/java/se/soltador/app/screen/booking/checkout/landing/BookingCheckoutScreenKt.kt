/*
 * Renders the booking checkout screen as a lazy list with a docked footer and hands its events to
 * the view model. BookingCheckoutScreenV2 reads the view model's uiState and passes it, with
 * method references as callbacks, to the stateless BookingCheckoutScreen. It also runs one-shot
 * effects for a required payment interaction, a confirmed booking and a non-blocking error,
 * clearing each in the view model where the code does so. BookingCheckoutScreen adds the rows in a
 * fixed order through LazyListScope extensions, because sectionIndexToScrollTo is an index into
 * that order. During initial loading it shows only a skeleton and hides the footer.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.BookingCheckoutViewModel
import se.soltador.app.screen.booking.checkout.CheckoutTopBar
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.checkout.components.BookButtonColumn
import se.soltador.app.screen.booking.checkout.components.CheckoutExtraInfoSection
import se.soltador.app.screen.booking.checkout.components.CheckoutInlinedPaymentMethodsSection
import se.soltador.app.screen.booking.checkout.components.CheckoutServiceSectionView
import se.soltador.app.screen.booking.checkout.components.GiftCardSection
import se.soltador.app.screen.booking.checkout.components.PaymentMethodInfoDialogV2
import se.soltador.app.screen.booking.checkout.components.ProductInfo
import se.soltador.app.screen.booking.checkout.components.scaffold.getErrorMessage
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.landing.components.BookingInfoSummary
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeTermsDialog
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffoldWithFooter

/**
 * Joins the view model to the stateless screen and turns the one-shot state fields into side
 * effects.
 */
@Composable
fun BookingCheckoutScreenV2(
    viewModel: BookingCheckoutViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    onMyAccount: () -> Unit,
    onBookingConfirmed: (ConfirmedBookingData) -> Unit,
    onTermsClick: (TermsUrl) -> Unit,
    onPaymentMethodInteraction: (PaymentMethodInteraction) -> Unit,
    navigateBack: () -> Unit
) {
    // Every effect below works on fields of this one snapshot of uiState.
    val state = viewModel.uiState

    BookingCheckoutScreen(
        state = state,
        onTermsClick = onTermsClick,
        onProfileClick = onMyAccount,
        onBack = navigateBack,
        onConfirm = viewModel::performBooking,
        onToggleHiddenPaymentOptions = viewModel::toggleHiddenPaymentOptions,
        onPaymentSelect = viewModel::selectPaymentOption,
        onBookingTermsChanged = viewModel::toggleBookingTermsState,
        onExtraInfoChanged = viewModel::changeExtraInfoDropDown,
        onGiftCardDelete = viewModel::deleteGiftCard,
        onTryAgain = viewModel::tryAgain,
        onSectionScrolled = viewModel::clearSectionToScrollToTrigger
    )

    // The if decides whether the effect is in composition. LaunchedEffect(Unit) starts once on
    // entry and does not restart while the field stays non-null.
    if (state.requiredUserInteraction != null) {
        LaunchedEffect(Unit) {
            val result = state.requiredUserInteraction
            onPaymentMethodInteraction(result)
            // Clearing the interaction takes the branch out of composition, so a later interaction
            // enters again and launches a new effect.
            viewModel.clearPaymentMethodInteraction()
        }
    }

    // Nothing here clears confirmedBookingData, so onBookingConfirmed fires once for as long as
    // the field stays non-null.
    state.confirmedBookingData?.let { info ->
        LaunchedEffect(Unit) {
            onBookingConfirmed(info)
        }
    }

    (state.checkoutError as? CheckoutError.NonBlocking)?.let { error ->
        val context = LocalContext.current
        // The effect is keyed on the error type, so a different non-blocking error arriving while
        // one is shown restarts it with the new message.
        val message = error.type

        LaunchedEffect(message) {
            SnackbarData(
                text = getErrorMessage(message, context)
            ).let(showSnackbar)

            // The clear comes after the snackbar is handed off, so the error leaves state only
            // once it has been passed on.
            viewModel.clearNonBlockingError()
        }
    }
}

@Composable
fun BookingCheckoutScreen(
    state: BookingCheckoutUiState,
    onTermsClick: (TermsUrl) -> Unit,
    onProfileClick: () -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onToggleHiddenPaymentOptions: () -> Unit,
    onPaymentSelect: (DisplayablePaymentOption) -> Unit,
    onBookingTermsChanged: (Boolean) -> Unit,
    onExtraInfoChanged: (String, String) -> Unit,
    onGiftCardDelete: (GiftCard) -> Unit,
    onTryAgain: () -> Unit,
    onSectionScrolled: () -> Unit
) {
    // Remembered locally, not in the view model; null means no dialog is open.
    var checkoutDialog by remember {
        mutableStateOf<CheckoutDialog?>(null)
    }

    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when canScrollForward flips, not on every scroll
    // frame. The value is true when the list cannot scroll further down, which includes content
    // short enough to fit the screen.
    val stickyHeaderEnabled = remember {
        derivedStateOf {
            listState.canScrollForward.not()
        }
    }
    // The shadow needs all three conditions. A loaded list with no blocking error that fits on
    // screen therefore shows the shadow right away.
    val isScrolled = state.loadingState != LoadingState.INITIAL_LOADING &&
        state.checkoutError != CheckoutError.Blocking &&
        stickyHeaderEnabled.value

    val contentTintColor = BokaTheme.colors.background.primary
    // This flag both swaps the list for the skeleton and hides the footer, so the book button
    // cannot be reached during the first load.
    val isLoading = state.loadingState == LoadingState.INITIAL_LOADING

    LazyScaffoldWithFooter(
        topBar = {
            CheckoutTopBar(
                onNavigateBack = onBack
            )
        },
        footer = {
            CheckoutStickyFooter(
                state = state,
                onTermsClick = onTermsClick,
                onConfirm = onConfirm
            )
        },
        listState = listState,
        containerColor = contentTintColor,
        isShadowVisible = { isScrolled },
        showFooter = !isLoading
    ) {
        // While the first load runs, the list holds only the skeleton.
        if (isLoading) {
            item { BookingCheckoutSkeleton() }
            // Returning from the builder lambda stops the rest of the rows from being added.
            return@LazyScaffoldWithFooter
        }
        addMerchantInfoBox(
            productInfo = state.productInfoData
        )

        addBookingInfoSummaryBox(
            price = state.totalPrice?.label,
            freeChangeUntil = state.cancellationDate,
            paymentMethod = state.selectedPaymentOption?.title
        )

        // This row exists only when formFields is non-null, which moves every later row up by one
        // index.
        state.formFields?.let {
            addFormFields(
                formFields = it,
                onDropDownInfoChange = onExtraInfoChanged
            )
        }

        addGiftCards(
            giftCards = state.giftCards,
            onGiftCardDelete = onGiftCardDelete
        )

        addServices(
            services = state.serviceList
        )

        addCheckoutContent(
            uiState = state,
            showAllMethods = state.showHiddenPaymentOptions,
            onOptionClick = onPaymentSelect,
            onToggleMethodsClick = onToggleHiddenPaymentOptions
        )
    }

    // Each dismiss callback sets checkoutDialog back to null, which removes the dialog on the next
    // composition.
    when (val dialog = checkoutDialog) {
        is CheckoutDialog.PaymentMethods -> {
            PaymentMethodInfoDialogV2(
                isOnlyAbleToPayOnline = dialog.isOnlyAbleToPayOnline,
                onDismissRequest = {
                    checkoutDialog = null
                }
            )
        }
        is CheckoutDialog.EmployeeTerms -> {
            EmployeeTermsDialog(
                terms = dialog.terms,
                onDismiss = {
                    checkoutDialog = null
                }
            )
        }
        null -> {}
    }

    // The index counts rows in the order added above. With form fields and two gift cards, the
    // first service sits at index 4; without form fields it sits at 3.
    state.sectionIndexToScrollTo?.let { index ->
        LaunchedEffect(index) {
            // scrollToItem suspends until the jump is done. Only then is the trigger cleared, so a
            // repeat request for the same index starts a new effect.
            listState.scrollToItem(index)
            onSectionScrolled()
        }
    }
}

/**
 * The fixed key keeps this row's identity, and so its remembered state, when rows before or after
 * it change.
 */
fun LazyListScope.addMerchantInfoBox(
    productInfo: ProductInfoData
) {
    item(
        key = "merchant-info-box"
    ) {
        ProductInfo(
            data = productInfo
        )
    }
}

fun LazyListScope.addBookingInfoSummaryBox(
    price: String?,
    freeChangeUntil: String?,
    paymentMethod: String?
) {

    // The item is keyed by a constant string, so only one summary row may exist in the list.
    item(
        key = "booking-info-summary-box"
    ) {
        // The change deadline row shows only when the booking has a cancellation date.
        BookingInfoSummary(
            price = price,
            freeChangeUntil = freeChangeUntil,
            cancellable = freeChangeUntil != null,
            paymentMethod = paymentMethod,
            modifier = Modifier.padding(BokaTheme.spacing.large)
        )
    }
}

fun LazyListScope.addFormFields(
    formFields: FormFields,
    onDropDownInfoChange: (String, String) -> Unit
) {

    // Without a key this row is identified by its position, so it shifts when the rows before it
    // change.
    item {
        CheckoutExtraInfoSection(
            fields = formFields,
            onDropDownFieldChange = onDropDownInfoChange,
            compact = false,
            modifier = Modifier
        )
    }
}

fun LazyListScope.addGiftCards(
    giftCards: List<GiftCard>,
    onGiftCardDelete: ((GiftCard) -> Unit)?
) {

    // Keys are positions, not card identity. After card 0 is deleted, the former card 1 takes the
    // key "giftcard-0".
    giftCards.forEachIndexed { index, giftCard ->
        item(key = "giftcard-$index") {
            GiftCardSection(
                amount = giftCard.valueLabel,
                cardType = giftCard.type,
                code = giftCard.code,
                date = giftCard.expiresAt,
                onDelete = onGiftCardDelete?.let { { it(giftCard) } }
            )
        }
    }
}

fun LazyListScope.addServices(
    services: List<CheckoutServiceSectionViewData>
) {

    // Keyed by position, like the gift cards, so reordering services reuses item state by index.
    services.forEachIndexed { index, serviceSection ->
        item(key = "service-$index") {
            CheckoutServiceSectionView(
                viewData = serviceSection
            )
        }
    }
}

fun LazyListScope.addCheckoutContent(
    uiState: CheckoutUiState,
    showAllMethods: Boolean,
    onOptionClick: (DisplayablePaymentOption) -> Unit,
    onToggleMethodsClick: () -> Unit
) {

    // Reads of paymentOptions and the string resource happen inside the item, because
    // stringResource must be called from a composable and the LazyListScope builder is not one.
    item {
        val paymentOptions = uiState.paymentOptions
        CheckoutInlinedPaymentMethodsSection(
            initial = paymentOptions.initialPaymentMethods,
            hiddenPaymentMethods = paymentOptions.hiddenPaymentMethods,
            selectedOption = uiState.selectedPaymentOption,
            onPaymentMethodSelected = onOptionClick,
            revealed = showAllMethods,
            onToggleHiddenPaymentMethods = onToggleMethodsClick,
            infoBoxText = stringResource(R.string.checkout_payment_option_info_booking),
            hasHiddenOptions = paymentOptions.hiddenPaymentMethods.isNotEmpty()
        )
    }
}

/** The book button with its terms line, docked under the list. */
@Composable
private fun CheckoutStickyFooter(
    state: BookingCheckoutUiState,
    onTermsClick: (TermsUrl) -> Unit,
    onConfirm: () -> Unit
) {
    // Without a selected option's call to action, the booking's default one is shown.
    val callToAction = state.callToActionInfo ?: BookingCheckoutViewModel.DEFAULT_CALL_TO_ACTION
    // The button is enabled only when loadingState is NONE, so it is also disabled during any
    // loading state other than the initial one. The link reads termsUrl from the state this footer
    // last composed with.
    BookButtonColumn(
        buttonText = stringResource(callToAction.v2Text),
        image = callToAction.image,
        placeName = state.productInfoData.title,
        enabled = state.loadingState == LoadingState.NONE,
        onButtonClick = onConfirm,
        onLinkClick = { onTermsClick(state.termsUrl) },
        termsToUse = state.termsToUse,
        modifier = Modifier.padding(BokaTheme.spacing.large)
    )
}
