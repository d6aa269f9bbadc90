/*
 * Items exposing a map image URL; this one doesn't extend ContactPlaceCommonListable.
 */
package se.soltador.app.screen.common.adapter

interface MapImageContactPlaceCommonListable {
    fun getMapImageUrl(): String
}
