/*
 * Declares an internal object that has no members in the code shown.
 */
package com.selviren.mobile.sdk.core.payments

internal object PaymentsJsonKeys
