package se.soltador.app.screen.common.adapter

/**
 * Title and description of a payment option shown in a list.
 */
data class PaymentOptionListable(
    val title: String?,
    val description: String?,
)
