/*
 * Turns a BookingCheckoutUiState into the rows of a lazy list and routes user actions back through
 * the constructor callbacks. When invoked with a LazyListScope, it emits either one retry row for
 * a blocking error or the full checkout. The full checkout runs in this order: booking summary,
 * optional services, optional gift cards, price summary, optional owner row, optional form fields,
 * optional checkbox, optional payment section and a footer keyed "footer". The checkbox and
 * payment handlers share the isBottomSheet state through a single StateUpdater.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import checkboxui.CheckboxItemContent
import commonui.StateUpdater
import commonui.UserItemContent
import errorui.ErrorItemContent
import footerui.FooterItemContent
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption

/** Builds the items of the booking checkout list. */
class BookingCheckoutLazyContent(
    val uiState: BookingCheckoutUiState,
    val onRefreshClick: () -> Unit,
    val onGiftCardSelected: (String) -> Unit,
    val onProfileClick: () -> Unit,
    val onFormChanged: (String, String) -> Unit,
    val onCheckedChange: (Boolean) -> Unit,
    val onServiceAction: (DisplayablePaymentOption) -> Unit,
    val onCheckoutAction: () -> Unit,
    val onPaymentSelect: (String) -> Unit,
    val onSubmitClick: () -> Unit,
    val isBottomSheet: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    /**
     * The unchecked casts narrow each ComposableLambda to the item content type that scope.item
     * expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val uiState = this.uiState
        // A blocking error replaces the whole list with a single retry row, so nothing else in the
        // state is shown even if it is filled in.
        if (uiState.error == CheckoutError.Blocking) {
            val refreshContent = ErrorItemContent(4, onRefreshClick)
            scope.item(
                content = composableLambdaInstance(-1991042760, true, refreshContent)
                    as @Composable LazyItemScope.() -> Unit
            )
        } else {
            // Created once and passed to both CheckoutActionHandler instances, so the checkbox and
            // payment actions change the same isBottomSheet state.
            val showBottomSheet = StateUpdater(isBottomSheet, 16)
            val bookingInfo = uiState.bookingInfo
            val displayableGiftCards = uiState.displayableGiftCards
            // In the non-error path the summary box, price summary and footer are always added;
            // every other row depends on the state.
            scope.addBookingInfoSummaryBox(bookingInfo)
            val addOns = uiState.addOns
            // Empty add-on or gift card lists add no items at all, not an empty section.
            if (addOns.isNotEmpty()) {
                scope.addServices(addOns)
            }
            if (displayableGiftCards.isNotEmpty()) {
                scope.addGiftCards(displayableGiftCards, onGiftCardSelected)
            }
            scope.addPriceSummary(uiState.priceSummary, uiState.eventInfo, null)
            val hotelOwner = uiState.hotelOwner
            // Without a hotel owner, the owner row is left out and onProfileClick is never wired.
            if (hotelOwner != null) {
                val ownerContent = UserItemContent(13, hotelOwner, onProfileClick)
                scope.item(
                    content = composableLambdaInstance(1392475405, true, ownerContent)
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            val formFields = uiState.formFields
            // The form section appears only when formAnswersCount is positive, so zero answers
            // hide it.
            if (formFields.formAnswersCount > 0) {
                scope.addFormFields(formFields, onFormChanged)
            }
            // checkboxInfo only decides whether the row exists; the row's checked and enabled
            // values come from isChecked and isCheckboxEnabled.
            if (uiState.checkboxInfo != null) {
                val isChecked = uiState.isChecked
                val isCheckboxEnabled = uiState.isCheckboxEnabled
                // Uses the same handler class and shared state as the payment handler below; the
                // two differ only in the final argument.
                val onCheckboxAction = CheckoutActionHandler(showBottomSheet, uiState, 0)
                val checkboxContent = CheckboxItemContent(isCheckboxEnabled, isChecked, onCheckedChange, onCheckboxAction)
                scope.item(
                    content = composableLambdaInstance(196126001, true, checkboxContent)
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            // When showPaymentMethods is false, the payment section is skipped and onServiceAction
            // and onCheckoutAction are never wired.
            if (uiState.showPaymentMethods) {
                val type = CheckoutInfoType.BOOKING
                val onPaymentAction = CheckoutActionHandler(showBottomSheet, uiState, 1)
                scope.addCheckoutSummaryContent(uiState, type, true, onServiceAction, onPaymentAction, onCheckoutAction)
            }
            val footerContent = FooterItemContent(uiState, onPaymentSelect, onSubmitClick, 9)
            // The fixed key lets the lazy list keep tracking the footer item across recompositions
            // while rows above it appear or disappear.
            scope.item(
                key = "footer",
                content = composableLambdaInstance(1900409186, true, footerContent)
                    as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
