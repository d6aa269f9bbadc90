/*
 * Declares an empty internal singleton object that has no members.
 */
package com.selviren.mobile.sdk.core.checkout

internal object CheckoutJsonKeys {
}
