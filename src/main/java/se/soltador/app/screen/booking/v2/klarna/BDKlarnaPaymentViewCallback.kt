/*
 * Connects a payment view's SDK callbacks to three host lambdas: onLoaded, onSuccess with a token,
 * and onError with a message. Every call that reaches onSuccess or onError then calls unregister,
 * which hides paymentView and detaches this callback. The load request in d and the finalize
 * request in g branch the same way on the view's h controller, and both read view.h again just
 * before sending. Unapproved results in e and f change nothing and leave the callback attached.
 */
package se.soltador.app.screen.booking.v2.klarna

import android.view.View
import com.datadog.android.log.Logger
import com.selviren.mobile.sdk.api.component.KlarnaComponentKt
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackInstancePayload
import com.selviren.mobile.sdk.core.constants.PaymentsActions
import com.selviren.mobile.sdk.core.di.SdkComponentExtensionsKt
import com.selviren.mobile.sdk.core.payments.PaymentsWebViewMessage
import se.soltador.app.DependencyProvider
import timber.log.Timber

class BDKlarnaPaymentViewCallback(
    val paymentView: KlarnaPaymentView,
    val onLoaded: () -> Unit,
    val onSuccess: (String) -> Unit,
    val onError: (String) -> Unit,
) : KlarnaPaymentViewCallback {

    /**
     * Notifies the host and shows the payment view.
     */
    override fun a(view: KlarnaPaymentView) {
        Timber.tag("KlarnaPaymentView")
        onLoaded()
        // The view becomes visible only after the host's onLoaded has run.
        view.visibility = View.VISIBLE
    }

    /**
     * Reports the SDK error, passes its message on and releases the view.
     */
    override fun b(
        view: KlarnaPaymentView,
        error: KlarnaPaymentsSDKError,
    ) {
        Timber.tag("KlarnaPaymentView")
        Logger.a(
            DependencyProvider.provideLogger(),
            "418",
            RuntimeException(String.format("action='%s', message='%s'", error.d, error.b)),
        )
        // onError runs before unregister, so the host gets the message while the view is still
        // attached and visible.
        onError(error.b)
        unregister()
    }

    override fun c(view: KlarnaPaymentView) {
        Timber.tag("KlarnaPaymentView")
    }

    /**
     * Starts loading the payment view for its payment method category.
     */
    override fun d(view: KlarnaPaymentView) {
        Timber.tag("KlarnaPaymentView")
        val controller = view.h
        // There are three cases: no controller; a controller that KlarnaComponentKt.a accepts,
        // passed with true; otherwise a message is built and sent here.
        if (controller == null) {
            view.h(null, false, PaymentsActions.Load.name, null)
        } else if (KlarnaComponentKt.a(controller)) {
            view.h(view.h, true, PaymentsActions.Load.name, null)
        } else {
            view.h?.o?.visibility = View.VISIBLE
            var sent = false
            val category = view.category
            if (category != null) {
                KlarnaPaymentView.d(view, PaymentsActions.Load, null, 46)
                // view.h is read again instead of reusing controller, so the message goes to
                // whichever controller the view holds after the call above.
                val currentController = view.h
                if (currentController != null) {
                    // Both session fields carry the literal text "null", not a Kotlin null.
                    currentController.b(
                        PaymentsWebViewMessage.Companion.a(
                            mapOf(
                                "actionType" to "load",
                                "paymentMethodCategories" to category,
                                "sessionData" to "null",
                                "sessionDataString" to "null",
                            )
                        )
                    )
                    sent = true
                }
            }
            // No category or no controller: report that the load could not be sent
            if (!sent) {
                view.g("load", "Load")
            }
        }
    }

    override fun e(
        view: KlarnaPaymentView,
        approved: Boolean,
        token: String?
    ) {
        Timber.tag("KlarnaPaymentView")
        // A missing token becomes a fixed fallback string, so onSuccess never receives null. An
        // unapproved result is ignored and the callback stays registered.
        if (approved) {
            onSuccess(token ?: "NOT_PROVIDED_BY_KLARNA")
            unregister()
        }
    }

    override fun f(
        view: KlarnaPaymentView,
        approved: Boolean,
        token: String?
    ) {
        Timber.tag("KlarnaPaymentView")
        // Same rule as e: only approved results reach onSuccess, with the same fallback for a null
        // token.
        if (approved) {
            onSuccess(token ?: "NOT_PROVIDED_BY_KLARNA")
            unregister()
        }
    }

    override fun g(
        view: KlarnaPaymentView,
        approved: Boolean,
        token: String?,
        finalizeRequired: Boolean?
    ) {
        Timber.tag("KlarnaPaymentView")
        // A token wins regardless of approved. For example, token "abc" with approved=false still
        // calls onSuccess("abc").
        if (token != null) {
            onSuccess(token)
            unregister()
        } else if (approved && finalizeRequired == true) {
            // Approved but not yet final: start the finalize step
            val controller = view.h
            if (controller == null) {
                view.h(null, false, PaymentsActions.Finalize.name, null)
            } else if (KlarnaComponentKt.a(controller)) {
                view.h(view.h, true, PaymentsActions.Finalize.name, null)
            } else {
                // This mirrors the load path in d but sends actionType "finalize" and skips the
                // visibility step.
                var sent = false
                val category = view.category
                if (category != null) {
                    KlarnaPaymentView.d(view, PaymentsActions.Finalize, null, 46)
                    val currentController = view.h
                    if (currentController != null) {
                        currentController.b(
                            PaymentsWebViewMessage.Companion.a(
                                mapOf(
                                    "actionType" to "finalize",
                                    "paymentMethodCategories" to category,
                                    "sessionData" to "null",
                                    "sessionDataString" to "null",
                                )
                            )
                        )
                        sent = true
                    }
                }
                if (!sent) {
                    view.g("finalize", "Finalize")
                }
            }
        } else {
            onError("Invalid Klarna SDK state: approved=${approved}, finalizeRequired=$finalizeRequired")
            unregister()
        }
    }

    /**
     * Hides the payment view and removes this callback from it.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun unregister() {
        // The view is hidden first, so it is hidden even when the early return below skips the
        // rest.
        paymentView.visibility = View.GONE
        val view = paymentView
        val controller = view.h
        if (controller != null) {
            if (KlarnaComponentKt.a(controller)) {
                KlarnaPaymentView.e(view, view.h, true, "unregisterPaymentViewCallback")
                // On this path the callback is not removed from view.callbacks here.
                return
            }
            // The lock is held on the same list object that is being changed.
            synchronized(view.callbacks) {
                view.callbacks.remove(this)
            }
            controller.p.t(this)
            val builder = SdkComponentExtensionsKt.a(Analytics.Event.MERCHANT_CALLBACK_REMOVED)
            // The payload names the callback interface class, not this concrete class.
            builder.e(MerchantCallbackInstancePayload.Companion.a(KlarnaPaymentViewCallback::class.java))
            SdkComponentExtensionsKt.b(controller, builder)
        } else {
            KlarnaPaymentView.e(view, null, false, "unregisterPaymentViewCallback")
        }
    }

    companion object
}
