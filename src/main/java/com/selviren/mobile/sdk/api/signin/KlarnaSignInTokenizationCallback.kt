package com.selviren.mobile.sdk.api.signin

import com.selviren.mobile.sdk.api.component.KlarnaComponent

/**
 * Asked by the sign-in button, for payment scopes, for a tokenization id before authorization
 * starts; the host answers through [onTokenizationId] (null when it has none).
 */
interface KlarnaSignInTokenizationCallback {
    fun onTokenization(klarnaComponent: KlarnaComponent, onTokenizationId: (String?) -> Unit)
}
