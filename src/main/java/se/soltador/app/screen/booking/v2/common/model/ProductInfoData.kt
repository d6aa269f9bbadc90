/*
 * Common type for booking and bundle info, exposing only the place name.
 */
package se.soltador.app.screen.booking.v2.common.model

interface ProductInfoData {
    val placeName: String
}
