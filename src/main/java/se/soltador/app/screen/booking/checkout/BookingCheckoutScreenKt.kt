/*
 * Builds the booking checkout screen in Jetpack Compose from the view model's `uiState`.
 * `BookingCheckoutScreen` passes view-model methods as callbacks into `CheckoutScaffold`, which
 * gets a footer and `BookingCheckoutBody` as slot content. The body stacks the summary, profile,
 * extra info, terms, payment and book-button sections, and writes each section's placed size into
 * the shared `CheckoutScaffoldState` under an index. `BookingSummary` draws product info, a
 * cancellation notice, service and gift card rows with dividers, and the price summary. One-off
 * side effects run in `LaunchedEffect` blocks after the scaffold is emitted.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.components.BookButtonSection
import se.soltador.app.screen.booking.checkout.components.BookingTermsSection
import se.soltador.app.screen.booking.checkout.components.CheckoutExtraInfoSection
import se.soltador.app.screen.booking.checkout.components.CheckoutInlinedPaymentMethodsSection
import se.soltador.app.screen.booking.checkout.components.CheckoutProfileSection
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
import se.soltador.design.mp.components.avatar.AvatarPersonSectionData
import se.soltador.design.mp.components.generic.InfoBox
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

@Composable
fun BookingCheckoutScreen(
    model: BookingCheckoutViewModel,
    navigateBack: () -> Unit,
    showSnackbar: (String) -> Unit,
    accountNavigation: AccountNavigation,
    onEditEntry: (BookingCheckoutUiState, String) -> Unit,
    onDialog: (ConfirmedBookingData) -> Unit,
    termsUrlAction: CheckoutAction,
    navController: PaymentMethodInteractionHandler,
) {

    // Shared with `BookingCheckoutBody`, which stores section sizes in it under the indices 0 to
    // 4.
    val state = rememberCheckoutScaffoldState()

    val focusManager = LocalFocusManager.current

    // Keyed on `focusManager` and `model`, so the same lambda survives recompositions. Forcing
    // focus off first means any open text field gives up focus before the booking request starts.
    val onBookClick: () -> Unit = remember(focusManager, model) {
        { focusManager.clearFocus(force = true); model.performBooking() }
    }

    val uiState = model.uiState

    val title = stringResource(R.string.checkout_toolbar_title)

    // Arguments are positional, so their order must match `CheckoutScaffold`'s parameter list. The
    // snackbar lambda forwards only the message's `text`.
    CheckoutScaffold(
        uiState,
        state,
        title,
        navigateBack,
        { showSnackbar(it.text) },
        model::clearSectionToScrollToTrigger,
        model::tryAgain,
        model::clearNonBlockingError,
        { CheckoutBookingFooter(uiState, onBookClick, termsUrlAction) },
        {
            // `TermsToUse.BOOKING` selects the booking variant of the terms shown by the book
            // button. The gift card callback deletes the tapped card.
            BookingCheckoutBody(
                uiState,
                state,
                TermsToUse.BOOKING,
                model::toggleHiddenPaymentOptions,
                model::deleteGiftCard,
                accountNavigation,
                model::changeExtraInfoDropDown,
                onEditEntry,
                model::toggleBookingTermsState,
                model::selectPaymentOption,
                onBookClick,
                termsUrlAction,
            )
        },
    )

    // A pending payment interaction is handed over once, then marked as handled
    if (uiState.requiredUserInteraction != null) {
        // With a `Unit` key the effect runs once each time it enters composition. Clearing the
        // interaction makes the `if` false, which removes the effect, so a later non-null
        // interaction starts it again.
        LaunchedEffect(Unit) {
            // Reads `uiState` as it was when the effect launched, not any later value.
            navController(uiState.requiredUserInteraction)
            model.clearPaymentMethodInteraction()
        }
    }

    if (uiState.hasConfirmedBooking) {
        // Relies on `confirmedBookingData` being non-null whenever `hasConfirmedBooking` is true;
        // the `!!` throws otherwise.
        LaunchedEffect(Unit) {
            onDialog(uiState.confirmedBookingData!!)
        }
    }

    // The `Unit` key checks `shouldRefresh` only on the screen's first composition. Later changes
    // to that flag do not start another refresh.
    LaunchedEffect(Unit) {
        if (uiState.shouldRefresh) {
            model.refreshAvailablePaymentMethods()
        }
    }

}

@Composable
fun BookingCheckoutBody(
    uiState: BookingCheckoutUiState,
    scaffoldState: CheckoutScaffoldState,
    termsToUse: TermsToUse,
    onPaymentOptionsClick: () -> Unit,
    onGiftCardClick: (GiftCard) -> Unit,
    accountNavigation: AccountNavigation,
    onFormFieldChange: (String, String) -> Unit,
    onTermsLinkClick: (BookingCheckoutUiState, String) -> Unit,
    onTermsAcceptedChange: (Boolean) -> Unit,
    onPaymentOptionSelected: (DisplayablePaymentOption) -> Unit,
    onBookClick: () -> Unit,
    termsUrlAction: CheckoutAction,
) {

    // Both this column and the one below are emitted straight into the caller's content slot, so
    // that parent decides how they are arranged.
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {

        BookingSummary(
            data = uiState.bookingInfo,
            list = uiState.services,
            giftCards = uiState.giftCards,
            string = uiState.totalPrice,
            subtitle = uiState.cancellationDeadline,
            boolean = uiState.showPriceInfo,
            model = onGiftCardClick,
            modifier = Modifier.onPlaced { scaffoldState[2] = it.size.toSize() },
        )

        // The profile section appears only when a user is present, and it is disabled while
        // loading.
        uiState.user?.let {
            CheckoutProfileSection(
                AvatarPersonSectionData(it.firstName, it.lastName, it.email, it.phoneNumber),
                !uiState.isLoading,
                accountNavigation,
                null
            )
        }

        // Hidden when there are no form fields, so no size is stored under index 3 in that case.
        if (uiState.formFields.fieldCount > 0) {
            CheckoutExtraInfoSection(
                uiState.formFields,
                onFormFieldChange,
                enabled = !uiState.isLoading,
                modifier = Modifier.onPlaced { scaffoldState[3] = it.size.toSize() }
            )
        }

        uiState.terms?.let {

            // Inside `onPlaced`, `it` refers to the layout coordinates, not to the terms group
            // that the outer `let` names `it`.
            BookingTermsSection(
                uiState.termsAccepted,
                enabled = !uiState.isLoading,
                bookingsGroup = it,
                error = uiState.showTermsError,
                { link -> onTermsLinkClick(uiState, link) },
                onTermsAcceptedChange,
                modifier = Modifier.onPlaced { scaffoldState[4] = it.size.toSize() },
            )
        }

        if (uiState.showPaymentOptions) {

            // A mandatory payment gets its own info text; every other case shares the default
            // booking text.
            val paymentInfo = if (uiState.paymentOptions.isPaymentMandatory) {
                stringResource(R.string.checkout_payment_option_info_booking_mandatory_payment)
            } else {
                stringResource(R.string.checkout_payment_option_info_booking)
            }

            // The last argument is true only when `loadingState` is `NONE`.
            CheckoutInlinedPaymentMethodsSection(
                uiState.paymentOptions.primaryOptions,
                uiState.paymentOptions.otherOptions,
                uiState.selectedPaymentOption,
                onPaymentOptionSelected,
                uiState.isPaymentSelectionEnabled,
                onPaymentOptionsClick,
                paymentInfo,
                uiState.paymentOptionsExpanded,
                Modifier.onPlaced { scaffoldState[0] = it.size.toSize() },
                uiState.loadingState == LoadingState.NONE,
            )

        }
    }

    Column(
        modifier = Modifier
            .background(color = BDTheme.colors.surface, shape = RectangleShape)
            .padding(vertical = BDTheme.spacing.large)
    ) {

        // Falls back to the standard finish-booking text when no call-to-action info exists. In
        // that case `finishActionState` is null.
        val finishActionText = uiState.callToActionInfo?.textRes ?: R.string.checkout_finish_booking

        val finishActionState = uiState.callToActionInfo?.image

        // `onPlaced` comes before the padding modifiers, so the size stored under index 1 includes
        // the large padding and the navigation-bar inset.
        BookButtonSection(
            text = stringResource(finishActionText),
            subtitle = uiState.bookingInfo.title,
            modifier = Modifier
                .onPlaced { scaffoldState[1] = it.size.toSize() }
                .padding(BDTheme.spacing.large)
                .navigationBarsPadding(),
            onClick = onBookClick,
            onDialog = { termsUrlAction(uiState) },
            termsToUse = termsToUse,
            state = finishActionState,
            isLoading = uiState.isLoading,
        )

    }
}

/**
 * `string` is the total price, `boolean` controls the price info, and `model` is called with a
 * gift card when its row is tapped.
 */
@Composable
fun BookingSummary(
    data: BookingInfoData,
    list: List<BookingServiceSectionViewData>,
    giftCards: List<GiftCard>,
    string: String,
    subtitle: String?,
    boolean: Boolean,
    model: (GiftCard) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(color = BDTheme.colors.surface, shape = RectangleShape)
            .padding(bottom = BDTheme.spacing.medium)

    ) {

        ProductInfo(data)

        // A null `subtitle` means there is no cancellation deadline. A filled, tinted
        // non-cancelable notice is shown then; otherwise a borderless notice is shown with the
        // deadline formatted into its text.
        if (subtitle == null) {
            InfoBox(
                modifier = Modifier
                    .padding(horizontal = BDTheme.spacing.large)
                    .padding(bottom = BDTheme.spacing.small),
                title = null,
                message = stringResource(R.string.booking_non_cancelable_info),
                shape = BDTheme.shapes.small,
                contentPadding = PaddingValues(horizontal = BDTheme.spacing.large),
                backgroundColor = BDTheme.colors.infoBackground,
                textColor = BDTheme.colors.infoText
            )
        } else {
            InfoBox(
                modifier = Modifier.padding(horizontal = BDTheme.spacing.large),
                title = null,
                message = stringResource(R.string.checkout_completed_cancel_booking_info, subtitle),
                shape = null,
                contentPadding = PaddingValues(0.dp),
                backgroundColor = Color.Unspecified
            )
        }

        // This local `modifier` shadows the parameter, which was already applied to the column.
        // From here on `modifier` means horizontal padding only.
        val modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
        val paddingEnd = Modifier
            .padding(horizontal = BDTheme.spacing.large)
            .padding(top = BDTheme.spacing.small)

        BDHorizontalDivider(modifier)

        // Each service row is followed by its own divider, so with two services the order is
        // divider, service, divider, service, divider. An empty list adds nothing after the first
        // divider.
        list.forEach {
            CheckoutServiceSectionView(it, paddingEnd)
            BDHorizontalDivider(paddingEnd)
        }

        giftCards.forEach {
            // Each row's click passes that specific card back through `model`.
            GiftCardSection(
                it.title,
                it.type,
                it.code,
                it.expiryDate,
                onClick = { model(it) },
                itemPadding = BDTheme.spacing.large
            )
            BDHorizontalDivider(paddingEnd)
        }

        // Receives the total price and the `showPriceInfo` flag, using the same top-and-side
        // padding as the rows above.
        PriceSummary(modifier = paddingEnd, string, boolean)
    }
}
