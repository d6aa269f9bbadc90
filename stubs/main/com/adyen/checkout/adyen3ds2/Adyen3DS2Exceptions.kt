// Stand-in for the Adyen 5 API (com.adyen.checkout.adyen3ds2) that Maven here doesn't serve (it
// serves Adyen 4.8.0): the errors a 3D Secure 2 action reports. No 3DS2 action runs here.
package com.adyen.checkout.adyen3ds2

import com.adyen.checkout.core.exception.CheckoutException

class Authentication3DS2Exception(errorMessage: String, cause: Throwable? = null) :
    CheckoutException(errorMessage, cause)

class Cancelled3DS2Exception(errorMessage: String) : CheckoutException(errorMessage)
