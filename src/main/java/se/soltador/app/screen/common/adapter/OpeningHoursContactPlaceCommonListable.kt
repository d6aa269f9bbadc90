/*
 * Contract for place items that give opening hours text and a title.
 */
package se.soltador.app.screen.common.adapter

interface OpeningHoursContactPlaceCommonListable : ContactPlaceCommonListable {
    fun getOpeningHours(): String
    fun getTitle(): String
}
