/*
 * Helpers on the surfaced result types: one turns a server error message into a typed error kind,
 * and one transforms the value of a success while passing errors through. The mapping step runs
 * the caller's suspend function only for a Success, so errors never reach it. Any exception the
 * function throws, other than cancellation, becomes a ServerError flagged as a parsing failure.
 */
@file:JvmName("NetworkResultKt")

package se.soltador.app.retrofit.network

import kotlin.coroutines.cancellation.CancellationException

/**
 * Matches the exact message text. A null or unlisted message falls to Generic, and each call
 * builds a fresh ErrorType instance.
 */
fun ErrorResponse.toErrorType(): ErrorType {
    return when (message) {
        "expired" -> ErrorType.Expired()
        "expired_at_time_of_service" -> ErrorType.ExpiredAtTimeOfService()
        "no_credit" -> ErrorType.NoCredit()
        "service_is_not_enabled_as_wellness_by_merchant" -> ErrorType.ServiceNotNotMarkedAsWellness()
        "not_valid_service_category" -> ErrorType.WellnessCardUsedForWrongCategory()
        "not_valid" -> ErrorType.NotValid()
        "failed_to_validate_giftcard" -> ErrorType.FailedToValidateGiftCard()
        "already_used_on_booking" -> ErrorType.AlreadyUsedOnBooking()
        "service_vat_not_valid_for_ugc_type" -> ErrorType.ServiceVatNotValidForUGCType()
        "service_price_not_valid_for_ugc_type" -> ErrorType.ServicePriceNotValidForUGCType()
        "unknown_service_price" -> ErrorType.UnknownServicePrice()
        "already_paid" -> ErrorType.AlreadyPaid()
        "associated_to_other_calendar" -> ErrorType.AssociatedToOtherCalendar()
        "calendar_does_not_accept_gift_cards" -> ErrorType.CalendarDoesNotAcceptGiftCards()
        else -> ErrorType.Generic()
    }
}

suspend inline fun <OldType, NewType> NetworkResult<OldType>.mapResult(function: suspend (OldType) -> NewType) : NetworkResult<NewType> {
    return when (this) {
        is NetworkResult.Error.NetworkError -> {
            NetworkResult.Error.NetworkError
        }
        is NetworkResult.Error.ServerError -> {
            // Errors pass on with all fields intact, so a caller still sees the original HTTP code
            // after mapping; for example, 404 stays 404.
            NetworkResult.Error.ServerError(code = code, response = response, hasParsingFailed = hasParsingFailed)
        }
        is NetworkResult.Success -> {
            try {
                // CancellationException thrown from the suspend function is rethrown so it
                // propagates; other failures come back as a 418 error value.
                NetworkResult.Success(function(value))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // A failing mapping is reported as a parsing failure
                NetworkResult.Error.ServerError(
                    code = 418,
                    response = ErrorResponse(message = t.message),
                    hasParsingFailed = true
                )
            }
        }
    }
}
