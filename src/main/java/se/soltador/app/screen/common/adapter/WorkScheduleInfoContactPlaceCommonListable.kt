/*
 * Contract for place items that give schedule info text and a title.
 */
package se.soltador.app.screen.common.adapter

interface WorkScheduleInfoContactPlaceCommonListable : ContactPlaceCommonListable {
    fun getScheduleInfo(): String
    fun getTitle(): String
}
