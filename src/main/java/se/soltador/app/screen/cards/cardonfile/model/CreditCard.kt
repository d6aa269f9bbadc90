/*
 * Display data for one stored payment card, including its expiry state and whether disabling it is
 * blocked.
 */
package se.soltador.app.screen.cards.cardonfile.model

data class CreditCard(
    val id: String,
    val imageUrl: String,
    val title: String,
    val lastDigits: String,
    val expirationDate: String,
    val isExpired: Boolean,
    val preventDisable: Boolean,
)
