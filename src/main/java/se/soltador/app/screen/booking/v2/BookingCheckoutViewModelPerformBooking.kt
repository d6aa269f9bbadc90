/*
 * Validates the checkout form and, if it passes, starts the booking with the chosen payment
 * method. Each extra-info item is checked by its kind and category, and failing items get an error
 * attached; the terms and payment-option checks follow. The results update UI state in one step,
 * including which section to point the user at. Failures are logged to analytics and stop the flow
 * with loading reset. On success, a booking request is built and the payment method decides which
 * path produces the next state, with Google Pay instead setting an interaction that opens its
 * flow.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.common.model.FormFieldCategory
import se.soltador.app.common.model.toFormFieldCategory
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.common.model.v4.googleActionInitializer
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.common.ui.composeui.ExtraInfoError
import se.soltador.app.extensions.emailRegex
import se.soltador.app.extensions.isValidPhoneNumber
import se.soltador.app.extensions.normalizePostalCode
import se.soltador.app.extensions.postalCodeRegex
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer
import se.soltador.design.mp.components.util.LoadingState
import kotlin.math.roundToLong

class BookingCheckoutViewModelPerformBooking(
    private val viewModel: BookingCheckoutViewModel
) {

    suspend fun invoke() = viewModel.run {
        // Collects the ids of failing items plus markers for terms and payment, which feed both
        // failure analytics events below.
        val missingFields = mutableListOf<String>()
        var isExtraInfoValid = true
        // Every item comes back in the same order, either unchanged or copied with an error, so
        // the list can replace the one in state.
        val validatedExtraInfo = uiState.extraInfoDataList.map { dataItem ->
            val value = dataItem.value
            // Dropdowns only need a non-blank selection; input fields are checked by the category
            // derived from their id.
            val isFieldValid = when (dataItem) {
                is ExtraInfoData.ExtraInfoDropDownData -> value.isNotBlank()
                is ExtraInfoData.ExtraInfoInputData -> {
                    when (dataItem.id.toFormFieldCategory()) {
                        FormFieldCategory.CUSTOM,
                        FormFieldCategory.NOTES,
                        FormFieldCategory.GIFT_CARD -> value.isNotBlank()

                        FormFieldCategory.PHONE_NUMBER,
                        FormFieldCategory.MOBILE_NUMBER -> value.isValidPhoneNumber()
                        FormFieldCategory.EMAIL -> emailRegex.matches(value)
                        // Line breaks become spaces and then every space is removed before
                        // matching, so inner spaces never reach the regex.
                        FormFieldCategory.POSTAL_CODE -> postalCodeRegex.matches(
                            value
                                .normalizePostalCode()
                                .replace("[\n\r]".toRegex(), " ")
                                .replace(" ", "")
                        )

                        FormFieldCategory.NATIONAL_ID -> {
                            var nid = value
                            // 10 digits → add 19 prefix
                            if (nid.length == 10) {
                                nid = "19$nid"
                            }
                            // Any other length, including 11 digits or empty input, is invalid
                            // before the checksum runs.
                            if (nid.length != 12) {
                                false
                            } else {
                                // The first two digits are dropped, so a 10-digit input padded
                                // with 19 is checked as the original 10 digits, and a 12-digit
                                // input is checked on its last 10.
                                val nidWithoutExtraDigits =
                                    nid.substring(2, nid.length)
                                fun luhnCheck(input: String): Boolean {
                                    // Luhn sum read from the right: digits at odd positions are
                                    // doubled and reduced to their digit sum via % 9, so 7 gives
                                    // 14 % 9 = 5, the same as 1 + 4. A 9 is kept as 9 because 18 %
                                    // 9 would give 0. The number passes when the sum is a multiple
                                    // of 10.
                                    val sum = input
                                        .reversed()
                                        .map { Character.getNumericValue(it) }
                                        .mapIndexed { idx, digit ->
                                            if (idx % 2 == 1) {
                                                if (digit == 9) digit else (digit * 2) % 9
                                            } else {
                                                digit
                                            }
                                        }
                                        .sum()
                                    return sum % 10 == 0
                                }
                                luhnCheck(nidWithoutExtraDigits)
                            }
                        }
                    }
                }
            }
            // Required items pass only if valid; optional items pass when blank or valid, so an
            // optional email "abc" fails but an empty one passes.
            val isRequiredValid = dataItem.required && isFieldValid
            val isOptionalValid = !dataItem.required && (dataItem.value.isBlank() || isFieldValid)
            if (!isRequiredValid && !isOptionalValid) {
                isExtraInfoValid = false
                missingFields.add(dataItem.id)
                when (dataItem) {
                    is ExtraInfoData.ExtraInfoInputData -> {
                        // A specific message is chosen only when the user typed something; an
                        // empty field gets the generic error.
                        val extraInfoErrorMessage = if (dataItem.textFieldValue.text.isNotBlank()) {
                            val category: FormFieldCategory =
                                dataItem.id.toFormFieldCategory()
                            when (category) {
                                FormFieldCategory.PHONE_NUMBER ->
                                    ExtraInfoError.CustomError(R.string.more_info_invalid_phone_number)
                                FormFieldCategory.MOBILE_NUMBER ->
                                    ExtraInfoError.CustomError(R.string.more_info_invalid_mobile_number)
                                FormFieldCategory.NATIONAL_ID ->
                                    ExtraInfoError.CustomError(R.string.more_info_invalid_ssn)
                                FormFieldCategory.EMAIL ->
                                    ExtraInfoError.CustomError(R.string.more_info_invalid_email)
                                FormFieldCategory.POSTAL_CODE ->
                                    ExtraInfoError.CustomError(R.string.more_info_invalid_postal_code)
                                FormFieldCategory.NOTES,
                                FormFieldCategory.GIFT_CARD,
                                FormFieldCategory.CUSTOM -> ExtraInfoError.GenericError
                            }
                        } else {
                            ExtraInfoError.GenericError
                        }
                        dataItem.copy(error = extraInfoErrorMessage)
                    }
                    is ExtraInfoData.ExtraInfoDropDownData -> dataItem.copy(
                        error = ExtraInfoError.GenericError
                    )
                }
            } else dataItem
        }
        // Terms only need agreement when the booking has terms; otherwise they count as agreed.
        val termsAgreed = if (uiState.bookingTerms != null) uiState.termsToUse else true
        if (!termsAgreed) missingFields.add(Analytic.Value.PRACTITIONER_TERMS.toString())
        // A payment option is required only when the price is positive.
        val isPaymentMethodValid = !uiState.hasPositivePrice || uiState.selectedPaymentOption != null
        if (!isPaymentMethodValid) missingFields.add(Analytic.Value.PAYMENT_METHOD.toString())

        setUiState(
            uiState.copy(
                showPaymentOptionError = !isPaymentMethodValid,
                errorSection = when {
                    // Only one section is reported, in the order extra fields, terms, payment, so
                    // with both terms and payment failing it is "bookingTerms".
                    !isExtraInfoValid -> "extraFields"
                    !termsAgreed -> "bookingTerms"
                    !isPaymentMethodValid -> "paymentOptions"
                    else -> null
                },
                showTermsError = !termsAgreed,
                extraInfoDataList = validatedExtraInfo
            )
        )

        // Track validation failure
        if (missingFields.isNotEmpty()) {
            // Both failure events get the missing names as a set, so a repeated id is logged once.
            analytics.logEvent(
                "validation_fail",
                listOf(
                    AnalyticEntity(Analytic.Property.SCREEN_NAME, "checkout_booking_summary").toEventProperty(),
                    AnalyticEntity(Analytic.Property.FIELD_NAME, missingFields.toSet()).toEventProperty()
                )
            )
            analytics.logEvent(
                "checkout_validation_failed",
                buildList {
                    add(EventProperty(Analytic.Property.CHECKOUT_TYPE.key, "booking"))
                    add(analytics.servicesProperty())
                    add(analytics.locationProperty())
                    add(analytics.timeProperty())
                    add(AnalyticEntity(Analytic.Property.FIELD_NAME, missingFields.toSet()).toEventProperty())
                }
            )
        }

        // Early return if validation fails
        if (!isExtraInfoValid || !termsAgreed || !isPaymentMethodValid) {
            // Loading is reset before returning, so the UI leaves its booking progress state while
            // showing the errors set above.
            setUiState(uiState.copy(bookingLoadingState = LoadingState.NONE))
            return@run
        }

        analytics.logEvent(
            "checkout_validation_success",
            buildList {
                add(EventProperty(Analytic.Property.CHECKOUT_TYPE.key, "booking"))
                add(analytics.servicesProperty())
                add(analytics.locationProperty())
                add(analytics.timeProperty())
            }
        )
        // The request is built only after validation passes, from the state just updated.
        val bookingRequest = buildBookingRequest()
        // State is set once with the result of the chosen path; a price that is not positive
        // always books as pay at place, whatever option is selected.
        setUiState(
            if (!uiState.hasPositivePrice) performPayAtPlaceBooking(bookingRequest)
            else {
                val isPayLater = uiState.selectedPaymentOption?.isPayLater == true
                // With a positive price but no payment method, a blocking checkout error is set
                // and the run returns, so the outer setUiState is skipped.
                val method = uiState.selectedPaymentOption?.paymentMethod
                    ?: return@run setUiState(
                        uiState.withCheckoutError(
                            CheckoutError.Blocking
                        )
                    )
                // The payment method picks the booking path; offline payment reuses the
                // pay-at-place booking.
                when (method) {
                    is PaymentMethod.CardPaymentMethod ->
                        initiateCardBooking(method.adyenPaymentMethod, method, bookingRequest)
                    PaymentMethod.KlarnaPaymentMethod ->
                        initiateKlarnaBooking(bookingRequest)
                    PaymentMethod.OfflinePaymentMethod ->
                        performPayAtPlaceBooking(bookingRequest)
                    PaymentMethod.SwishPaymentMethod ->
                        initiateSwishBooking(bookingRequest)
                    is PaymentMethod.GooglePayPaymentMethod -> {
                        // Converted to minor units and rounded: 149.5 becomes 14950. A missing
                        // price becomes 0.
                        val totalAmount = (uiState.priceAmount?.times(100))?.roundToLong() ?: 0L
                        // The Adyen payment method value is passed as the merchant id; when it is
                        // null, no initializer is made and the state stays as it is.
                        val merchantId = method.adyenPaymentMethod
                        val initializer: GoogleActionInitializer? = merchantId?.let {
                            // Pay later sends an amount of 0 and marks the request as
                            // pre-authorization, so only pay-now carries the computed total.
                            googleActionInitializer(
                                merchantId = it,
                                totalAmount = if (isPayLater) 0L else totalAmount,
                                currencyCode = serviceList.placeInfo.currency,
                                countryCode = serviceList.placeInfo.countryCode,
                                isPreAuth = isPayLater
                            )
                        }
                        // Google Pay does not book here; it sets an interaction asking the UI to
                        // open the Google Pay flow with this initializer.
                        if (initializer != null) {
                            uiState.copy(
                                paymentMethodInteraction = PaymentMethodInteraction.OpenGooglePayFlow(
                                    initializer
                                )
                            )
                        } else {
                            uiState
                        }
                    }
                    PaymentMethod.QliroPaymentMethod ->
                        initiateQliroBooking(bookingRequest)
                }
            }
        )
    }

}
