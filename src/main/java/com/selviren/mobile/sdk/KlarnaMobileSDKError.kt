package com.selviren.mobile.sdk

/**
 * Base of the errors the SDK's components report to their callers: a short error name, a readable
 * message, whether the component can go on after it, and the session it happened in.
 */
open class KlarnaMobileSDKError(
    open val name: String,
    override val message: String,
    open val isFatal: Boolean,
    open val sessionId: String?,
    open val params: Map<String, Any> = emptyMap()
) : RuntimeException(message) {

    override fun toString(): String =
        "${javaClass.simpleName}(name=$name, message=$message, isFatal=$isFatal, sessionId=$sessionId)"
}
