/*
 * Declares a public singleton object which, as shown, holds no keys.
 */
package com.selviren.mobile.sdk.core.expresscheckout

object ExpressCheckoutJsonKeys
