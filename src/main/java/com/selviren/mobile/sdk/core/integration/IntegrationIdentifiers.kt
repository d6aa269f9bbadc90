/*
 * Holds a session and component identifier pair; create() draws one random id, turns it into a
 * string and uses it for both fields, so the two start out equal.
 */
package com.selviren.mobile.sdk.core.integration

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.util.RandomUtil

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class IntegrationIdentifiers(
    val sessionId: String?,
    val componentId: String?,
) {
    companion object {
        fun create(): IntegrationIdentifiers {
            return RandomUtil.randomId().toString().let { sessionId ->
                IntegrationIdentifiers(
                    sessionId = sessionId,
                    componentId = sessionId,
                )
            }
        }
    }
}
