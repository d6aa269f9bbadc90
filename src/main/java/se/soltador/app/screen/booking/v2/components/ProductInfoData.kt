/*
 * Carries the same fields ProductInfoView takes. Only title is non-null.
 */
package se.soltador.app.screen.booking.v2.components

data class ProductInfoData(
    val title: String,
    val body: String?,
    val subtitle: String?,
    val imageURL: String?
)
