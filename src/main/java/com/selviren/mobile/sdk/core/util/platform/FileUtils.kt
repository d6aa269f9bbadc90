/*
 * Declares an empty internal object, annotated @RestrictTo, with no members.
 */
package com.selviren.mobile.sdk.core.util.platform

import androidx.annotation.RestrictTo

@RestrictTo
internal object FileUtils
