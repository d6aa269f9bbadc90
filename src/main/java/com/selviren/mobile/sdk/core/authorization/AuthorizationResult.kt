/*
 * Closed set of authorization outcomes: success wrapping a success response, failure wrapping an
 * AuthorizationError, or user cancellation with an optional message.
 */
package com.selviren.mobile.sdk.core.authorization

import androidx.annotation.RestrictTo

@RestrictTo
sealed class AuthorizationResult {
    @RestrictTo
    data class AuthorizationSucceeded(val response: AuthorizationSuccessResponse) : AuthorizationResult()

    @RestrictTo
    data class AuthorizationFailed(val error: AuthorizationError) : AuthorizationResult()

    @RestrictTo
    data class UserCanceled(val message: String?) : AuthorizationResult()
}
