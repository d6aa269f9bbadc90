// Stand-in for the Adyen 5 API (com.adyen.checkout.components.core) that Maven here doesn't serve
// (it serves Adyen 4.8.0): the callbacks that Adyen 5 components report to. The state, action
// data and error types are 4.8.0's own (com.adyen.checkout.components.*).
package com.adyen.checkout.components.core

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.core.PermissionHandlerCallback

interface BaseComponentCallback {
    // Unless the app handles it, a permission a component asks for is denied.
    fun onPermissionRequest(requiredPermission: String, permissionCallback: PermissionHandlerCallback) {
        permissionCallback.onPermissionDenied(requiredPermission)
    }
}

interface ComponentCallback<T : PaymentComponentState<*>> : BaseComponentCallback {
    fun onStateChanged(state: T) = Unit

    fun onSubmit(state: T)

    fun onAdditionalDetails(actionComponentData: ActionComponentData)

    fun onError(componentError: ComponentError)
}

interface ActionComponentCallback : BaseComponentCallback {
    fun onAdditionalDetails(actionComponentData: ActionComponentData)

    fun onError(componentError: ComponentError)
}
