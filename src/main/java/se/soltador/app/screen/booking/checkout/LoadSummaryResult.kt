/*
 * Fetches the booking summary and folds it into a new BookingCheckoutUiState built from the
 * current uiState. The Google Pay status is resolved first and feeds both the request and the
 * filtering of payment options. On success, options are split into visible and hidden, and the
 * user's selection is kept over the server's preselection. Form fields are merged, and their
 * handling is launched into job, which loadSummary cancels before the next reload. Service rows
 * depend on CheckoutClutterFix, and price previews are added on request. Any other result gives a
 * blocking error state.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.utils.FormatUtils.formatOffsetDate
import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.resolvePriceLabels
import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.common.model.v4.toDisplayablePaymentOption
import se.soltador.app.common.model.v4.toDisplayablePaymentOptions
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.common.model.BookingPrice
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import se.soltador.app.screen.booking.checkout.googlepay.detectGooglePayStatusForDevice
import se.soltador.app.screen.booking.checkout.googlepay.filterGooglePayOptions
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber

internal suspend fun BookingCheckoutViewModel.loadSummaryResult(includePricePreview: Boolean): BookingCheckoutUiState {
    val isGooglePayAvailable = googlePayStatus

    // Only UNKNOWN triggers device detection. A status that is already known is used as it is.
    val resolvedIsGooglePayAvailable = if (isGooglePayAvailable == GooglePayStatus.UNKNOWN) {
        detectGooglePayStatusForDevice()
    } else {
        isGooglePayAvailable
    }
    Timber.d("Google Pay Result: $resolvedIsGooglePayAvailable")

    // The Google Pay argument is true only for AVAILABLE_WITH_PAYMENT_METHODS, while option
    // filtering below also accepts plain AVAILABLE. The last argument is the inverse of the
    // CheckoutClutterFix flag.
    return when (val result = checkoutRepository.service.fetchBookingSummary(
        BookingSummaryRequest(
            inputData.place.id,
            inputData.employee.employeeId,
            inputData.bookingParams.selectedServiceIds,
            inputData.bookingParams.dateTime,
            inputData.bookingParams.campaignIds,
            1,
            inputData.bookingParams.bundleToApply,
            resolvedIsGooglePayAvailable == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS,
            true,
            !checkoutRepository.featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)
        )
    )) {
        is NetworkResult.Success -> {

            // Aggregate payment options
            val totalPrice = result.value.totalPrice
            // Only a ByPaymentOption total price carries payment options. Any other variant, or a
            // missing list, leaves an empty list, so paymentInfo and the partition below still
            // work.
            val paymentOptions = (totalPrice as? TotalPrice.ByPaymentOption)?.paymentOptions
                ?.toDisplayablePaymentOptions(stringProvider, isCheckout = isNewCheckoutEnabled())
                ?.filterGooglePayOptions(
                    isGooglePayAvailable = resolvedIsGooglePayAvailable == GooglePayStatus.AVAILABLE
                            || resolvedIsGooglePayAvailable == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
                ) ?: emptyList()

            // Pre selected payment method or selected payment option
            val preSelectedPaymentOption = result.value.preSelectedPaymentMethod?.toDisplayablePaymentOption(
                stringProvider, CheckoutInfoType.BOOKING, isNewCheckoutEnabled()
            )

            // first holds the options where hidden is false and second holds the hidden ones.
            // Hidden options are allowed unless isOnlinePaymentRequiredCustomer is exactly true,
            // so a null value allows them.
            val paymentOptionsSplit = paymentOptions.partition { !it.hidden }
            val paymentInfo = PaymentOptions(
                initialPaymentMethods = paymentOptionsSplit.first,
                hiddenPaymentMethods = paymentOptionsSplit.second,
                allowHidden = result.value.isOnlinePaymentRequiredCustomer != true
            )
            // An existing selection survives a reload, so the server preselection fills in only
            // when nothing is chosen. When neither exists, callToActionInfo falls back to
            // DEFAULT_CALL_TO_ACTION.
            val newSelectedPaymentOption = uiState.selectedPaymentOption ?: preSelectedPaymentOption
            // Handle dynamic form fields
            val dynamicFormFields = result.value.dynamicFormFields

            // Fields are merged with the ones already in uiState. Handling starts only when at
            // least one field exists, and the job is stored so a later loadSummary can cancel it.
            val newFormFields = FormFields.create(dynamicFormFields, uiState.formFields, isNewCheckoutEnabled())
            if (newFormFields.size > 0) {
                job = viewModelScope.launch {
                    handleFormFields(newFormFields)
                }
            }

            // Service rows depend on the checkout clutter fix flag
            val bookingServiceViewData = if (featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)) {
                // With the flag on, each service gives a money row and, when a bundle applies, an
                // extra bundle row. The bundle row shows remaining uses, for example quantity 5
                // and usages 2 give 3. flatten then joins the per-service lists into one list.
                result.value.services.map { service ->
                    val serviceInfo = service.resolvePriceLabels(inputData.employee.employeeId)
                    buildList {
                        add(BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
                            service.name,
                            serviceInfo.first,
                            serviceInfo.third,
                            serviceInfo.second,
                            service.campaignDetails
                        ))
                        service.appliedBundle?.let {
                            add(BookingServiceSectionViewData.AppliedBundleViewData(
                                service.name,
                                it.quantity - it.usages,
                                it.validity?.let { validity -> validity.formatOffsetDate() },
                                serviceInfo.first
                            ))
                        }
                    }
                }.flatten()
            } else {
                // With the flag off, each service gives exactly one row, and a bundle row replaces
                // the money row.
                result.value.services.map {
                    if (it.appliedBundle != null) {
                        BookingServiceSectionViewData.ServicePaidWithBundleViewData(
                            it.name,
                            it.appliedBundle.usages,
                            it.appliedBundle.quantity
                        )
                    } else {
                        val serviceInfo = it.resolvePriceLabels(inputData.employee.employeeId)
                        BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
                            it.name,
                            serviceInfo.first,
                            serviceInfo.third,
                            serviceInfo.second,
                            it.campaignDetails
                        )
                    }
                }
            }

            // Combine everything
            uiState.copy(
                loadingState = LoadingState.NONE,
                checkoutError = CheckoutError.None,
                serviceList = bookingServiceViewData,
                defaultPaymentOption = preSelectedPaymentOption,
                selectedPaymentOption = newSelectedPaymentOption,
                paymentOptions = paymentInfo,
                formFields = newFormFields,
                callToActionInfo = newSelectedPaymentOption?.callToAction ?: BookingCheckoutViewModel.DEFAULT_CALL_TO_ACTION,
                summaryFetched = true,
                cancellationDate = result.value.cancelableUntilDateTime?.let {
                    // The cancellation time is moved into the place's time zone before formatting,
                    // so it matches the venue's local clock.
                    dateFormatter(it.toLocalDateTimeInZone(inputData.place.timeZone))
                }
            ).run {
                // Previews are copied only on request. A missing preview sets the price to null
                // instead of keeping the previous value.
                if (includePricePreview) {
                    copy(
                        totalPrice = result.value.totalPricePreview?.run {
                            BookingPrice(this.toDouble() ,result.value.totalPricePreviewLabel)
                        },
                        discountedPrice = result.value.finalPricePreview?.run {
                            BookingPrice(this.toDouble() ,result.value.finalPricePreviewLabel)
                        }
                    )
                } else this
            }
        }

        else -> {
            // Every non-Success result, of whatever kind, ends in the blocking error state.
            uiState.setBlocking(CheckoutError.Blocking)
        }
    }
}
