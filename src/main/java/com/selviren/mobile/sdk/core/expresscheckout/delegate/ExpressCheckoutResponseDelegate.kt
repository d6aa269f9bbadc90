package com.selviren.mobile.sdk.core.expresscheckout.delegate

import com.selviren.mobile.sdk.api.expresscheckout.KlarnaExpressCheckoutError
import com.selviren.mobile.sdk.core.payments.PaymentsActions

/** Carries the native side's answers of an express checkout to the button's controller. */
internal class ExpressCheckoutResponseDelegate {

    /** What the button hands its controller: the actions it asks for and where errors go. */
    interface InternalKlarnaExpressCheckoutCallback {
        var onError: ((KlarnaExpressCheckoutError) -> Unit)?

        fun handleAction(action: PaymentsActions)
    }
}
