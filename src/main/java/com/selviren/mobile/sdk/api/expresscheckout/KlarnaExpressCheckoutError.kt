/*
 * Defines an express checkout error that passes its name, message, fatal flag, session id and
 * extra params to KlarnaMobileSDKError. The params default to an empty map.
 */
package com.selviren.mobile.sdk.api.expresscheckout

import com.selviren.mobile.sdk.KlarnaMobileSDKError

class KlarnaExpressCheckoutError(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    override val sessionId: String?,
    override val params: Map<String, Any> = emptyMap()
) : KlarnaMobileSDKError(name, message, isFatal, sessionId, params) {

    companion object
}
