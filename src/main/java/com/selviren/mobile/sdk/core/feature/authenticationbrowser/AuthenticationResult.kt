package com.selviren.mobile.sdk.core.feature.authenticationbrowser

import androidx.annotation.RestrictTo

/**
 * How an authentication browser flow ended; [value] is the reason sent to the web view.
 */
@RestrictTo
enum class AuthenticationResult(val value: String) {
    REDIRECTED("redirected"),
    USER_CANCELED("userCanceled"),
    ALREADY_IN_PROGRESS("alreadyInProgress"),
    FAILED("failed")
}
