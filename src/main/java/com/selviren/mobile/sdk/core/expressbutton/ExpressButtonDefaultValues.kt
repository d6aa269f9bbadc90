/*
 * Holds the fallback region value, KlarnaRegion.NA, for express button code.
 */
package com.selviren.mobile.sdk.core.expressbutton

import com.selviren.mobile.sdk.api.KlarnaRegion

internal object ExpressButtonDefaultValues {

    val defaultRegion = KlarnaRegion.NA
}
