/*
 * Stands in for the app's REST backend accounts (otp login, me, me/favorites, me/giftcards,
 * me/waiting-list, one-time-session-token): users, one-time codes sent by "mail" (kept in an inbox
 * the test can read), sessions, favourites, gift cards and waitlist entries, all in memory.
 */
package se.soltador.stub

import java.security.SecureRandom
import java.time.Duration
import java.time.OffsetDateTime
import java.util.UUID

class StubUser(val id: Long, val email: String, val signUpDate: OffsetDateTime) {
    val uuid: String = UUID.randomUUID().toString()
    var givenName: String? = null
    var familyName: String? = null
    var phone: String? = null
    var gender: String? = null
    var dateOfBirth: String? = null
    var favoritesSortMode: String? = null
    var accountProtected = false
    val address = mutableMapOf<String, String?>()
    val favorites = mutableListOf<Int>()
    val giftCards = mutableListOf<StubGiftCard>()
    val waitlist = mutableListOf<StubWaitlistEntry>()
    val recentPlaces = mutableListOf<Int>()
    val cards = mutableListOf<Map<String, Any?>>()
}

class StubGiftCard(
    val code: String,
    /** The balance left on the card; paying a booking with it takes from it. */
    var amount: Long,
    val type: String,
    val expiry: OffsetDateTime,
    val placeId: Int?,
) {
    var ownerId: Long? = null
    val isWellness get() = type == "UGCW"
}

class StubWaitlistEntry(
    val id: Int,
    val placeId: Int,
    val serviceIds: List<Int>,
    val employeeId: Int?,
    val subscriptionType: String?,
    val start: OffsetDateTime?,
    val end: OffsetDateTime?,
)

private class PendingCode(val code: String, val sentAt: OffsetDateTime) {
    var attempts = 0
}

class StubAccounts(private val now: () -> OffsetDateTime) {

    private val random = SecureRandom()
    private val users = mutableMapOf<String, StubUser>()
    private val sessions = mutableMapOf<String, String>()
    private val pending = mutableMapOf<String, PendingCode>()
    private val inbox = mutableMapOf<String, String>()
    private val oneTimeTokens = mutableSetOf<String>()
    private var nextUserId = 70001L
    private var nextWaitlistId = 801

    /** Gift and wellness cards issued by the places, waiting to be added by a user (code -> card). */
    val issuedCards: Map<String, StubGiftCard>

    /** Gift card links sent by mail carry a token that stands for one card's code. */
    val cardTokens: Map<String, String>

    init {
        val inAYear = now().plusYears(1)
        issuedCards = listOf(
            StubGiftCard("GIFT${token(6)}", 500, "UGC", inAYear, null),
            StubGiftCard("GIFT${token(6)}", 250, "IGC", inAYear, 101),
            StubGiftCard("WELL${token(6)}", 300, "UGCW", inAYear, null),
            StubGiftCard("GIFT${token(6)}", 200, "UGC", now().minusDays(1), null),
        ).associateBy { it.code }
        cardTokens = issuedCards.keys.associateBy { token(24) }
    }

    private fun token(length: Int): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..length).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
    }

    fun isRegistered(email: String) = users.containsKey(email.lowercase())

    /** Makes a six-digit code for the address and "mails" it (it lands in the inbox). */
    fun requestCode(email: String) {
        val code = (random.nextInt(900000) + 100000).toString()
        pending[email.lowercase()] = PendingCode(code, now())
        inbox[email.lowercase()] = code
    }

    /** The last code mailed to the address, as the user would read it in their mail. */
    fun lastCode(email: String): String? = inbox[email.lowercase()]

    /**
     * Checks the code (ten minutes, five tries). On success creates the user if needed and opens a
     * session: returns the session id and whether the user is new.
     */
    fun login(email: String, code: String): Pair<String, Boolean>? {
        val key = email.lowercase()
        val expected = pending[key] ?: return null
        if (Duration.between(expected.sentAt, now()) > Duration.ofMinutes(10) || expected.attempts >= 5) {
            pending.remove(key)
            return null
        }
        if (expected.code != code.trim()) {
            expected.attempts++
            return null
        }
        pending.remove(key)
        val isNew = !users.containsKey(key)
        users.getOrPut(key) { StubUser(nextUserId++, key, now()) }
        val session = UUID.randomUUID().toString()
        sessions[session] = key
        return session to isNew
    }

    fun userForSession(session: String?): StubUser? = session?.let { sessions[it] }?.let { users[it] }

    fun deleteUser(user: StubUser) {
        users.remove(user.email)
        sessions.values.removeAll { it == user.email }
    }

    fun newOneTimeToken(): String = UUID.randomUUID().toString().also { oneTimeTokens += it }

    // ---- gift cards ----

    /** Adds an issued card to the user; the card type asked for must match the card. */
    fun addGiftCard(user: StubUser, code: String, cardType: String?): StubGiftCard? {
        val card = issuedCards[code.trim().uppercase()] ?: return null
        if (card.ownerId != null && card.ownerId != user.id) return null
        if (cardType != null && (cardType == "wellness") != card.isWellness) return null
        card.ownerId = user.id
        if (user.giftCards.none { it.code == card.code }) user.giftCards += card
        return card
    }

    /** Why the user cannot add the card, in the codes the app reads; null when it can be added. */
    fun giftCardRefusal(user: StubUser, code: String, cardType: String?): String? {
        val card = issuedCards[code.trim().uppercase()] ?: return "not_found"
        return when {
            card.ownerId != null && card.ownerId != user.id -> "already_saved_another_account"
            user.giftCards.any { it.code == card.code } -> "already_saved"
            cardType != null && (cardType == "wellness") != card.isWellness -> "invalid_type"
            giftCardState(card) == "expired" -> "expired"
            else -> null
        }
    }

    /** Saves a card as the payment provider would after verifying it (a test's own call: no provider stands here). */
    fun saveCard(email: String, last4: String, expiry: OffsetDateTime) {
        users.getValue(email.lowercase()).cards += mapOf(
            "id" to "card-${token(8)}", "title" to "Visa", "abbreviation" to "visa", "brandIconUrl" to "",
            "last4Digits" to last4, "expiryMonth" to "%02d".format(expiry.monthValue), "expiryYear" to "${expiry.year}",
        )
    }

    fun user(email: String): StubUser = users.getValue(email.lowercase())

    fun removeGiftCard(user: StubUser, code: String): Boolean = user.giftCards.removeAll { it.code == code }

    fun giftCardState(card: StubGiftCard) = if (card.expiry.isBefore(now())) "expired" else "valid"

    // ---- waitlist ----

    fun addWaitlist(
        user: StubUser,
        placeId: Int,
        serviceIds: List<Int>,
        employeeId: Int?,
        subscriptionType: String?,
        start: OffsetDateTime?,
        end: OffsetDateTime?,
    ): StubWaitlistEntry =
        StubWaitlistEntry(nextWaitlistId++, placeId, serviceIds, employeeId, subscriptionType, start, end)
            .also { user.waitlist += it }
}
