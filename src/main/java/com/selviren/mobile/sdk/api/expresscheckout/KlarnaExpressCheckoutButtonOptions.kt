package com.selviren.mobile.sdk.api.expresscheckout

/**
 * Declares an empty class with no members or constructor parameters.
 */
class KlarnaExpressCheckoutButtonOptions
