package com.selviren.mobile.sdk.core.expresscheckout

import com.selviren.mobile.sdk.api.expresscheckout.KlarnaExpressCheckoutError
import com.selviren.mobile.sdk.core.expresscheckout.delegate.ExpressCheckoutResponseDelegate
import com.selviren.mobile.sdk.core.payments.PaymentsActions

/**
 * A controller for wrapping the successful response or error from Native.
 */
internal class ExpressCheckoutController() : ExpressCheckoutResponseDelegate.InternalKlarnaExpressCheckoutCallback {

    override var onError: ((KlarnaExpressCheckoutError) -> Unit)? = null

    /**
     * The provider's express checkout service is not reached from here, so no action is
     * authorised: each is answered with a non-fatal "not authorized" error.
     */
    override fun handleAction(action: PaymentsActions) {
        onError?.invoke(
            KlarnaExpressCheckoutError(
                name = "ExpressCheckoutNotAuthorized",
                message = "Express checkout could not ${action.value}: not authorized.",
                isFatal = false,
                sessionId = null
            )
        )
    }
}
