package com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model

import android.net.Uri
import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.AuthenticationResult

/**
 * A sealed class implementation to represent the response for a
 * 'showAuthenticationBrowser' request in the feature.
 * It can be either [Redirect] or [Completed] subtype.
 */
@RestrictTo
sealed class ShowAuthenticationBrowserResponse {
    /**
     * A class implementation to represent the response carrying a redirect URI.
     * @property uri The URI of the redirect.
     */
    class Redirect(val uri: Uri) : ShowAuthenticationBrowserResponse()
    /**
     * A class implementation to represent the response when the authentication flow completed.
     *
     * @property authenticationResult The result of the authentication flow.
     * @property redirectUrl An optional redirect URL, or null if there is none.
     */
    class Completed(val authenticationResult: AuthenticationResult, val redirectUrl: String?) : ShowAuthenticationBrowserResponse()
}
