package com.selviren.mobile.sdk.api.signin

/**
 * This is a singleton object; the nested ParamKey is internal and hidden from SDK consumers.
 */
object KlarnaSignInEvent {

    /**
     * Event parameter identifiers for Signin events
     */
    internal object ParamKey

}
