/*
 * Function object that can be passed wherever a (KlarnaOSMError) -> Unit callback is expected.
 */
package com.selviren.mobile.sdk.core.osm

import com.selviren.mobile.sdk.api.osm.KlarnaOSMError

internal class FetchPlacementFailureCallback : (KlarnaOSMError) -> Unit {
    override fun invoke(error: KlarnaOSMError) {
        throw NullPointerException()
    }
}
