/*
 * Google Pay component callback that grants every permission the component requests and does
 * nothing on errors, state changes, additional details or submit, because those four handlers are
 * empty.
 */
package se.soltador.app.utils

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.core.PermissionHandlerCallback
import com.adyen.checkout.googlepay.GooglePayComponentState

class AdyenUtilsGooglePayComponentCallback : ComponentCallback<GooglePayComponentState> {

    override fun onError(componentError: ComponentError) {
    }

    /**
     * The permission is reported as granted at once, with no prompt to the user.
     */
    override fun onPermissionRequest(requiredPermission: String, permissionCallback: PermissionHandlerCallback) {
        permissionCallback.onPermissionGranted(requiredPermission)
    }

    override fun onStateChanged(state: GooglePayComponentState) {
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
    }

    override fun onSubmit(state: GooglePayComponentState) {
    }
}
