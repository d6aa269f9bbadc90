package com.selviren.mobile.sdk.api.osm

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * An error of a [KlarnaOSMView]'s render, e.g. "KlarnaOSMErrorMissingClientId" or
 * "KlarnaOSMErrorNoContent".
 */
class KlarnaOSMError(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    override val sessionId: String?
) : KlarnaMobileSDKError(name, message, isFatal, sessionId)
