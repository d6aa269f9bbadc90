/*
 * Turns the checkout state exposed by a CheckoutAnalyticsDataSource into event properties and
 * sends them through trackEvent or logRevenue. Every value is read from the data source when a
 * track method runs, so events reflect the checkout at that moment. bookingProperties builds the
 * full booking payload that trackCheckoutSuccess sends. trackMainActionClick and trackError send
 * smaller sets built from the same helpers. Payment methods become analytics values through the
 * private paymentMethodValue extension in the companion object.
 */
package se.soltador.app.screen.booking.v2

import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.ConfirmationErrorType
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.DateTimeUtils

class CheckoutAnalytics(
    analyticsManager: AnalyticsManager,
    val screenName: String,
    val dataSource: CheckoutAnalyticsDataSource
) : NewBaseAnalytics(analyticsManager, screenName) {

    /**
     * Falls back to UNAVAILABLE only when nothing was pre-selected; a pre-selected offline method
     * is reported as PAY_IN_SALON instead.
     */
    fun preSelectedPaymentMethodProperty(): EventProperty {
        return AnalyticEntity(
            Analytic.Property.PRE_SELECTED_PAYMENT_METHOD,
            dataSource.preSelectedPaymentMethod?.paymentMethodValue()
                ?: Analytic.Value.UNAVAILABLE
        ).toEventProperty()
    }

    /**
     * Passes the data source's set of analytics values as the property value unchanged.
     */
    fun availablePaymentMethodsProperty(): EventProperty {
        return AnalyticEntity(
            Analytic.Property.AVAILABLE_PAYMENT_METHODS,
            dataSource.availablePaymentMethods
        ).toEventProperty()
    }

    /**
     * Builds the booking payload in a fixed order and makes no tracking call itself;
     * trackCheckoutSuccess is what sends it.
     */
    fun bookingProperties(): ArrayList<EventProperty> {
        val eventProperties = ArrayList<EventProperty>()
        val bookingTotal = dataSource.bookingTotal
        // A null total means the amount is hidden, so HIDDEN_AMOUNT is TRUE and BOOKING_TOTAL is
        // left out; a total of 0.0 still counts as shown.
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.HIDDEN_AMOUNT,
                if (bookingTotal == null) {
                    Analytic.Value.TRUE
                } else {
                    Analytic.Value.FALSE
                }
            ).toEventProperty()
        )
        if (bookingTotal != null) {
            eventProperties.add(
                AnalyticEntity(
                    Analytic.Property.BOOKING_TOTAL,
                    bookingTotal
                ).toEventProperty()
            )
        }
        val bookingTime = dataSource.bookingTime
        // DAYS.between counts whole days and drops the remainder: a booking 36 hours ahead gives
        // 1, one 20 hours ahead gives 0, and a booking already past gives a negative number.
        val daysUntilBooking =
            ChronoUnit.DAYS.between(DateTimeUtils.nowOffsetDateTime(), bookingTime)
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.DAYS_UNTIL_BOOKING,
                daysUntilBooking
            ).toEventProperty()
        )
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.NUMBER_OF_SERVICES,
                dataSource.services.size
            ).toEventProperty()
        )
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.COMPANY_ID,
                dataSource.companyInfo.placeId
            ).toEventProperty()
        )
        eventProperties.add(
            AnalyticsUtils.companyInfoEntity(dataSource.companyInfo.placeName).toEventProperty()
        )
        // Adds the starting-point property only when a starting point is set and
        // bookingStartingPointEntity returns a non-null entity.
        dataSource.startingPoint?.let(AnalyticsUtils::bookingStartingPointEntity)?.let {
            eventProperties.add(it.toEventProperty())
        }

        eventProperties.add(availablePaymentMethodsProperty())
        eventProperties.add(selectedPaymentMethodProperty())
        // map is used only for the side effect of add. With no adjustments and a bundle, the list
        // is just BUNDLE.
        val chargeAdjustment = buildList {
            dataSource.chargeAdjustments.map { add(it) }
            if (dataSource.hasBundle) {
                add(Analytic.Value.BUNDLE)
            }
        }
        // Only card and Google Pay selections get a pay-now or pay-later flow; any other method,
        // or no selected method, is reported as BLANK.
        val paymentFlow = when (dataSource.selectedPaymentMethod) {
            is PaymentMethod.GooglePayPaymentMethod,
            is PaymentMethod.CardPaymentMethod -> {
                // A null payLater counts as false and yields PAY_NOW.
                if (dataSource.payLater == true) {
                    Analytic.Value.PAY_LATER
                } else {
                    Analytic.Value.PAY_NOW
                }
            }
            else -> Analytic.Value.BLANK
        }
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.CHARGE_ADJUSTMENTS,
                chargeAdjustment
            ).toEventProperty()
        )
        eventProperties.add(preSelectedPaymentMethodProperty())
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.CARD_PAYMENT_FLOW,
                paymentFlow
            ).toEventProperty()
        )
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.EXTRA_INFO_STEP,
                if (dataSource.hasExtraInfoStep) {
                    Analytic.Value.TRUE
                } else {
                    Analytic.Value.FALSE
                }
            ).toEventProperty()
        )
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.NOTES_TO_MERCHANT,
                if (dataSource.hasNotesToMerchant) {
                    Analytic.Value.TRUE
                } else {
                    Analytic.Value.FALSE
                }
            ).toEventProperty()
        )
        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.GIFT_CARD,
                if (dataSource.isGiftCardUsed) {
                    Analytic.Value.TRUE
                } else {
                    Analytic.Value.FALSE
                }
            ).toEventProperty()
        )

        // A campaign applies when the booking is before the last second of the campaign's end day
        val firstValidCampaign = dataSource.campaigns.firstOrNull {
            // endDateTime is read as UTC before comparing, and isBefore compares instants, so the
            // booking's own offset is taken into account. For an end at midnight, the cut-off is
            // 23:59:59 UTC that day. Only whether some campaign matches is reported, not which
            // one.
            bookingTime.isBefore(it.endDateTime.plusDays(1).minusSeconds(1).atOffset(ZoneOffset.UTC))
        }

        eventProperties.add(
            AnalyticEntity(
                Analytic.Property.CAMPAIGN,
                if (firstValidCampaign == null) {
                    Analytic.Value.FALSE
                } else {
                    Analytic.Value.TRUE
                }
            ).toEventProperty()
        )
        return eventProperties
    }

    /**
     * Checks run in order: a null total gives PAY_IN_SALON before isNoCharge or isFree are
     * consulted, and isNoCharge wins when both flags are true. Only when none of these apply is
     * the selected method mapped, again falling back to PAY_IN_SALON when nothing is selected.
     */
    fun selectedPaymentMethodProperty(): EventProperty {
        return AnalyticEntity(
            Analytic.Property.SELECTED_PAYMENT_METHOD,
            if (dataSource.bookingTotal == null) {
                Analytic.Value.PAY_IN_SALON
            } else if (dataSource.isNoCharge) {
                Analytic.Value.NO_CHARGE
            } else if (dataSource.isFree) {
                Analytic.Value.FREE
            } else {
                dataSource.selectedPaymentMethod?.paymentMethodValue()
                    ?: Analytic.Value.PAY_IN_SALON
            }
        ).toEventProperty()
    }

    /**
     * ctaName goes under the CHECKOUT_TYPE key as a plain EventProperty, next to the three
     * payment-method properties; no booking properties are sent with this event.
     */
    fun trackMainActionClick(ctaName: String) {
        val properties = ArrayList<EventProperty>()
        properties.add(
            EventProperty(
                Analytic.Property.CHECKOUT_TYPE.key,
                ctaName
            )
        )
        properties.add(availablePaymentMethodsProperty())
        properties.add(selectedPaymentMethodProperty())
        properties.add(preSelectedPaymentMethodProperty())
        trackEvent(
            "checkout_main_action_click",
            properties
        )
    }

    /**
     * Sends the whole bookingProperties payload with the checkout type appended last.
     */
    fun trackCheckoutSuccess(checkoutType: String) {
        val properties = ArrayList<EventProperty>()
        properties.addAll(bookingProperties())
        properties.add(
            EventProperty(
                Analytic.Property.CHECKOUT_TYPE.key,
                checkoutType
            )
        )
        trackEvent(
            "checkout_success",
            properties
        )
    }


    /**
     * Sends the error classification, any message and code from the server error, and a subset of
     * the booking properties. Unlike bookingProperties, it puts BOOKING_TOTAL before HIDDEN_AMOUNT
     * and adds no payment or campaign data.
     */
    fun trackError(
        errorType: ConfirmationErrorType?,
        genericError: NetworkResult.Error.ServerError
    ) {
        val eventProperty = AnalyticEntity(
            Analytic.Property.ERROR_TYPE,
            when (errorType) {
                ConfirmationErrorType.BACKEND -> {
                    Analytic.Value.BACKEND_ERROR
                }
                ConfirmationErrorType.QLIRO_PAYMENT_ON_HOLD -> {
                    Analytic.Value.QLIRO_ON_HOLD
                }
                ConfirmationErrorType.TIME_SLOT_NOT_AVAILABLE -> {
                    Analytic.Value.TIME_SLOT_NOT_AVAILABLE
                }
                else -> {
                    // A null errorType, or any type not matched above, is classified from the
                    // server error itself.
                    if (genericError.hasParsingFailed) {
                        Analytic.Value.PARSING_ERROR
                    } else {
                        Analytic.Value.BACKEND_ERROR
                    }
                }
            }
        ).toEventProperty()
        // errorMessage and errorCode stay null when the response message or code is missing;
        // filterNotNull drops them before sending.
        val errorMessage = genericError.response?.message?.let {
            AnalyticEntity(
                Analytic.Property.ERROR_MESSAGE,
                it
            ).toEventProperty()
        }
        val errorCode = genericError.code?.let {
            AnalyticEntity(
                Analytic.Property.ERROR_CODE,
                it.toInt()
            ).toEventProperty()
        }

        // The list accepts nulls so the optional message and code can be added without checks; the
        // error properties come first, then the booking ones.
        val events = ArrayList<EventProperty?>()
        events.add(eventProperty)
        events.add(errorMessage)
        events.add(errorCode)

        val bookingTotal = dataSource.bookingTotal

        val properties = ArrayList<EventProperty>()
        if (bookingTotal != null) {
            properties.add(
                AnalyticEntity(
                    Analytic.Property.BOOKING_TOTAL,
                    bookingTotal
                ).toEventProperty()
            )
        }
        properties.add(
            AnalyticEntity(
                Analytic.Property.HIDDEN_AMOUNT,
                if (bookingTotal == null) {
                    Analytic.Value.TRUE
                } else {
                    Analytic.Value.FALSE
                }
            ).toEventProperty()
        )

        properties.add(
            AnalyticEntity(
                Analytic.Property.NUMBER_OF_SERVICES,
                dataSource.services.size
            ).toEventProperty()
        )

        dataSource.startingPoint?.let(AnalyticsUtils::bookingStartingPointEntity)?.let {
            properties.add(it.toEventProperty())
        }

        properties.add(
            AnalyticEntity(
                Analytic.Property.COMPANY_ID,
                dataSource.companyInfo.placeId
            ).toEventProperty()
        )

        events.addAll(properties)

        trackEvent(Analytic.Event.ERROR_SHOWN.toString(), events.filterNotNull())
    }

    /**
     * Logs revenue only when a total is known: a hidden (null) total logs nothing, while a total
     * of 0.0 is still logged.
     */
    fun trackBookingTotal() {
        dataSource.bookingTotal?.let { bookingTotal ->
            analyticsManager.logRevenue(
                bookingTotal,
                AnalyticsUtils.companyInfoEntity(dataSource.companyInfo.placeName)
            )
        }
    }

    companion object {
        /**
         * The when has no else branch, so it must cover every PaymentMethod subtype, and a new
         * subtype stops this from compiling until it is mapped here. Offline maps to PAY_IN_SALON,
         * the same value used when no method is chosen.
         */
        private fun PaymentMethod.paymentMethodValue(): Analytic.Value {
            return when (this) {
                is PaymentMethod.CardPaymentMethod -> Analytic.Value.CARD
                PaymentMethod.KlarnaPaymentMethod -> Analytic.Value.KLARNA
                PaymentMethod.OfflinePaymentMethod -> Analytic.Value.PAY_IN_SALON
                PaymentMethod.QliroPaymentMethod -> Analytic.Value.QLIRO
                PaymentMethod.SwishPaymentMethod -> Analytic.Value.SWISH
                is PaymentMethod.GooglePayPaymentMethod -> Analytic.Value.GOOGLE_PAY
            }
        }
    }
}
