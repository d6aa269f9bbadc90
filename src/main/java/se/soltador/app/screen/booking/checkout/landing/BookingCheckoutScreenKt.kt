package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.BookingCheckoutViewModel
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.checkout.components.PaymentMethodInfoDialogV2
import se.soltador.app.screen.booking.checkout.components.scaffold.getErrorMessage
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeTermsDialog
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaScaffold
import se.soltador.design.theme.BokaTheme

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

    if (state.requiredUserInteraction != null) {
        // Keyed on Unit, this effect runs once each time the branch enters composition. Clearing
        // the interaction afterwards drops the branch, so the next non-null interaction starts a
        // fresh effect.
        LaunchedEffect(Unit) {
            val result = state.requiredUserInteraction
            onPaymentMethodInteraction(result)
            // Clear only after forwarding, so the interaction is handed over before the state that
            // holds it is reset.
            viewModel.clearPaymentMethodInteraction()
        }
    }

    state.confirmedBookingData?.let { info ->
        LaunchedEffect(Unit) {
            onBookingConfirmed(info)
        }
    }

    (state.checkoutError as? CheckoutError.NonBlocking)?.let { error ->
        val context = LocalContext.current
        val message = error.type

        // Keyed on the error type. Clearing below removes the branch, so the same error type shown
        // twice in a row still produces a second snackbar.
        LaunchedEffect(message) {
            SnackbarData(
                text = getErrorMessage(message, context)
            ).let(showSnackbar)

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
    var checkoutDialog by remember {
        mutableStateOf<CheckoutDialog?>(null)
    }

    val listState = rememberLazyListState()
    val stickyHeaderEnabled = remember {
        // derivedStateOf limits recomposition to when this boolean flips, not every scroll frame.
        // It is true when the list cannot scroll further forward, including when all content fits.
        derivedStateOf {
            listState.canScrollForward.not()
        }
    }
    // The top bar shadow shows only once initial loading is done, no blocking error is present,
    // and the list cannot scroll further forward.
    val isScrolled = state.loadingState != LoadingState.INITIAL_LOADING &&
        state.checkoutError != CheckoutError.Blocking &&
        stickyHeaderEnabled.value

    val contentTintColor = BokaTheme.colors.background.primary
    val isLoading = state.loadingState == LoadingState.INITIAL_LOADING

    BokaScaffold(
        topBar = {
            CheckoutTopBar(
                listState = listState,
                onBack = onBack
            )
        },
        stickyHeaderDocked = {
            CheckoutStickyFooter(
                state = state,
                onTermsClick = onTermsClick,
                onConfirm = onConfirm
            )
        },
        listState = listState,
        backgroundColor = contentTintColor,
        snackbarHost = {},
        isLoading = isLoading,
        isRefreshing = false,
        showTopBarShadow = isScrolled
    ) {
        addMerchantInfoBox(
            productInfo = state.productInfoData
        )

        addBookingInfoSummaryBox(
            primaryText = state.bookingDate,
            shoppingCartPriceText = state.totalPrice,
            addressText = state.address
        )

        // The form fields item is left out entirely when formFields is null.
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
            checkoutType = state.checkoutType,
            showAllMethods = state.showHiddenPaymentOptions,
            onOptionClick = onPaymentSelect,
            onInfoClick = {
                checkoutDialog = CheckoutDialog.PaymentMethods(state.isOnlyAbleToPayOnline)
            },
            onToggleMethodsClick = onToggleHiddenPaymentOptions
        )
    }

    // Only one dialog is shown at a time. Each dismiss callback resets it to null.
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

    // Keyed on the index. Clearing the trigger after scrolling lets a later request for the same
    // index scroll again.
    state.sectionIndexToScrollTo?.let { index ->
        LaunchedEffect(index) {
            listState.scrollToItem(index)
            onSectionScrolled()
        }
    }
}

fun LazyListScope.addMerchantInfoBox(
    productInfo: ProductInfoData
) {
    item(
        key = "merchant-info-box"
    ) {
        MerchantInfoBoxV2(
            productInfo = productInfo
        )
    }
}

fun LazyListScope.addBookingInfoSummaryBox(
    primaryText: String?,
    shoppingCartPriceText: String?,
    addressText: String?
) {

    item(
        key = "booking-info-summary-box"
    ) {
        BookingInfoSummaryBox(
            primaryText = primaryText,
            shoppingCartPriceText = shoppingCartPriceText,
            addressText = addressText
        )
    }
}

fun LazyListScope.addFormFields(
    formFields: FormFields,
    onDropDownInfoChange: (String, String) -> Unit
) {

    // No key is given, so this item is identified by its position in the list.
    item {
        FormFieldsSection(
            fields = formFields,
            onExtraInfoChanged = onDropDownInfoChange
        )
    }
}

fun LazyListScope.addGiftCards(
    giftCards: List<GiftCard>,
    onGiftCardDelete: ((GiftCard) -> Unit)?
) {

    giftCards.forEachIndexed { index, giftCard ->
        item(key = "giftcard-$index") {
            BookingGiftCardSectionV2(
                giftCard = giftCard,
                onClick = onGiftCardDelete
            )
        }
    }
}

fun LazyListScope.addServices(
    services: List<CheckoutServiceSectionViewData>
) {

    services.forEachIndexed { index, serviceSection ->
        item(key = "service-$index") {
            // Only the first service section gets requestFocus. An empty list requests no focus.
            CheckoutServiceSection(
                serviceSectionViewData = serviceSection,
                requestFocus = index == 0
            )
        }
    }
}

fun LazyListScope.addCheckoutContent(
    uiState: CheckoutUiState,
    checkoutType: CheckoutInfoType,
    showAllMethods: Boolean,
    onOptionClick: (DisplayablePaymentOption) -> Unit,
    onInfoClick: (() -> Unit)?,
    onToggleMethodsClick: () -> Unit
) {

    item {
        CheckoutPaymentSection(
            uiState = uiState,
            checkoutType = checkoutType,
            onOptionClick = onOptionClick,
            showAllMethods = showAllMethods,
            onToggleMethodsClick = onToggleMethodsClick,
            onInfoClick = onInfoClick
        )
    }
}
