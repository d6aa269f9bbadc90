/*
 * Stands in for the app's own REST backend (the Retrofit interfaces under
 * se/soltador/app/retrofit/api and feature/search/shared/network). A MockWebServer on loopback
 * whose dispatcher answers the endpoints the app calls from in-memory data (StubCatalog,
 * StubCalendar, StubAccounts), in the JSON shapes the app's models read. Payment providers are not
 * rebuilt: every payment endpoint answers "unpaid" (402), and adding a card is refused.
 *
 * Start it with BackendStub.start() and point the app at it through the system property
 * boka.server.url = url.
 */
package se.soltador.stub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.NullNode
import java.net.InetAddress
import java.time.OffsetDateTime
import java.time.ZoneOffset
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStub private constructor(
    private val clock: () -> OffsetDateTime,
) {
    private val server = MockWebServer()
    private val json = ObjectMapper()
    private val lock = Any()

    val catalog = StubCatalog(clock())
    val calendar = StubCalendar(catalog, clock)
    val accounts = StubAccounts(clock)

    /** Keywords searched per user, newest first (the "history" of suggest-q). */
    private val searchHistory = mutableMapOf<Long, MutableList<String>>()
    private val topOfSearch = mutableMapOf<String, Int>()
    private val devices = mutableMapOf<String, JsonNode>()
    /** The NPS answers the app sent, oldest first. */
    val npsAnswers = mutableListOf<JsonNode>()
    /** The review written for a finished booking (booking id -> the AuthoredReview shape). */
    val reviews = mutableMapOf<Int, Map<String, Any?>>()

    /** Base URL ending with "/", for boka.server.url. */
    lateinit var url: String
        private set

    /** The last one-time code "mailed" to the address (what the user reads in their inbox). */
    fun lastCode(email: String): String? = synchronized(lock) { accounts.lastCode(email) }

    /** Codes of the gift and wellness cards the places have issued (printed on the cards). */
    fun giftCardCodes(): List<String> = accounts.issuedCards.keys.toList()

    /** Saves a card for the user, as the payment provider would after verifying it; only a test calls this. */
    fun saveCardForTest(email: String, last4: String) = synchronized(lock) { accounts.saveCard(email, last4, clock().plusYears(2)) }

    /** The bundles users hold, oldest first. */
    val ownedBundles = mutableListOf<StubOwnedBundle>()

    /** Gives the user of [email] the bundle [bundleId] of [placeId], as an approved purchase would; only a test calls this. */
    fun giveBundle(email: String, placeId: Int, bundleId: Int): StubOwnedBundle = synchronized(lock) {
        val place = catalog.place(placeId)!!
        val bundle = place.bundles.first { it.id == bundleId }
        StubOwnedBundle(9001 + ownedBundles.size, accounts.user(email).id, place, bundle, clock().plusMonths(bundle.validMonths.toLong()))
            .also { ownedBundles += it }
    }

    /** While set, the booking summary answers 503 as a backend that is down would; only a test sets it. */
    @Volatile
    var summaryDownForTest = false

    fun shutdown() = server.shutdown()

    private class Call(
        val method: String,
        val segments: List<String>,
        val url: HttpUrl,
        val body: JsonNode,
        val user: StubUser?,
    ) {
        fun q(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
        fun qInt(name: String) = q(name)?.toIntOrNull()
        fun qDouble(name: String) = q(name)?.toDoubleOrNull()
        fun qTime(name: String): OffsetDateTime? = q(name)?.let { parseTime(it) }
        fun seg(i: Int) = segments.getOrNull(i)
    }

    private fun reply(code: Int, value: Any? = null): MockResponse {
        val response = MockResponse().setResponseCode(code)
        return if (value == null) response.setBody("") else
            response.setHeader("Content-Type", "application/json").setBody(json.writeValueAsString(value))
    }

    private fun ok(value: Any?) = reply(200, value)
    private fun error(code: Int, message: String) = reply(code, mapOf("message" to message))
    private val unauthorized get() = error(401, "Not logged in")
    private val notFound get() = error(404, "Not found")
    private val unpaid get() = error(402, "Unpaid: no payment provider is connected")

    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound
        val bodyText = request.body.readUtf8()
        // A web form (the review page) posts its fields url-encoded; they are read as a JSON object.
        val form = request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        val body = if (bodyText.isBlank()) NullNode.instance else if (form) {
            val fields = url.newBuilder().encodedQuery(bodyText).build()
            json.valueToTree(fields.queryParameterNames.associateWith { fields.queryParameter(it) })
        } else runCatching { json.readTree(bodyText) }.getOrElse {
            return error(400, "Body is not JSON")
        }
        // Paths are taken from the host root; an /api/vN prefix (the booking summary) is dropped.
        var segments = url.pathSegments.filter { it.isNotEmpty() }
        if (segments.firstOrNull() == "api" && segments.getOrNull(1)?.startsWith("v") == true) segments = segments.drop(2)
        val user = accounts.userForSession(request.getHeader("mpauthorization"))
        val call = Call(request.method ?: "GET", segments, url, body, user)
        return synchronized(lock) {
            try {
                route(call)
            } catch (e: IllegalArgumentException) {
                error(400, e.message ?: "Bad request")
            }
        }
    }

    private fun route(c: Call): MockResponse {
        val s = c.segments
        val path = s.joinToString("/")
        return when {
            s.firstOrNull() == "otp" -> otp(c)
            s.firstOrNull() == "search" -> search(c)
            path == "suggest-q" -> suggest(c)
            path == "autocomplete/location" -> locations(c)
            s.firstOrNull() == "places" -> places(c)
            path == "nps" && c.method == "POST" -> { npsAnswers.add(c.body); ok(mapOf("code" to null)) }
            s.firstOrNull() == "notifications" && s.getOrNull(1) == "devices" && s.size == 3 ->
                { devices[s[2]] = c.body; ok(null) }
            path == "bookings/summary" -> c.user?.let { bookingSummary(c) } ?: unauthorized
            path == "one-time-session-token" -> c.user?.let { ok(mapOf("token" to accounts.newOneTimeToken())) } ?: unauthorized
            s.firstOrNull() == "me" -> c.user?.let { me(c, it) } ?: unauthorized
            s.firstOrNull() == "reviews" -> reviewPage(c)
            s.firstOrNull() == "images" -> photo()
            else -> notFound
        }
    }

    /** A place's photo: a small PNG in one solid colour, made here. */
    private fun photo(): MockResponse {
        val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, 0x3A7BD5)
        val out = okio.Buffer()
        javax.imageio.ImageIO.write(image, "png", out.outputStream())
        return MockResponse().setHeader("Content-Type", "image/png").setBody(out)
    }

    // ---- login ----

    private fun otp(c: Call): MockResponse {
        val email = c.body.path("email").asText("")
        return when (c.seg(1)) {
            "is-email-registered" -> if (accounts.isRegistered(email)) ok(null) else notFound
            "request" -> {
                require(email.contains("@")) { "Not an e-mail address" }
                accounts.requestCode(email)
                ok(null)
            }
            "login" -> {
                val (session, isNew) = accounts.login(email, c.body.path("code").asText(""))
                    ?: return error(400, "Wrong or expired code")
                ok(mapOf("user" to mapOf("type" to if (isNew) "new" else "existing", "session" to mapOf("sessionId" to session))))
            }
            // No refresh tokens are handed out, so none can be refreshed.
            "refresh" -> unauthorized
            else -> notFound
        }
    }

    // ---- search ----

    private fun searchMatches(c: Call): List<Pair<StubPlace, Double?>> {
        val q = c.q("q")
        val category = c.q("category") ?: c.q("categoryId") ?: c.q("serviceType")
        val lat = c.qDouble("lat")
        val lon = c.qDouble("lon") ?: c.qDouble("lng")
        // "0" is the app's default location: no place chosen.
        val locationId = (c.q("locationId") ?: c.q("city"))?.takeIf { it != "0" }
        val box = c.q("boundingBox")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 4 }
        val placeId = c.qInt("placeId")
        val sistaMinuten = c.segments.getOrNull(1) == "deals"
        return catalog.places
            .filter { placeId == null || it.id == placeId }
            .filter { q == null || it.matchesKeyword(q) }
            .filter { category == null || it.category.equals(category, true) || it.services.any { s -> s.group.equals(category, true) } }
            .filter { locationId == null || it.city.equals(locationId, true) }
            .filter { p ->
                // boundingBox: lon,lat of one corner, then lon,lat of the opposite corner
                box == null || (p.lon in minOf(box[0], box[2])..maxOf(box[0], box[2]) &&
                    p.lat in minOf(box[1], box[3])..maxOf(box[1], box[3]))
            }
            // Filter keys of the older search screen and of the newer one (SearchFilterMode).
            .filter { (c.q("giftcard") != "true" && c.q("gift_card") != "true") || it.acceptsGiftCards }
            .filter { (c.q("wellness") != "true" && c.q("wellness_card") != "true") || it.services.any { s -> s.wellness } }
            .filter { c.q("bundles") != "true" || it.bundles.isNotEmpty() }
            // Nothing is paid online or later, and no place runs campaigns or associations here.
            .filter {
                listOf("onlinePayment", "pay_later", "offersDiscountAndCampaigns", "campaigns", "certified", "associations")
                    .none { f -> c.q(f) == "true" }
            }
            // Deals are the places running a last-minute discount.
            .filter { !sistaMinuten || it.lastMinuteDiscount != null }
            .map { p -> p to if (lat != null && lon != null) p.distanceTo(lat, lon) else null }
            // Within 50 km of the given point, unless a city or box already says where.
            .filter { (_, distance) -> distance == null || locationId != null || box != null || distance <= 50.0 }
    }

    private fun search(c: Call): MockResponse {
        when (c.seg(1)) {
            "top-of-search-impressions" -> {
                c.body.path("bidIds").forEach { topOfSearch.merge("impression:${it.asInt()}", 1, Int::plus) }
                return ok(null)
            }
            "top-of-search-clicks" -> {
                topOfSearch.merge("click:${c.seg(2)}", 1, Int::plus)
                return ok(null)
            }
            null, "deals" -> Unit
            else -> return notFound
        }
        val q = c.q("q")
        if (q != null && c.user != null) {
            searchHistory.getOrPut(c.user.id) { mutableListOf() }.apply { remove(q); add(0, q) }
        }
        val day = c.qTime("startDate") ?: c.q("bookingDay")?.let { parseTime(it) }
        val dayEnd = c.qTime("endDate")?.plusDays(1) ?: day?.plusDays(1)
        val found = searchMatches(c).map { (p, distance) ->
            val matched = p.servicesMatching(q)
            val ids = matched.takeIf { it.isNotEmpty() }?.map { it.id }
            val first = ids?.let { calendar.firstAvailable(p, listOf(it.first()), day ?: clock()) }
                ?: calendar.firstAvailable(p, null, day ?: clock())
            Triple(p, distance, matched to first)
        }.filter { (_, _, mf) ->
            // A day or time-of-day filter keeps places with a free time then.
            val first = mf.second
            (dayEnd == null || (first != null && first.isBefore(dayEnd))) && timeOfDayFits(c.q("timeOfDay"), first)
        }
        val sorted = when (c.q("sort")) {
            "reviews_score" -> found.sortedByDescending { it.first.ratingScore() ?: 0.0 }
            "closest" -> found.sortedBy { it.second ?: Double.MAX_VALUE }
            "availability" -> found.sortedBy { it.third.second ?: OffsetDateTime.MAX }
            else -> found.sortedByDescending { it.first.reviews.size }
        }
        val offset = c.q("token")?.toIntOrNull() ?: 0
        val limit = c.qInt("limit") ?: 20
        val page = sorted.drop(offset).take(limit)
        val results = page.map { (p, _, mf) -> catalog.previewJson(p, mf.first, mf.second) }
        val next = (offset + limit).takeIf { it < sorted.size }?.toString()
        val response = mutableMapOf<String, Any?>(
            "results" to results,
            "totalCount" to sorted.size,
            "injectionNoticeUrl" to null,
            "searchNoticeUrl" to null,
            "nextPage" to next,
        )
        // When nothing matched, popular places are suggested instead.
        if (sorted.isEmpty() && c.segments.size == 1) {
            response["suggestions"] = mapOf(
                "nearby" to emptyList<Any>(),
                "popular" to catalog.places.sortedByDescending { it.reviews.size }.take(3).map { catalog.previewJson(it) },
            )
        }
        return ok(response)
    }

    private fun timeOfDayFits(timeOfDay: String?, first: OffsetDateTime?): Boolean {
        val hour = first?.atZoneSameInstant(java.time.ZoneId.of("Europe/Stockholm"))?.hour
        return when (timeOfDay) {
            null, "any" -> true
            "morning" -> hour != null && hour < 12
            "afternoon" -> hour != null && hour in 12..16
            "evening" -> hour != null && hour >= 17
            else -> true
        }
    }

    private fun suggest(c: Call): MockResponse {
        val q = c.q("q").orEmpty()
        val limit = c.qInt("limit") ?: 10
        val keywords = catalog.places.flatMap { p -> listOf(p.category) + p.services.map { it.name } + p.services.map { it.group } }
            .distinct()
            .filter { q.isNotBlank() && it.contains(q.trim(), ignoreCase = true) }
        val places = catalog.places.filter { q.isNotBlank() && it.name.contains(q.trim(), ignoreCase = true) }
        val results = (keywords.map { mapOf("type" to "keyword", "keywordName" to it) } +
            places.map { mapOf("type" to "place", "place" to catalog.previewJson(it)) }).take(limit)
        val history = c.user?.let { searchHistory[it.id] }.orEmpty().take(5)
        val popular = catalog.places.sortedByDescending { it.reviews.size }.map { it.category }.distinct().take(5)
        return ok(
            mapOf(
                "results" to results,
                "latestNewServiceExpiresAt" to null,
                "history" to history.map { mapOf("type" to "keyword", "keywordName" to it) },
                "popular" to popular.map { mapOf("type" to "keyword", "keywordName" to it) },
            ),
        )
    }

    private fun locations(c: Call): MockResponse {
        val q = c.q("q").orEmpty().trim()
        val limit = c.qInt("limit") ?: 10
        val cities = catalog.cities().filter { it.startsWith(q, ignoreCase = true) }.take(limit)
        return ok(mapOf("results" to cities.map { mapOf("type" to "locality", "id" to it.lowercase(), "locality" to it, "label" to it) }))
    }

    // ---- places ----

    private fun places(c: Call): MockResponse {
        if (c.seg(1) == "by-ids" && c.method == "POST") {
            val ids = c.body.path("ids").map { it.asInt() }
            return ok(mapOf("places" to ids.mapNotNull { catalog.place(it) }.map { catalog.previewJson(it) }))
        }
        val place = c.seg(1)?.toIntOrNull()?.let { catalog.place(it) } ?: return notFound
        return when (c.seg(2)) {
            null -> {
                c.user?.recentPlaces?.apply { remove(place.id); add(0, place.id) }
                val related = catalog.places.filter { it.id != place.id && (it.city == place.city || it.category == place.category) }
                ok(
                    mapOf(
                        "place" to catalog.detailsJson(place),
                        "isFavorite" to (c.user?.favorites?.contains(place.id) ?: false),
                        "relatedPlaces" to related.map { catalog.previewJson(it) },
                    ),
                )
            }
            "availability" -> {
                val serviceIds = c.url.queryParameterValues("serviceId").mapNotNull { it?.toIntOrNull() }
                require(serviceIds.isNotEmpty()) { "serviceId is required" }
                val from = c.qTime("from") ?: clock()
                val to = c.qTime("to") ?: from.plusDays(7)
                ok(calendar.availabilityJson(place, serviceIds, from, to, c.qInt("employeeId"), c.qInt("bookingId")))
            }
            "listview-availability" -> ok(calendar.listViewJson(place, c.qTime("startingFrom") ?: clock()))
            "reviews" -> ok(catalog.reviewsPage(place, place.reviews, c.qInt("rating"), c.q("token")))
            "employees" -> {
                val employee = c.seg(3)?.toIntOrNull()?.let { place.employee(it) } ?: return notFound
                when (c.seg(4)) {
                    null -> ok(catalog.employeeJson(place, employee))
                    "reviews" -> ok(catalog.reviewsPage(place, place.reviews.filter { it.employeeId == employee.id }, c.qInt("rating"), c.q("token")))
                    else -> notFound
                }
            }
            else -> notFound
        }
    }

    // ---- checkout ----

    private fun bookingSummary(c: Call): MockResponse {
        if (summaryDownForTest) return error(503, "Unavailable")
        val place = catalog.place(c.body.path("placeId").asInt()) ?: return notFound
        val serviceIds = c.body.path("serviceIds").map { it.asInt() }
        val services = serviceIds.map { place.service(it) ?: return notFound }
        val total = services.sumOf { it.price }.toDouble()
        val start = c.body.path("timeTs").takeIf { it.isTextual }?.let { parseTime(it.asText()) }
        val offline = mapOf(
            "type" to "Offline",
            "totalLabel" to "${total.toInt()} kr",
            "total" to total,
            "finalLabel" to null,
            "final" to null,
            "hidden" to false,
            "highlighted" to true,
        )
        val klarna = offline + mapOf("type" to "Klarna", "highlighted" to false)
        return ok(
            mapOf(
                "services" to services.map { catalog.serviceJson(it) },
                "bookAhead" to 8,
                "preSelectedPaymentMethod" to offline,
                "totalPrice" to mapOf(
                    "type" to "ByPaymentOption", "unsupported" to emptyList<Any>(),
                    // A place that takes gift cards offers them (and wellness cards where it has wellness services).
                    "options" to listOfNotNull(offline, klarna.takeIf { place.klarna }) + listOfNotNull(
                        mapOf("type" to "Giftcard", "hidden" to false).takeIf { place.acceptsGiftCards },
                        mapOf("type" to "Wellnesscard", "hidden" to false).takeIf { place.acceptsGiftCards && place.services.any { it.wellness } },
                    ),
                ),
                "totalPricePreview" to total,
                "totalPricePreviewLabel" to "${total.toInt()} kr",
                "finalPricePreviewLabel" to null,
                "finalPricePreview" to null,
                "formFields" to emptyList<Any>(),
                "cancelableUntilTs" to start?.minusHours(24)?.toString(),
                "cancelMarginMinutes" to 24 * 60,
                "totalDurationLabel" to "${services.sumOf { it.minutes }} min",
                "isOnlinePaymentRequiredCustomer" to false,
            ),
        )
    }

    /** What is left to pay online for the user's booking (body: type, id): its services' price, by Klarna. */
    private fun paymentSummary(c: Call, user: StubUser): MockResponse {
        if (c.body.path("type").asText() == "bundle") return bundleSummary(c)
        val booking = calendar.booking(c.body.path("id").asInt())?.takeIf { it.userId == user.id } ?: return notFound
        return klarnaSummary(booking.serviceIds.sumOf { catalog.place(booking.placeId)?.service(it)?.price ?: 0 }.toDouble())
    }

    /** A payment summary for [total], paid online by Klarna: what the checkout lists as its options and Total. */
    private fun klarnaSummary(total: Double): MockResponse {
        val klarna = mapOf("type" to "Klarna", "totalLabel" to "${total.toInt()} kr", "total" to total, "finalLabel" to null,
            "final" to null, "hidden" to false, "highlighted" to true)
        return ok(mapOf("totalPrice" to mapOf("type" to "ByPaymentOption", "options" to listOf(klarna), "unsupported" to emptyList<Any>()),
            "preSelectedPaymentMethod" to klarna, "formFields" to emptyList<Any>(),
            "finalPricePreview" to total, "finalPricePreviewLabel" to "${total.toInt()} kr"))
    }

    /**
     * Opens a Klarna session for the booking (body: the booking request) at a place that offers Klarna: the session id
     * and a client token (a JWT whose payload names the session) that the app hands to the payments SDK's view. The
     * session is the SDK copy's stand-in, which never approves; nothing is booked until a paid order completes.
     */
    private fun klarnaOrder(c: Call): MockResponse {
        val place = catalog.place(c.body.path("placeId").asInt())?.takeIf { it.klarna } ?: return unpaid
        if (c.body.path("serviceIds").any { place.service(it.asInt()) == null }) return notFound
        val sessionId = java.util.UUID.randomUUID().toString()
        val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
        val payload = json.writeValueAsBytes(mapOf("session_id" to sessionId, "purchase_country" to "SE"))
        val token = listOf("{\"alg\":\"none\"}".toByteArray(), payload, "stand-in".toByteArray()).joinToString(".") { b64.encodeToString(it) }
        return ok(mapOf("sessionID" to sessionId, "clientToken" to token))
    }

    // ---- me ----

    private fun me(c: Call, user: StubUser): MockResponse {
        val s = c.segments
        return when (s.getOrNull(1)) {
            null -> when (c.method) {
                "GET" -> ok(profileJson(user))
                "PUT" -> {
                    c.body.path("about").let { about ->
                        about.textOrNull("givenName")?.let { user.givenName = it.trim() }
                        about.textOrNull("familyName")?.let { user.familyName = it.trim() }
                        if (about.has("dob")) user.dateOfBirth = about.textOrNull("dob")
                        if (about.has("gender")) user.gender = about.textOrNull("gender")
                        if (about.has("accountProtected")) user.accountProtected = about.path("accountProtected").asBoolean(false)
                    }
                    c.body.path("contact").let { contact ->
                        if (contact.has("phone")) user.phone = contact.textOrNull("phone")
                        if (contact.has("mobile")) user.phone = contact.textOrNull("mobile")
                        for (field in listOf("streetAddress", "locality", "postalCode")) {
                            if (contact.has(field)) user.address[field] = contact.textOrNull(field)
                        }
                    }
                    c.body.textOrNull("favoritesSortMode")?.let { user.favoritesSortMode = it }
                    ok(profileJson(user))
                }
                "DELETE" -> { accounts.deleteUser(user); ok(null) }
                else -> notFound
            }
            "favorites" -> favorites(c, user)
            "giftcards" -> giftCards(c, user)
            "waiting-list" -> waitlist(c, user)
            "bookings" -> bookings(c, user)
            // No card is saved through the app, as no payment provider stands behind the stand-in.
            "adyen" -> when {
                s.getOrNull(2) == "cards" && c.method == "GET" -> ok(mapOf("cards" to user.cards))
                s.getOrNull(2) == "cards" && c.method == "DELETE" -> if (user.cards.removeAll { it["id"] == c.seg(3) }) ok(null) else notFound
                // The card form the app offers: cards ("scheme"); adding one is refused, as no provider verifies it.
                s.getOrNull(2) == "card-payment-methods" -> ok(mapOf("paymentMethods" to listOf(mapOf("type" to "scheme", "name" to "Cards"))))
                s.size == 3 && s[2] == "cards" && c.method == "POST" -> if (!c.body.path("card").isObject) error(400, "No card") else ok(
                    mapOf(
                        "type" to "Refused",
                        "adyenError" to mapOf("resultCode" to "Refused", "refusalReason" to "Not authorised", "refusalReasonCode" to "2"),
                        "userError" to "The card was not saved: no payment provider is connected.",
                    ),
                )
                else -> unpaid
            }
            "payments" -> if (s.getOrNull(2) == "summary") paymentSummary(c, user) else unpaid
            else -> notFound
        }
    }

    private fun profileJson(user: StubUser) = mapOf(
        "id" to user.id,
        "uuid" to user.uuid,
        "about" to mapOf(
            "givenName" to user.givenName,
            "familyName" to user.familyName,
            "loginMethods" to listOf("email"),
            "recentPlaces" to user.recentPlaces.toList(),
            "signUpDate" to user.signUpDate.toString(),
            "gender" to user.gender,
            "dob" to user.dateOfBirth,
            "accountProtected" to user.accountProtected,
        ),
        "contact" to mapOf(
            "email" to user.email,
            "mobile" to user.phone,
            "address" to user.address.takeIf { a -> a.values.any { it != null } }?.let {
                mapOf("streetAddress" to it["streetAddress"], "locality" to it["locality"], "postalCode" to it["postalCode"])
            },
        ),
        "favorites" to user.favorites.toList(),
        "activeBookings" to upcoming(user).map { it.id },
        "waitlistSubscriptionCount" to user.waitlist.size,
        "activeCoF" to false,
        "favoritesSortMode" to user.favoritesSortMode,
    )

    private fun favorites(c: Call, user: StubUser): MockResponse = when (c.method) {
        "POST" -> {
            val id = c.body.path("placeId").asInt()
            if (catalog.place(id) == null) notFound else {
                if (id !in user.favorites) user.favorites += id
                ok(null)
            }
        }
        "DELETE" -> if (user.favorites.remove(c.seg(2)?.toIntOrNull())) ok(null) else notFound
        else -> {
            val places = user.favorites.mapNotNull { catalog.place(it) }
            val sorted = when (c.q("sortMode") ?: user.favoritesSortMode) {
                "alphabetical" -> places.sortedBy { it.name }
                "recently_added", null -> places.reversed()
                else -> places.reversed()
            }
            ok(mapOf("places" to sorted.map { catalog.previewJson(it) }))
        }
    }

    private fun giftCardJson(card: StubGiftCard) = mapOf(
        "code" to card.code,
        "amount" to card.amount,
        "type" to card.type,
        "expiryDate" to card.expiry.toLocalDate().toString(),
        "state" to accounts.giftCardState(card),
        "amountLabel" to "${card.amount} kr",
        "place" to card.placeId?.let { catalog.place(it) }?.let { catalog.previewJson(it) },
    )

    private fun giftCards(c: Call, user: StubUser): MockResponse = when {
        c.method == "POST" && c.seg(2) == "token" ->
            accounts.cardTokens[c.body.path("token").asText("")]?.let { addGiftCard(user, it, null) } ?: error(404, "not_found")
        c.method == "POST" -> addGiftCard(user, c.body.path("code").asText(""), c.body.textOrNull("cardType"))
        c.method == "DELETE" -> if (accounts.removeGiftCard(user, c.seg(2).orEmpty())) ok(null) else notFound
        else -> {
            val place = c.qInt("placeId")?.let { catalog.place(it) }
            val cards = user.giftCards.filter { card ->
                place == null || (place.acceptsGiftCards && (card.placeId == null || card.placeId == place.id) &&
                    (!card.isWellness || place.services.any { it.wellness }))
            }
            ok(cards.map { giftCardJson(it) })
        }
    }

    /** Adds the card, or answers with the code (as its message) that the app reads for why it cannot be added. */
    private fun addGiftCard(user: StubUser, code: String, cardType: String?): MockResponse =
        accounts.giftCardRefusal(user, code, cardType)?.let { error(if (it == "not_found") 404 else 409, it) }
            ?: ok(giftCardJson(accounts.addGiftCard(user, code, cardType)!!))

    /** The cards applied in each checkout (usage request id -> codes, in the order applied). */
    private val giftCardUsages = mutableMapOf<String, MutableList<String>>()

    /** An issued card the user may pay with at the place: not another user's, not expired, a balance left, accepted there. */
    private fun usableCard(user: StubUser, code: String, place: StubPlace): StubGiftCard? =
        accounts.issuedCards[code.trim().uppercase()]?.takeIf {
            (it.ownerId == null || it.ownerId == user.id) && accounts.giftCardState(it) == "valid" && it.amount > 0 &&
                place.acceptsGiftCards && (it.placeId == null || it.placeId == place.id) && (!it.isWellness || place.services.any { s -> s.wellness })
        }

    /**
     * Applies a card to a checkout (POST me/bookings/giftcards/requests/{id}) or takes it off (PUT .../code/{code}/deleted);
     * answers the applied cards with the part of the price each pays, in order, and what is left to pay.
     */
    private fun giftCardUsage(c: Call, user: StubUser): MockResponse {
        val place = catalog.place(c.body.path("placeId").asInt()) ?: return notFound
        val total = c.body.path("serviceIds").sumOf { place.service(it.asInt())?.price ?: return notFound }
        val codes = giftCardUsages.getOrPut(c.seg(4) ?: return notFound) { mutableListOf() }
        val code = c.body.path("code").asText("").trim().uppercase()
        if (c.method == "PUT") codes.remove(code) else {
            if (code !in accounts.issuedCards) return error(404, "No such card")
            if (usableCard(user, code, place) == null) return error(409, "The card cannot be used here")
            if (code !in codes) codes += code
        }
        var left = total.toLong()
        val applied = codes.mapNotNull { usableCard(user, it, place) }.map { card ->
            val used = minOf(card.amount, left).also { left -= it }
            mapOf("code" to card.code, "amount" to used, "giftCardType" to card.type,
                "giftCardExpiryDate" to card.expiry.toString(), "onlineValueLabel" to "$used kr")
        }
        return ok(mapOf("giftcards" to applied, "booking" to mapOf("totalOnlineValue" to left.toDouble(),
            "totalOnlineValueLabel" to "$left kr", "finalOnlineValue" to null, "finalOnlineValueLabel" to null)))
    }

    private fun waitlistJson(user: StubUser, entry: StubWaitlistEntry): Map<String, Any?>? {
        val place = catalog.place(entry.placeId) ?: return null
        val from = maxOf(entry.start ?: clock(), clock())
        val to = entry.end ?: from.plusDays(28)
        val availability = calendar.availabilityJson(place, entry.serviceIds, from, to, entry.employeeId, null)
        return mapOf(
            "id" to entry.id,
            "userId" to user.id,
            "place" to catalog.detailsJson(place),
            "employee" to entry.employeeId?.let { place.employee(it) }?.let { catalog.employeeJson(place, it) },
            "employeeId" to entry.employeeId,
            "services" to entry.serviceIds.mapNotNull { place.service(it) }.map { catalog.serviceJson(it) },
            "serviceIds" to entry.serviceIds,
            "hasAvailability" to (availability["type"] == "AtHand"),
            "availability" to availability,
            "subscriptionType" to entry.subscriptionType,
            "date" to mapOf("start" to entry.start?.toString(), "end" to entry.end?.toString()),
        )
    }

    private fun waitlist(c: Call, user: StubUser): MockResponse {
        val id = c.seg(2)?.toIntOrNull()
        return when (c.method) {
            "POST" -> {
                val place = catalog.place(c.body.path("placeId").asInt()) ?: return notFound
                val serviceIds = c.body.path("services").map { it.asInt() }
                require(serviceIds.isNotEmpty() && serviceIds.all { place.service(it) != null }) { "Unknown services" }
                val date = c.body.path("date")
                val entry = accounts.addWaitlist(
                    user, place.id, serviceIds,
                    c.body.path("employeeId").takeIf { it.isNumber }?.asInt(),
                    c.body.textOrNull("subscriptionType"),
                    date.textOrNull("start")?.let { parseTime(it) },
                    date.textOrNull("end")?.let { parseTime(it) },
                )
                ok(waitlistJson(user, entry))
            }
            "DELETE" -> if (user.waitlist.removeAll { it.id == id }) ok(null) else notFound
            else -> if (id == null) ok(user.waitlist.mapNotNull { waitlistJson(user, it) })
            else user.waitlist.firstOrNull { it.id == id }?.let { ok(waitlistJson(user, it)) } ?: notFound
        }
    }

    // ---- bookings ----

    private fun upcoming(user: StubUser) =
        calendar.bookings().filter { it.userId == user.id && !it.canceled && it.end.isAfter(clock()) }.sortedBy { it.start }

    private fun bookingPreviewJson(b: StubBooking): Map<String, Any?> {
        val place = catalog.place(b.placeId)!!
        val cancelUntil = b.start.minusHours(24)
        return mapOf(
            "id" to b.id,
            "startTs" to b.start.toString(),
            "endTs" to b.end.toString(),
            "status" to if (b.canceled) "canceled" else "booked",
            "cancelable" to if (!b.canceled && cancelUntil.isAfter(clock())) mapOf("type" to "Cancelable", "untilTs" to cancelUntil.toString())
            else mapOf("type" to "NonCancelable"),
            "place" to mapOf(
                "id" to place.id,
                "name" to place.name,
                "timezone" to place.zone.id,
                "position" to mapOf("lat" to place.lat, "lng" to place.lon),
                "address" to mapOf("street" to place.street, "city" to place.city),
                "profileImageURL" to null,
                "settings" to mapOf("currency" to "SEK", "countryCode" to "SE", "subscriptionType" to "growth"),
                "shareUrl" to "https://boka.invalid/places/${place.id}",
                "active" to true,
            ),
            "services" to b.serviceIds.mapNotNull { place.service(it) }.map { catalog.serviceJson(it) },
            "performer" to if (b.employeeIsRandom) mapOf("type" to "Any")
            else mapOf("type" to "Selected", "employee" to catalog.employeeJson(place, place.employee(b.employeeId)!!)),
            // No provider ever takes a payment, so an upcoming booking can still be paid online.
            "availableOnlinePayment" to if (!b.canceled && b.start.isAfter(clock())) mapOf("type" to "Klarna", "status" to "Available") else null,
            "reviewStatus" to null,
            "paymentMethod" to null,
            "appliedBundle" to ownedBundles.firstOrNull { b.id in it.bookingIds }?.let { appliedBundleJson(it, b) },
            "appliedGiftcards" to null,
        )
    }

    /**
     * A finished booking that was not cancelled can be reviewed: Open with a link per score to the
     * review page, Posted once a review is written.
     */
    private fun reviewStatusJson(b: StubBooking): Map<String, Any?>? {
        if (b.canceled || b.end.isAfter(clock())) return null
        val links = (1..5).associate { "$it" to "${url}reviews/${b.id}?score=$it" }
        return reviews[b.id]?.let { mapOf("type" to "Posted", "reviewLinks" to links, "review" to it) }
            ?: mapOf("type" to "Open", "reviewLinks" to links)
    }

    /** The review links' web page: a form for the text (GET), which posts the review (POST). */
    private fun reviewPage(c: Call): MockResponse {
        val booking = c.seg(1)?.toIntOrNull()?.let { calendar.booking(it) } ?: return notFound
        val score = c.qInt("score")?.takeIf { it in 1..5 } ?: throw IllegalArgumentException("score is 1 to 5")
        if (reviewStatusJson(booking)?.get("type") != "Open") return notFound
        if (c.method != "POST") {
            return MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<form method=\"post\"><p>$score / 5</p><textarea name=\"text\"></textarea><button>Send</button></form>")
        }
        reviews[booking.id] = mapOf(
            "id" to "review-${booking.id}",
            "review" to mapOf("score" to score, "text" to c.body.textOrNull("text")?.takeIf { it.isNotBlank() }),
            "author" to mapOf("name" to null, "profileImageURL" to null),
            "subject" to null,
            "reply" to null,
            "createdAt" to clock().toString(),
        )
        return ok(null)
    }

    /** The booking page's shape (BookingDetails): the preview's fields with the full place. */
    private fun bookingDetailsJson(b: StubBooking): Map<String, Any?> {
        val place = catalog.place(b.placeId)!!
        val services = b.serviceIds.mapNotNull { place.service(it) }
        return bookingPreviewJson(b) + mapOf(
            "type" to if (b.end.isAfter(clock()) && !b.canceled) "upcoming" else "finished",
            "place" to catalog.detailsJson(place),
            "formValues" to emptyList<Any>(),
            "finalPriceLabel" to null,
            "totalPriceLabel" to "${services.sumOf { it.price }} kr",
            "totalDurationLabel" to "${services.sumOf { it.minutes }} min",
            "reviewStatus" to reviewStatusJson(b),
        )
    }

    private fun bookingsPage(c: Call, list: List<StubBooking>): MockResponse {
        val limit = c.qInt("limit") ?: list.size.coerceAtLeast(1)
        val page = c.qInt("page") ?: 1
        val slice = list.drop((page - 1) * limit).take(limit)
        val next = if (page * limit < list.size) mapOf("page" to page + 1, "limit" to limit) else null
        return ok(mapOf("bookings" to slice.map { bookingPreviewJson(it) }, "nextPage" to next))
    }

    private fun bookings(c: Call, user: StubUser): MockResponse {
        val s = c.segments
        return when (s.getOrNull(2)) {
            null -> if (c.method == "POST") createBooking(c, user) else notFound
            "upcoming" -> when (c.method) {
                "DELETE" -> if (calendar.cancel(user.id, c.seg(3)?.toIntOrNull() ?: -1)) ok(null) else notFound
                else -> bookingsPage(c, upcoming(user))
            }
            "finished" -> bookingsPage(
                c,
                calendar.bookings().filter { it.userId == user.id && (it.canceled || !it.end.isAfter(clock())) }.sortedByDescending { it.start },
            )
            "change-time" -> {
                val time = c.body.textOrNull("timeTs")?.let { parseTime(it) } ?: throw IllegalArgumentException("timeTs is required")
                calendar.changeTime(user.id, c.body.path("bookingId").asInt(), time)
                    ?.let { ok(mapOf("id" to it.id, "startTs" to it.start.toString(), "endTs" to it.end.toString())) }
                    ?: error(409, "The time is no longer free")
            }
            "bundles" -> bundles(c, user)
            "details" -> {
                val booking = calendar.booking(c.seg(3)?.toIntOrNull() ?: -1)?.takeIf { it.userId == user.id } ?: return notFound
                if (s.getOrNull(4) != "review") ok(bookingDetailsJson(booking))
                else if (c.method == "DELETE" && reviews.remove(booking.id) != null) ok(null) else notFound
            }
            "klarnapayments" -> if (s.getOrNull(3) == "orders" && s.size == 4 && c.method == "POST") klarnaOrder(c) else unpaid
            "giftcards" -> giftCardUsage(c, user)
            // Card, Klarna, Qliro, Swish payments: no provider stands behind them.
            else -> unpaid
        }
    }

    // ---- bundles ----

    private fun usages(o: StubOwnedBundle) = o.bookingIds.count { calendar.booking(it)?.canceled == false }

    private fun bundleState(o: StubOwnedBundle) = when {
        usages(o) >= o.bundle.quantity -> "used"
        o.validity.isBefore(clock()) -> "expired"
        else -> "valid"
    }

    private fun bundledServiceJson(o: StubOwnedBundle) = mapOf(
        "serviceId" to o.bundle.serviceId, "name" to o.place.service(o.bundle.serviceId)!!.name,
        "quantity" to o.bundle.quantity, "usages" to usages(o), "vat" to null,
    )

    /** The fields a held bundle shares in its shapes (UserPlaceBundle, BundleBookingPreview, AppliedBookingBundle). */
    private fun ownedBundleFields(o: StubOwnedBundle) = mapOf(
        "id" to o.id,
        "bundleTemplateId" to o.bundle.id,
        "name" to o.bundle.name,
        "priceLabel" to "${o.bundle.price} kr",
        "vat" to null,
        "durationLabel" to "${o.place.service(o.bundle.serviceId)!!.minutes} min",
        "validity" to o.validity.toString(),
        "validMonths" to o.bundle.validMonths,
        "service" to bundledServiceJson(o),
    )

    private fun appliedBundleJson(o: StubOwnedBundle, booking: StubBooking) = ownedBundleFields(o) + mapOf(
        "finalPriceLabel" to null,
        "service" to bundledServiceJson(o) + ("usagesAtBookingTime" to o.bookingIds.indexOf(booking.id) + 1),
    )

    /** The user's bundle with its place and the bookings made with it (BundleBookingPreview). */
    private fun ownedBundleJson(o: StubOwnedBundle) = ownedBundleFields(o) + mapOf(
        "finalPriceLabel" to null,
        "place" to catalog.previewJson(o.place),
        "isArchived" to (bundleState(o) != "valid"),
        "state" to bundleState(o),
        "paymentMethod" to mapOf("type" to "AtSalon"),
        "bookings" to o.bookingIds.mapNotNull { calendar.booking(it) }.map { bookingPreviewJson(it) },
    )

    /** me/bookings/bundles: the user's bundles; .../place/{id}: those still valid there; .../details/{id}: one of them. */
    private fun bundles(c: Call, user: StubUser): MockResponse {
        val mine = ownedBundles.filter { it.userId == user.id }
        return when (c.seg(3)) {
            null -> ok(mapOf("bundles" to mine.map { ownedBundleJson(it) }))
            "place" -> ok(mine.filter { it.place.id == c.seg(4)?.toIntOrNull() && bundleState(it) == "valid" }
                .map { ownedBundleFields(it) + ("description" to it.bundle.description) + ("price" to it.bundle.price) })
            "details" -> mine.firstOrNull { it.id == c.seg(4)?.toIntOrNull() }?.let { ok(ownedBundleJson(it)) } ?: notFound
            else -> notFound
        }
    }

    /** What a bundle on sale costs (body: type "bundle", id, placeId), paid online by Klarna; the payment itself answers unpaid. */
    private fun bundleSummary(c: Call): MockResponse {
        val place = catalog.place(c.body.path("placeId").asInt()) ?: return notFound
        val bundle = place.bundles.firstOrNull { it.id == c.body.path("id").asInt() } ?: return notFound
        return klarnaSummary(bundle.price.toDouble())
    }

    private fun createBooking(c: Call, user: StubUser): MockResponse {
        val b = c.body
        val place = catalog.place(b.path("placeId").asInt()) ?: return notFound
        val serviceIds = b.path("serviceIds").map { it.asInt() }
        val start = b.textOrNull("startTs")?.let { parseTime(it) } ?: throw IllegalArgumentException("startTs is required")
        // Applied gift cards pay their amounts from their balances; the rest is paid at the place.
        val cards = b.path("giftcards").map { g ->
            (usableCard(user, g.path("code").asText(""), place) ?: return error(409, "The gift card cannot be used")) to g.path("amount").asLong()
        }
        if (cards.any { (card, amount) -> amount > card.amount }) return error(409, "The gift card's balance is too low")
        // A bundle pays the visit of its service while it is valid.
        val bundle = b.path("bookingBundleId").takeIf { it.isNumber }?.let { id ->
            ownedBundles.firstOrNull { it.id == id.asInt() && it.userId == user.id && it.place.id == place.id }
                ?.takeIf { bundleState(it) == "valid" && it.bundle.serviceId in serviceIds } ?: return error(409, "The bundle cannot be used")
        }
        val booking = calendar.book(
            user.id, place,
            b.path("employeeId").takeIf { it.isNumber }?.asInt(),
            b.path("employeeIsRandom").asBoolean(false),
            serviceIds, start,
            b.path("cancelBookingId").takeIf { it.isNumber }?.asInt(),
        ) ?: return error(409, "The time is no longer free")
        cards.forEach { (card, amount) -> card.amount -= amount }
        bundle?.bookingIds?.add(booking.id)
        return ok(mapOf("id" to booking.id, "startTs" to booking.start.toString(), "endTs" to booking.end.toString()))
    }

    companion object {
        /** Starts the stand-in on 127.0.0.1 at a free port. */
        @JvmStatic
        fun start(): BackendStub = start { OffsetDateTime.now(ZoneOffset.UTC) }

        /** As start(), with the clock the stand-in reads "now" from. */
        @JvmStatic
        fun start(clock: () -> OffsetDateTime): BackendStub {
            val stub = BackendStub(clock)
            stub.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = stub.dispatch(request)
            }
            stub.server.start(InetAddress.getByName("127.0.0.1"), 0)
            stub.url = "http://127.0.0.1:${stub.server.port}/"
            stub.catalog.imageBase = stub.url
            return stub
        }

        /** Query values may arrive with "+" decoded to a space. */
        internal fun parseTime(text: String): OffsetDateTime {
            val t = text.trim().replace(' ', '+')
            return runCatching { OffsetDateTime.parse(t) }.getOrElse {
                runCatching { java.time.LocalDate.parse(t).atStartOfDay().atOffset(ZoneOffset.UTC) }
                    .getOrElse { throw IllegalArgumentException("Not a time: $text") }
            }
        }

        private fun JsonNode.textOrNull(name: String): String? = get(name)?.takeIf { it.isTextual }?.asText()
    }
}
