/*
 * Builds the activate-payment screen state from the server's payment summary for a booking or a
 * bundle checkout. It works out the Google Pay status and sends a summary request through
 * paymentRepository. On success it maps the payload into payment options, the selected option,
 * form fields and price. On failure it returns the current state with a blocking error. It reads
 * uiState and returns a copy without assigning it, and it sets job when form fields need
 * observing.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.common.model.v4.toDisplayablePaymentOption
import se.soltador.app.common.model.v4.toDisplayablePaymentOptions
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentBookingSummaryRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentBundleSummaryRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import se.soltador.app.screen.booking.checkout.googlepay.detectGooglePayStatusForDevice
import se.soltador.app.screen.booking.checkout.googlepay.filterGooglePayOptions
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions
import se.soltador.design.mp.components.util.LoadingState

internal suspend fun ActivatePaymentViewModel.fetchSummary(type: PaymentCheckoutType): ActivatePaymentUiState {
    // When the stored status is UNKNOWN, the device is queried. The detected value is used for
    // this call only and is not written back to the view model.
    val googlePayStatus = if (this.googlePayStatus == GooglePayStatus.UNKNOWN) {
        detectGooglePayStatusForDevice()
    } else {
        this.googlePayStatus
    }
    val itemId = inputData.itemId
    // Only AVAILABLE_WITH_PAYMENT_METHODS sets the flag sent to the server. Plain AVAILABLE sends
    // false but still keeps Google Pay options in the filter below.
    val isGooglePayAvailableWithCards =
        googlePayStatus == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS

    val result = when (type) {
        is PaymentCheckoutType.Booking -> paymentRepository.service
            .fetchPaymentSummary(
                PaymentBookingSummaryRequest(
                    bookingId = type.key,
                    placeCatalogueItemId = itemId,
                    isApplePayAvailable = isGooglePayAvailableWithCards,
                    developmentMode = true,
                )
            )

        is PaymentCheckoutType.Bundle -> paymentRepository.service
            .fetchPaymentSummary(
                PaymentBundleSummaryRequest(
                    initiatedBundlePurchaseId = type.key,
                    placeCatalogueItemId = itemId,
                    placeId = type.placeId,
                    isApplePayAvailable = isGooglePayAvailableWithCards,
                    developmentMode = true,
                )
            )
    }

    return when (result) {
        is NetworkResult.Success -> {
            val payload = result.value
            // Options are built only for the ByPaymentOption variant. Any other variant gives
            // null, so orEmpty leaves both lists empty.
            val totalPriceByPaymentOption = payload.totalPrice as? TotalPrice.ByPaymentOption
            // Partition keeps order: visible options A, hidden B and visible C give initial [A, C]
            // and hidden [B].
            val paymentOptions =
                totalPriceByPaymentOption?.paymentOptions?.toDisplayablePaymentOptions(
                    stringProvider = stringProvider,
                    infoType = inputData.infoType,
                )?.filterGooglePayOptions(
                    googlePayStatus == GooglePayStatus.AVAILABLE ||
                        googlePayStatus == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
                ).orEmpty().partition { option ->
                    !option.isHidden
                }.let { (initial, hidden) ->
                    PaymentOptions(
                        initialPaymentMethods = initial,
                        hiddenPaymentMethods = hidden,
                        allowHidden = false
                    )
                }

            val preSelectedPaymentOption =
                payload.preSelectedPaymentMethod?.toDisplayablePaymentOption(
                    stringProvider = stringProvider,
                    infoType = inputData.infoType,
                    false,
                )

            // A choice already in uiState wins over the server's preselection, so reloading keeps
            // what the user picked.
            val selectedOption = uiState.selectedPaymentOption ?: preSelectedPaymentOption

            val formFields = FormFields.filter(
                payload.dynamicFormFields.orEmpty(),
                uiState.formFields,
                isGooglePayAvailable,
            )
            // The observer starts only when at least one field remains. It is kept in job
            // so the next loadSummary cancels it.
            if (formFields.fieldCount > 0) {
                job = viewModelScope.launch { formFields.observeFormFields() }
            }

            // Success clears loading and any earlier error and resets cardAdded. The
            // call-to-action falls back to a default built from inputData.checkoutType when
            // nothing is selected.
            uiState.copy(
                loadingState = LoadingState.NONE,
                serviceList = inputData.selectedServices,
                selectedPaymentOption = selectedOption,
                checkoutError = CheckoutError.None,
                preSelectedPaymentOption = preSelectedPaymentOption,
                paymentOptions = paymentOptions,
                formFields = formFields,
                finalPrice = payload.finalPrice,
                finalPriceLabel = payload.finalPriceLabel,
                callToActionInfo = selectedOption?.callToAction
                    ?: createCallToActionInfo(inputData.checkoutType),
                cardAdded = false,
            )
        }

        is NetworkResult.Error -> uiState.withError(
            error = CheckoutError.Blocking
        )
    }
}
