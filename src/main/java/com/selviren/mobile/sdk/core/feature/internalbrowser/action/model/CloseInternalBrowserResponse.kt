/*
 * Data holder carrying a single cause string, restricted to the library group.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser.action.model

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class CloseInternalBrowserResponse(val cause: String)
