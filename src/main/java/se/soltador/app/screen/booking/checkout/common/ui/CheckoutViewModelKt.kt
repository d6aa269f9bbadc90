@file:JvmName("CheckoutViewModelKt")

package se.soltador.app.screen.booking.checkout.common.ui

/**
 * Wraps the given extra field values as the only value of a [Map], under the key 1.
 */
fun extraFieldsMap(values: Map<String, String>): Map<Int, Map<String, String>> =
	mapOf(1 to values)
