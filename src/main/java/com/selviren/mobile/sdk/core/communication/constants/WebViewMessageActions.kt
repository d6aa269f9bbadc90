/*
 * Declares an empty object with no members that is restricted to library use.
 */
package com.selviren.mobile.sdk.core.communication.constants

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
object WebViewMessageActions
