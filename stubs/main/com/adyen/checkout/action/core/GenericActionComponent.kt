// Stand-in for the Adyen 5 API (com.adyen.checkout.action.core) that Maven here doesn't serve (it
// serves Adyen 4.8.0): the component that runs a payment's follow-up action (3D Secure, redirect).
// No action runs here: each one is answered with an error on the callback, so a card is never
// verified, and nothing calls a network. The action type is 4.8.0's.
package com.adyen.checkout.action.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.core.ActionComponentCallback
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.exception.ComponentException

class GenericActionComponent private constructor(
    private val callback: ActionComponentCallback,
) {
    @Suppress("UNUSED_PARAMETER")
    fun handleAction(action: Action, activity: Activity) {
        callback.onError(ComponentError(ComponentException("Action ${action.type} is not available.")))
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleIntent(intent: Intent) {
        callback.onError(ComponentError(ComponentException("Redirect results are not handled here.")))
    }

    class Provider {
        @Suppress("UNUSED_PARAMETER", "LongParameterList")
        fun get(
            savedStateRegistryOwner: SavedStateRegistryOwner,
            viewModelStoreOwner: ViewModelStoreOwner,
            lifecycleOwner: LifecycleOwner,
            application: Application,
            checkoutConfiguration: CheckoutConfiguration,
            callback: ActionComponentCallback,
            key: String? = null,
        ): GenericActionComponent = GenericActionComponent(callback)
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
