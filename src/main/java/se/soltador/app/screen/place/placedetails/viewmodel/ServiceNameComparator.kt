/*
 * Orders Service objects by name using the given string comparator; a null or non-Service argument
 * throws.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.common.model.Service

class ServiceNameComparator<T>(private val comparator: Comparator<String>):Comparator<T> {
	override fun compare(a: T, b: T): Int {
		return comparator.compare((a as Service?)!!.name, (b as Service?)!!.name)
	}
}
