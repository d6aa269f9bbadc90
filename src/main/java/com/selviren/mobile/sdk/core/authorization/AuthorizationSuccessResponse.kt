/*
 * Success outcomes of authorization: a bare Code with no data, or a Token carrying an
 * AuthorizationToken.
 */
package com.selviren.mobile.sdk.core.authorization

import androidx.annotation.RestrictTo

@RestrictTo
sealed class AuthorizationSuccessResponse {
    @RestrictTo
    class Code() : AuthorizationSuccessResponse()

    @RestrictTo
    class Token(val token: AuthorizationToken) : AuthorizationSuccessResponse()
}
