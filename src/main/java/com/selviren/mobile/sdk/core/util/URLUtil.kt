/*
 * Declares an empty public singleton, annotated RestrictTo, with no members.
 */
package com.selviren.mobile.sdk.core.util

import androidx.annotation.RestrictTo

@RestrictTo
object URLUtil
