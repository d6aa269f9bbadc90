/*
 * Supertype for product info variants; every implementation must supply a title.
 */
package se.soltador.app.screen.booking.checkout.common.model

sealed interface ProductInfoData {
    val title: String
}
