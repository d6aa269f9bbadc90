/*
 * Fetches the payment summary for a booking or a bundle on the IO dispatcher and turns it into a
 * new ActivatePaymentUiState. It first settles the device's Google Pay status and sends it with
 * the request. It then filters the returned payment options by that status and splits them into
 * visible and hidden lists. The user's current selection wins over the server's preselected
 * method, and the call to action follows the chosen option. A network error only clears loading
 * and sets a blocking checkout error.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.common.model.v4.toDisplayableList
import se.soltador.app.common.model.v4.toDisplayableOptions
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentBookingSummaryRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentBookingSummaryResponse
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentBundleSummaryRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import se.soltador.app.screen.booking.v2.googlepay.detectGooglePayStatusForDevice
import se.soltador.app.screen.booking.v2.googlepay.excludeGooglePayOptions
import se.soltador.app.screen.booking.v2.payment.InlinedPaymentOptions
import se.soltador.design.mp.components.util.LoadingState

internal suspend fun ActivatePaymentViewModel.fetchSummary(paymentCheckoutType: PaymentCheckoutType): ActivatePaymentUiState =
    withContext(Dispatchers.IO) {
        // An UNKNOWN status is resolved by detection here, but the result is held only in this
        // local, so the ViewModel's googlePayStatus is not updated by this code.
        val isDeviceGooglePayCapable = when (googlePayStatus) {
            GooglePayStatus.UNKNOWN -> detectGooglePayStatusForDevice()
            else -> googlePayStatus
        }
        // Both request types send the type key and booking id and ask for all payment options;
        // only Bundle also sends the place id. The server is told Google Pay is available only for
        // AVAILABLE_WITH_PAYMENT_METHODS.
        val networkResult = when (paymentCheckoutType) {
            is PaymentCheckoutType.Booking -> paymentRepository.paymentService.fetchPaymentSummary(
                PaymentBookingSummaryRequest(
                    paymentCheckoutType.typeKey,
                    checkoutData.bookingId,
                    isGooglePayAvailable = isDeviceGooglePayCapable == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS,
                    shouldIncludeAllPaymentOptions = true
                )
            )
            is PaymentCheckoutType.Bundle -> paymentRepository.paymentService.fetchPaymentSummary(
                PaymentBundleSummaryRequest(
                    paymentCheckoutType.typeKey,
                    checkoutData.bookingId,
                    paymentCheckoutType.placeId,
                    isGooglePayAvailable = isDeviceGooglePayCapable == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS,
                    shouldIncludeAllPaymentOptions = true
                )
            )
        }

        when(networkResult) {
            is NetworkResult.Success -> {
                val data: PaymentBookingSummaryResponse = networkResult.data

                // Options come only from a per-payment-option total price; any other price type or
                // null options gives an empty list, so the visible and hidden lists are both
                // empty.
                val inlinedPaymentOptions = (data.totalPrice as? TotalPrice.ByPaymentOption)?.paymentOptions?.let {
                    val inlinedPaymentOptions =  it.toDisplayableOptions(checkoutData.checkoutInfoType)
                    // This filter is looser than the request flag: a plain AVAILABLE status keeps
                    // Google Pay options here, even though the request reported false for it.
                    inlinedPaymentOptions.excludeGooglePayOptions(
                        isGooglePayAvailable = isDeviceGooglePayCapable == GooglePayStatus.AVAILABLE || isDeviceGooglePayCapable == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
                    )
                }.orEmpty()
                val (visiblePaymentOptions, hiddenPaymentOptions) = inlinedPaymentOptions.partition { !it.isHidden }
                val paymentOptions = InlinedPaymentOptions(
                    visiblePaymentOptions,
                    hiddenPaymentOptions
                )

                // The default is the first displayable entry of the server's preselected method,
                // or null when there is none.
                val defaultPaymentOption = data.preSelectedPaymentMethod?.toDisplayableList(checkoutData.checkoutInfoType)?.firstOrNull()
                // A choice already in the UI state wins over the default, so a refetch or retry
                // does not reset the user's selection.
                val selectedPaymentOption = uiState.selectedPaymentOption ?: defaultPaymentOption
                uiState.copy(
                    loadingState = LoadingState.NONE,
                    checkoutError = CheckoutError.None,
                    serviceList = checkoutData.bookingParams.selectedServices,
                    selectedPaymentOption = selectedPaymentOption,
                    defaultPaymentOption = defaultPaymentOption,
                    paymentOptions = paymentOptions,
                    finalPrice = data.finalPrice,
                    actualPriceLabel = data.finalPriceLabel,
                    summaryFetched = true,
                    callToAction = selectedPaymentOption?.getCallToAction() ?: defaultCallToAction,
                )
            }
            is NetworkResult.Error -> uiState.withCheckoutError(CheckoutError.Blocking)
        }
    }
