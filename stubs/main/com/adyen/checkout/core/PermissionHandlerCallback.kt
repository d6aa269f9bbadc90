// Stand-in for the Adyen 5 API (com.adyen.checkout.core) that Maven here doesn't serve (it serves
// Adyen 4.8.0): the answer to a component's permission request.
package com.adyen.checkout.core

interface PermissionHandlerCallback {
    fun onPermissionGranted(requiredPermission: String)

    fun onPermissionDenied(requiredPermission: String)
}
