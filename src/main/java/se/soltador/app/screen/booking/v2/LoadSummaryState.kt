/*
 * Fetches the booking summary for the current checkout and turns it into a new checkout UI state.
 * The Google Pay status is resolved first, because it shapes both the request and which payment
 * options are shown. A summary request is then built from checkoutData. On success, the response
 * is mapped into payment options, the selected option and call to action, extra form fields, a
 * separate notes field and the cancellation deadline. Values the user already entered in uiState
 * carry over into the new fields. The state is returned rather than stored, and price previews are
 * added only when withPricePreview is true.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone

import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.model.FormFieldCategory
import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.v2.common.model.BookingPrice
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import se.soltador.app.screen.booking.v2.payment.InlinedPaymentOptions
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.screen.booking.v2.googlepay.detectGooglePayStatusForDevice
import se.soltador.app.screen.booking.v2.googlepay.excludeGooglePayOptions
import se.soltador.app.common.model.v4.toDisplayOptions
import se.soltador.app.common.model.v4.toDisplayablePaymentOptions
import se.soltador.app.common.model.toFieldId
import se.soltador.design.mp.components.util.LoadingState

@Suppress("FunctionName")
internal suspend fun BookingCheckoutViewModel.loadSummaryState(
    withPricePreview: Boolean
): BookingCheckoutUiState {
    // Detection runs only while the stored status is UNKNOWN. The local value shadows the
    // property, so every check below uses the resolved status, though the property itself is not
    // updated here.
    val googlePayStatus = if (googlePayStatus == GooglePayStatus.UNKNOWN) {
        detectGooglePayStatusForDevice()
    } else {
        googlePayStatus
    }
    googlePayStatus.toString()
    val booking = checkoutData
    val place = booking.place
    // totalGuestCount is fixed at 1 and requestFinalPrice is always true. isGooglePayEnabled is
    // set only for AVAILABLE_WITH_PAYMENT_METHODS, a narrower test than the one used when
    // filtering options below.
    val result = checkoutRepository.fetchSummary(
        BookingSummaryRequest(
            placeId = place.placeId,
            employeeId = booking.employee.employeeId,
            selectedServiceIds = booking.bookingParams.selectedServiceIds,
            dateTime = booking.bookingParams.dateTime,
            campaignIds = booking.bookingParams.campaignIds,
            totalGuestCount = 1,
            bundleId = booking.bookingParams.bundleToApply,
            isGooglePayEnabled = googlePayStatus == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS,
            requestFinalPrice = true
        )
    )
    // Any non-success result keeps the current state and only adds a blocking error, so none of
    // the mapping below runs.
    if (result !is NetworkResult.Success) return uiState.withCheckoutError(CheckoutError.Blocking)
    val response = result.data

    val finalTotalPrice = response.totalPrice
    // Options exist only for a by-payment-option price; any other kind or a null list gives an
    // empty list. Google Pay entries are kept only when the status is AVAILABLE or
    // AVAILABLE_WITH_PAYMENT_METHODS.
    val paymentOptions = when (finalTotalPrice) {
        is TotalPrice.ByPaymentOption -> finalTotalPrice.paymentOptions?.let {
            it.toDisplayOptions(
                checkoutInfoType = CheckoutInfoType.BOOKING
            ).excludeGooglePayOptions(
                isGooglePayAvailable = googlePayStatus == GooglePayStatus.AVAILABLE ||
                        googlePayStatus == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
            )
        }

        else -> null
    } ?: emptyList()
    // Options are split by isHidden, so each one lands in exactly one list, and server order is
    // kept within each list.
    val inlinedOptions = InlinedPaymentOptions(
        options = paymentOptions.filterNot { it.isHidden },
        hiddenOptions = paymentOptions.filter { it.isHidden }
    )
    // Only the first displayable option derived from the server's preselected method is used. A
    // null or empty conversion gives no preselection.
    val preSelectedPaymentOption = response.preSelectedPaymentMethod?.let {
        val uiOptions = it.toDisplayablePaymentOptions(CheckoutInfoType.BOOKING)
        if (!uiOptions.isNullOrEmpty()) uiOptions.first() else null
    }
    // A choice already in uiState wins over the server's preselection, so reloading the summary
    // keeps what the user picked. For example, an earlier pick stays even if the server now
    // preselects a different method.
    val selectedPaymentOption = uiState.selectedPaymentOption ?: preSelectedPaymentOption
    // ctaInfo falls back to checkoutBookCtaInfo when nothing is selected or the selected option
    // has no call to action.
    val newState = uiState.copy(
        loadingState = LoadingState.NONE,
        checkoutError = CheckoutError.None,
        preSelectedPaymentOption = preSelectedPaymentOption,
        selectedPaymentOption = selectedPaymentOption,
        paymentOptions = inlinedOptions,
        ctaInfo = selectedPaymentOption?.callToAction ?: checkoutBookCtaInfo,
        isLoyaltyClubSwitchRequired = true
    )

    // Additional fields

    val extraInfoFields = response.formFields
        .filter { it.id != FormFieldCategory.NOTES.toFieldId() }
        .map { formField ->
            val dropdownValues = formField.dropdownValues
            // A field without dropdown values becomes free-text input, with a missing predefined
            // value or placeholder turned into an empty string.
            if (dropdownValues.isNullOrEmpty()) {
                ExtraInfoData.ExtraInfoInputData(
                    id = formField.id,
                    title = formField.label,
                    isRequired = formField.isRequired,
                    value = TextFieldValue(formField.predefinedValue ?: ""),
                    hintText = formField.placeholder ?: ""
                )
            } else {
                ExtraInfoData.ExtraInfoDropDownData(
                    id = formField.id,
                    title = formField.label ?: formField.placeholder,
                    isRequired = formField.isRequired,
                    options = dropdownValues,
                    selectedOption = formField.predefinedValue
                )
            }
        }
        .map { newField ->
            uiState.extraInfoDataList.find { it.id == newField.id }
                ?.let { existingField ->
                    when {
                        // Fields are matched to the previous state by id, keeping the server's
                        // definition but the user's earlier selection or text and its error. If a
                        // field changed kind, such as from input to dropdown, the fresh field is
                        // used unchanged.
                        newField is ExtraInfoData.ExtraInfoDropDownData &&
                                existingField is ExtraInfoData.ExtraInfoDropDownData ->
                            newField.copy(
                                selectedOption = existingField.selectedOption,
                                error = existingField.error
                            )

                        newField is ExtraInfoData.ExtraInfoInputData &&
                                existingField is ExtraInfoData.ExtraInfoInputData ->
                            newField.copy(
                                value = existingField.value,
                                error = existingField.error
                            )

                        else -> newField
                    }
                } ?: newField
        }

    // The notes field is excluded from extraInfoFields above and handled alone as moreBookingInfo.
    val notesField = response.formFields.find {
        it.id == FormFieldCategory.NOTES.toFieldId()
    }
    // The server's predefined value is always replaced by the value in uiState.moreBookingInfo, or
    // by an empty TextFieldValue when there is none. Only the label, required flag and placeholder
    // come from the response, and a response without a notes field clears moreBookingInfo.
    val moreBookingInfoField = notesField?.let { field ->
        ExtraInfoData.ExtraInfoInputData(
            id = field.id,
            title = field.label,
            isRequired = field.isRequired,
            value = TextFieldValue(field.predefinedValue ?: ""),
            hintText = field.placeholder ?: ""
        )
    }?.let { newField ->
        newField.copy(
            value = uiState.moreBookingInfo?.value ?: TextFieldValue(),
            error = uiState.moreBookingInfo?.error
        )
    }

    // The deadline is converted into the place's time zone, not the device's. A null deadline
    // leaves cancelableUntil null.
    val cancelableTime = response.cancelableUntilDateTime?.let {
        it.toLocalDateTimeInZone(place.timeZone)
    }

    val loadingState = newState.copy(
        extraInfoDataList = extraInfoFields,
        moreBookingInfo = moreBookingInfoField,
        cancelableUntil = cancelableTime
    )

    // When withPricePreview is false, preview prices already in uiState carry over unchanged
    // through the copies above. When it is true, both are replaced, and a missing preview sets the
    // price to null.
    return if (withPricePreview) {
        loadingState.copy(
            priceBeforeDiscount = response.totalPricePreview?.let {
                BookingPrice(
                    price = it.toDouble(),
                    priceLabel = response.totalPricePreviewLabel
                )
            },
            priceAfterDiscount = response.finalPricePreview?.let {
                BookingPrice(
                    price = it.toDouble(),
                    priceLabel = response.finalPricePreviewLabel
                )
            }
        )
    } else {
        loadingState
    }
}
