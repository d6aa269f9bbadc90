/*
 * Declares an object with no members, restricted to the library group.
 */
package com.selviren.mobile.sdk.core.analytics

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

@RestrictTo(LIBRARY_GROUP)
public object InternalErrorDescriptions
