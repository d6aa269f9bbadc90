@file:JvmName("CheckoutViewModelKt")

package se.soltador.app.screen.booking.checkout.common.ui

/**
 * Wraps the given [LinkedHashMap] as the only value of a [Map], under the key 1.
 */
fun wrapInMap(linkedHashMap: LinkedHashMap<*, *>): Map<Int, LinkedHashMap<*, *>> =
	mapOf(1 to linkedHashMap)
