/*
 * Builds analytics event properties for the checkout screen and sends them through the inherited
 * trackEvent and the analytics manager's logRevenue. Every value is read from the data source at
 * the moment of the call, so the class keeps no state of its own. A main-action click sends only
 * the payment-method properties. Success sends the full booking set plus the checkout type, and an
 * error sends the error details with a smaller booking subset. trackPrice logs the total as
 * revenue.
 */
package se.soltador.app.screen.booking.checkout

import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.Analytic.Property.AVAILABLE_PAYMENT_METHODS
import se.soltador.app.manager.analytics.Analytic.Property.BOOKING_TOTAL
import se.soltador.app.manager.analytics.Analytic.Property.CAMPAIGN
import se.soltador.app.manager.analytics.Analytic.Property.CARD_PAYMENT_FLOW
import se.soltador.app.manager.analytics.Analytic.Property.CHARGE_ADJUSTMENTS
import se.soltador.app.manager.analytics.Analytic.Property.CHECKOUT_TYPE
import se.soltador.app.manager.analytics.Analytic.Property.DAYS_UNTIL_BOOKING
import se.soltador.app.manager.analytics.Analytic.Property.ERROR_CODE
import se.soltador.app.manager.analytics.Analytic.Property.ERROR_MESSAGE
import se.soltador.app.manager.analytics.Analytic.Property.ERROR_TYPE
import se.soltador.app.manager.analytics.Analytic.Property.EXTRA_INFO_STEP
import se.soltador.app.manager.analytics.Analytic.Property.GIFT_CARD
import se.soltador.app.manager.analytics.Analytic.Property.HIDDEN_AMOUNT
import se.soltador.app.manager.analytics.Analytic.Property.NOTES_TO_MERCHANT
import se.soltador.app.manager.analytics.Analytic.Property.NUMBER_OF_SERVICES
import se.soltador.app.manager.analytics.Analytic.Property.PRE_SELECTED_PAYMENT_METHOD
import se.soltador.app.manager.analytics.Analytic.Property.SELECTED_PAYMENT_METHOD
import se.soltador.app.manager.analytics.Analytic.Value.BACKEND_ERROR
import se.soltador.app.manager.analytics.Analytic.Value.BLANK
import se.soltador.app.manager.analytics.Analytic.Value.BUNDLE
import se.soltador.app.manager.analytics.Analytic.Value.CARD
import se.soltador.app.manager.analytics.Analytic.Value.FALSE
import se.soltador.app.manager.analytics.Analytic.Value.FREE
import se.soltador.app.manager.analytics.Analytic.Value.GOOGLE_PAY
import se.soltador.app.manager.analytics.Analytic.Value.KLARNA
import se.soltador.app.manager.analytics.Analytic.Value.NO_CHARGE
import se.soltador.app.manager.analytics.Analytic.Value.PARSING_ERROR
import se.soltador.app.manager.analytics.Analytic.Value.PAY_IN_SALON
import se.soltador.app.manager.analytics.Analytic.Value.PAY_LATER
import se.soltador.app.manager.analytics.Analytic.Value.PAY_NOW
import se.soltador.app.manager.analytics.Analytic.Value.QLIRO
import se.soltador.app.manager.analytics.Analytic.Value.QLIRO_ON_HOLD
import se.soltador.app.manager.analytics.Analytic.Value.SWISH
import se.soltador.app.manager.analytics.Analytic.Value.TIME_SLOT_NOT_AVAILABLE
import se.soltador.app.manager.analytics.Analytic.Value.TRUE
import se.soltador.app.manager.analytics.Analytic.Value.UNAVAILABLE
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.DateTimeUtils

class CheckoutAnalytics(
    screenName: String,
    analyticsManager: AnalyticsManager,
    private val dataSource: CheckoutAnalyticsDataSource
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName
) {

    fun getPreSelectedPaymentMethod(): EventProperty {
        // A null pre-selected method is reported as UNAVAILABLE, and any other method goes through
        // the companion's mapping.
        val preSelectedMethodValue = dataSource.getPreSelectedPaymentMethod().let { it?.toAnalyticsValue() }
            ?: UNAVAILABLE
        return AnalyticEntity(PRE_SELECTED_PAYMENT_METHOD, preSelectedMethodValue)
            .toEventProperty()
    }

    fun getAvailablePaymentMethods(): EventProperty {
        return AnalyticEntity(AVAILABLE_PAYMENT_METHODS, dataSource.getAvailablePaymentMethods())
            .toEventProperty()
    }

    fun getBookingProperties(): ArrayList<EventProperty> {
        val properties = arrayListOf<EventProperty>()

        val bookingTotal = dataSource.getBookingTotal()
        // HIDDEN_AMOUNT is TRUE only for a null total. A free booking with total 0.0 reports
        // HIDDEN_AMOUNT FALSE and still gets a BOOKING_TOTAL of 0.0 on the next line.
        val noAmount = if (bookingTotal == null) TRUE else FALSE
        properties += AnalyticEntity(HIDDEN_AMOUNT, noAmount).toEventProperty()

        bookingTotal?.let { AnalyticEntity(BOOKING_TOTAL, it) }?.toEventProperty()?.also { properties += it }

        val bookingTime = dataSource.getBookingTime()
        // LocalDateTime counts whole days between the local now and the booking time, dropping any
        // remainder. A booking 30 hours ahead gives 1, and a booking in the past gives a negative
        // number.
        val daysUntilBooking = AnalyticEntity(
            DAYS_UNTIL_BOOKING,
            ChronoUnit.DAYS.between(DateTimeUtils.nowLocalDateTime(), bookingTime)
        ).toEventProperty()
        properties += daysUntilBooking

        val numberOfServices = AnalyticEntity(NUMBER_OF_SERVICES, dataSource.getServiceSections().size).toEventProperty()
        properties += numberOfServices

        // companyEntities comes from AnalyticsUtils as an extension. Each entity it returns
        // becomes its own property.
        with(AnalyticsUtils) { dataSource.getCompanyInfo().companyEntities() }.forEach { properties += it.toEventProperty() }

        // The starting-point property is added only when the data source has a starting point.
        dataSource.getStartingPoint()?.let { AnalyticsUtils.bookingStartingPointEntity(it) }
            ?.run { properties += toEventProperty() }

        properties += getAvailablePaymentMethods()

        properties += getSelectedPaymentMethod()

        // Charge adjustments, plus a bundle marker when the booking is a bundle
        val chargeAdjustments = buildList {
            // The adjustments come from a set, so they hold no duplicates. BUNDLE is always
            // appended after them, which makes it the last entry of the list.
            addAll(dataSource.getChargeAdjustments())
            if (dataSource.isBundle()) add(BUNDLE)
        }
        properties += AnalyticEntity(CHARGE_ADJUSTMENTS, chargeAdjustments).toEventProperty()

        properties += getPreSelectedPaymentMethod()

        // Card and Google Pay are handled the same way. PAY_LATER is used only when the flag is
        // exactly true, so a false or null flag gives PAY_NOW. Any other method, or no selected
        // method, gives BLANK.
        val cardPaymentFlow = when (dataSource.getPaymentMethod()) {
            is PaymentMethod.CardPaymentMethod -> {
                val hasPayLaterFlag = dataSource.getPayLaterFlag() == true
                if (hasPayLaterFlag) PAY_LATER else PAY_NOW
            }

            is PaymentMethod.GooglePayPaymentMethod -> {
                val hasPayLaterFlag = dataSource.getPayLaterFlag() == true
                if (hasPayLaterFlag) PAY_LATER else PAY_NOW
            }

            else -> BLANK
        }
        properties +=
            AnalyticEntity(CARD_PAYMENT_FLOW, cardPaymentFlow).toEventProperty()

        val hasExtraInfoStep = if (dataSource.hasExtraInfoStep()) TRUE else FALSE
        properties += AnalyticEntity(EXTRA_INFO_STEP, hasExtraInfoStep).toEventProperty()

        val hasNotesToMerchant = if (dataSource.hasNotesToMerchant()) TRUE else FALSE
        properties += AnalyticEntity(NOTES_TO_MERCHANT, hasNotesToMerchant).toEventProperty()

        val isGiftCard = if (dataSource.isGiftCard()) TRUE else FALSE
        properties += AnalyticEntity(GIFT_CARD, isGiftCard).toEventProperty()

        val campaignsInService = dataSource.getCampaigns()
        // Only the campaign end is checked, and a matching start is not required. The end, taken
        // as UTC, is moved forward by one day minus one second, so an end at midnight covers
        // bookings up to 23:59:59 UTC that day. A booking at that exact second or later does not
        // count.
        val campaignInBooking = campaignsInService.firstOrNull { campaign ->
            dataSource.getBookingTime()
                .isBefore(campaign.endDateTime.plusDays(1).minusSeconds(1).atOffset(ZoneOffset.UTC))
        }
        val isCampaignInBooking = if (campaignInBooking != null) TRUE else FALSE
        properties += AnalyticEntity(CAMPAIGN, isCampaignInBooking).toEventProperty()

        return properties
    }

    fun getSelectedPaymentMethod(): EventProperty {
        // The branch order matters. A null total reports PAY_IN_SALON whatever method is chosen. A
        // zero total with a gift card reports NO_CHARGE, and it must come before FREE because
        // isFree is also true in that case. Only a non-free total falls through to the chosen
        // method, or to BLANK when none is selected.
        val selectedMethodValue = when {
            dataSource.getBookingTotal() == null -> PAY_IN_SALON
            dataSource.isFreeWithoutCharge() -> NO_CHARGE
            dataSource.isFree() -> FREE
            else -> dataSource.getPaymentMethod()?.toAnalyticsValue() ?: BLANK
        }

        return AnalyticEntity(SELECTED_PAYMENT_METHOD, selectedMethodValue).toEventProperty()
    }

    fun trackMainActionClick(checkoutType: String) {
        val eventProperties = buildList {
            // The checkout type is passed as a raw string, not as an Analytic.Value.
            this += EventProperty(CHECKOUT_TYPE.key, checkoutType)
            this += getAvailablePaymentMethods()
            this += getSelectedPaymentMethod()
            this += getPreSelectedPaymentMethod()
        }

        trackEvent("checkout_main_action_click", eventProperties)
    }

    fun trackSuccess(checkoutType: String) {
        val eventProperties = buildList {
            // The full booking properties come first, and the checkout type is appended after
            // them.
            addAll(getBookingProperties())
            add(EventProperty(CHECKOUT_TYPE.key, checkoutType))
        }
        trackEvent("checkout_success", eventProperties)
    }

    fun trackError(errorType: ConfirmationErrorType?, genericError: NetworkResult.Error.ServerError) {
        val propertiesList = mutableListOf(
            AnalyticEntity(
                ERROR_TYPE,
                when (errorType) {
                    // A known error type maps directly. A null type, or any type not listed,
                    // becomes PARSING_ERROR when the server error failed to parse, and
                    // BACKEND_ERROR otherwise.
                    ConfirmationErrorType.BACKEND -> BACKEND_ERROR
                    ConfirmationErrorType.TIME_SLOT_NOT_AVAILABLE -> TIME_SLOT_NOT_AVAILABLE
                    ConfirmationErrorType.QLIRO_PAYMENT_ON_HOLD -> QLIRO_ON_HOLD
                    else -> if (genericError.hasParsingFailed) PARSING_ERROR else BACKEND_ERROR
                }
            ).toEventProperty(),
            genericError.response?.message?.let { AnalyticEntity(ERROR_MESSAGE, it) }?.toEventProperty(),
            genericError.code?.let { AnalyticEntity(ERROR_CODE, it).toEventProperty() }
        )

        // This is a subset of getBookingProperties. Here BOOKING_TOTAL is added before
        // HIDDEN_AMOUNT, and payment, campaign and flag properties are left out.
        val bookingTotal = dataSource.getBookingTotal()
        val properties = buildList {
            bookingTotal?.let {
                AnalyticEntity(BOOKING_TOTAL, it).toEventProperty().let { property -> add(property) }
            }
            add(AnalyticEntity(HIDDEN_AMOUNT, if (bookingTotal == null) TRUE else FALSE).toEventProperty())
            add(AnalyticEntity(NUMBER_OF_SERVICES, dataSource.getServiceSections().size).toEventProperty())
            dataSource.getStartingPoint()
                ?.let { AnalyticsUtils.bookingStartingPointEntity(it) }
                ?.run { toEventProperty() }
                ?.run { add(this) }
            with(AnalyticsUtils) { dataSource.getCompanyInfo().companyEntities() }.forEach { add(it.toEventProperty()) }
        }
        propertiesList.addAll(properties)
        // This drops the null message and code entries, so only the properties that are present
        // get sent.
        val eventProperties = propertiesList.filterNotNull()
        trackEvent(Analytic.Event.ERROR_SHOWN.toString(), eventProperties)
    }

    /**
     * Reports the booking total as revenue, together with the company entities.
     */
    fun trackPrice() {
        // Nothing is logged for a pay-in-salon booking with a null total. A free booking still
        // logs 0.0.
        val bookingTotal = dataSource.getBookingTotal() ?: return
        val companyEntities = with(AnalyticsUtils) { dataSource.getCompanyInfo().companyEntities() }

        // The spread operator passes the company entities as separate vararg arguments after the
        // amount.
        analyticsManager.logRevenue(bookingTotal, *companyEntities)
    }

    companion object {
        /**
         * The when expression has no else branch, so it must cover every PaymentMethod subtype.
         * OfflinePaymentMethod shares PAY_IN_SALON with the null-total case in
         * getSelectedPaymentMethod.
         */
        private fun PaymentMethod.toAnalyticsValue(): Analytic.Value = when (this) {
            is PaymentMethod.CardPaymentMethod -> CARD
            is PaymentMethod.GooglePayPaymentMethod -> GOOGLE_PAY
            PaymentMethod.KlarnaPaymentMethod -> KLARNA
            PaymentMethod.OfflinePaymentMethod -> PAY_IN_SALON
            PaymentMethod.QliroPaymentMethod -> QLIRO
            PaymentMethod.SwishPaymentMethod -> SWISH
        }
    }
}
