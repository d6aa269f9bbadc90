/*
 * Contract for place items that report through isOpen whether the place is open.
 */
package se.soltador.app.screen.common.adapter

interface WorkScheduleContactPlaceCommonListable : ContactPlaceCommonListable {
    fun isOpen(): Boolean
}
