/*
 * Stands in for the app's REST backend (places, services, employees, opening hours and reviews):
 * the places the stub serves, made up here in memory, and the JSON shapes the app's models read
 * (PlacePreview, PlaceDetails, Service, EmployeeDetails, AuthoredReview).
 */
package se.soltador.stub

import java.time.DayOfWeek
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class StubService(
    val id: Int,
    val name: String,
    val group: String,
    val minutes: Int,
    val price: Int,
    val description: String?,
    val wellness: Boolean = false,
    /** Add-ons offered with this service: booked only beside it, listed in its addOnServices. */
    val addOns: List<StubService> = emptyList(),
)

class StubEmployee(val id: Int, val name: String, val title: String, val serviceIds: List<Int>, val about: String?)

class StubReview(
    val id: String,
    val score: Int,
    val text: String?,
    val author: String,
    val createdAt: OffsetDateTime,
    val employeeId: Int?,
)

class StubPlace(
    val id: Int,
    val name: String,
    val category: String,
    val street: String,
    val city: String,
    val lat: Double,
    val lon: Double,
    val description: String,
    val services: List<StubService>,
    val employees: List<StubEmployee>,
    val hours: Map<DayOfWeek, Pair<LocalTime, LocalTime>>,
    val reviews: List<StubReview>,
    val acceptsGiftCards: Boolean,
    val lastMinuteDiscount: Int? = null,
    /** Offers Klarna in checkout (the provider's session is the SDK copy's stand-in: always unpaid). */
    val klarna: Boolean = false,
    /** How many photos the place page's gallery shows. */
    val photos: Int = 0,
    /** The bundles (punch cards) the place sells. */
    val bundles: List<StubBundle> = emptyList(),
) {
    val zone: ZoneId = ZoneId.of("Europe/Stockholm")

    fun service(id: Int) = services.firstOrNull { it.id == id } ?: services.flatMap { it.addOns }.firstOrNull { it.id == id }

    fun employee(id: Int) = employees.firstOrNull { it.id == id }

    fun ratingScore(): Double? = reviews.takeIf { it.isNotEmpty() }?.map { it.score }?.average()

    /** Kilometres from the given point (haversine). */
    fun distanceTo(lat: Double, lon: Double): Double {
        val dLat = Math.toRadians(lat - this.lat)
        val dLon = Math.toRadians(lon - this.lon)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(this.lat)) * cos(Math.toRadians(lat)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    /** Words a keyword search is matched against: name, category, groups and service names. */
    fun matchesKeyword(q: String): Boolean {
        val needle = q.trim().lowercase()
        if (needle.isEmpty()) return true
        return name.lowercase().contains(needle) || category.lowercase().contains(needle) ||
            services.any { it.name.lowercase().contains(needle) || it.group.lowercase().contains(needle) }
    }

    fun servicesMatching(q: String?): List<StubService> {
        val needle = q?.trim()?.lowercase().orEmpty()
        if (needle.isEmpty() || name.lowercase().contains(needle) || category.lowercase().contains(needle)) return emptyList()
        return services.filter { it.name.lowercase().contains(needle) || it.group.lowercase().contains(needle) }
    }
}

/** The in-memory catalogue: four places in three cities, made up when the stub starts. */
class StubCatalog(now: OffsetDateTime) {

    /** The stand-in's own base URL; the places' photos are served from it (BackendStub's "images" route). */
    var imageBase = ""

    private fun images(p: StubPlace) = (1..p.photos).map { "${imageBase}images/${p.id}/$it.png" }

    private fun week(open: String, close: String, days: List<DayOfWeek>) =
        days.associateWith { LocalTime.parse(open) to LocalTime.parse(close) }

    private val weekdays = listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY)

    val places: List<StubPlace> = listOf(
        StubPlace(
            id = 101, name = "Salong Klippet", category = "Frisör", street = "Drottninggatan 12", city = "Stockholm",
            lat = 59.3326, lon = 18.0649, description = "Hair salon in central Stockholm.",
            services = listOf(
                StubService(1011, "Herrklippning", "Klippning", 30, 450, "Cut and style for short hair.",
                    addOns = listOf(StubService(1014, "Hårinpackning", "Klippning", 15, 150, "Conditioning treatment."))),
                StubService(1012, "Damklippning", "Klippning", 60, 750, "Cut, wash and blow-dry."),
                StubService(1013, "Färgning", "Färg", 120, 1500, "Full colour."),
            ),
            employees = listOf(
                StubEmployee(1101, "Anna Berg", "Frisör", listOf(1011, 1012, 1013, 1014), "Hairdresser for twelve years."),
                StubEmployee(1102, "Erik Lund", "Frisör", listOf(1011, 1012), null),
            ),
            hours = week("09:00", "18:00", weekdays) + week("10:00", "15:00", listOf(DayOfWeek.SATURDAY)),
            reviews = listOf(
                StubReview("r1011", 5, "Great cut, friendly staff.", "Maria S", now.minusDays(3), 1101),
                StubReview("r1012", 4, "Good, but had to wait a bit.", "Jonas P", now.minusDays(10), 1102),
                StubReview("r1013", 5, null, "Lena K", now.minusDays(20), 1101),
                StubReview("r1014", 4, "Nice colour, a bit pricey.", "Eva N", now.minusDays(60), 1101),
                StubReview("r1015", 5, "Always a good cut.", "Karl J", now.minusDays(90), 1102),
            ),
            acceptsGiftCards = true,
            bundles = listOf(
                StubBundle(1051, "Klippkort Herrklippning", 1011, 5, 2000, 12, "Five men's cuts at a fixed price."),
                StubBundle(1052, "Klippkort Damklippning", 1012, 3, 2000, 6, "Three cuts, wash and blow-dry."),
            ),
        ),
        StubPlace(
            id = 102, name = "Massagehuset", category = "Massage", street = "Götgatan 40", city = "Stockholm",
            lat = 59.3125, lon = 18.0736, description = "Massage and relaxation on Södermalm.",
            services = listOf(
                StubService(1021, "Klassisk massage 60 min", "Massage", 60, 695, "Full-body classic massage.", wellness = true),
                StubService(1022, "Klassisk massage 30 min", "Massage", 30, 450, "Back and neck.", wellness = true),
            ),
            employees = listOf(StubEmployee(1201, "Lina Holm", "Massör", listOf(1021, 1022), "Certified massage therapist.")),
            hours = week("10:00", "19:00", weekdays),
            reviews = listOf(StubReview("r1021", 4, "Relaxing.", "Per A", now.minusDays(5), 1201)),
            acceptsGiftCards = true,
            lastMinuteDiscount = 20,
        ),
        StubPlace(
            id = 103, name = "Nagelstudion", category = "Naglar", street = "Kungsgatan 5", city = "Göteborg",
            lat = 57.7059, lon = 11.9668, description = "Nails in Göteborg.",
            services = listOf(
                StubService(1031, "Manikyr", "Naglar", 45, 495, null),
                StubService(1032, "Gellack", "Naglar", 60, 595, null),
            ),
            employees = listOf(StubEmployee(1301, "Sara Nyström", "Nagelterapeut", listOf(1031, 1032), null)),
            hours = week("09:00", "17:00", listOf(DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY)),
            reviews = emptyList(),
            acceptsGiftCards = false,
            photos = 3,
        ),
        StubPlace(
            id = 104, name = "Barberaren", category = "Barberare", street = "Södra Förstadsgatan 8", city = "Malmö",
            lat = 55.5985, lon = 13.0010, description = "Barber shop in Malmö.",
            services = listOf(
                StubService(1041, "Skäggtrim", "Skägg", 20, 250, null),
                StubService(1042, "Herrklippning", "Klippning", 30, 400, null),
            ),
            employees = listOf(StubEmployee(1401, "Omar Haddad", "Barberare", listOf(1041, 1042), null)),
            hours = week("09:00", "18:00", weekdays + DayOfWeek.SATURDAY),
            reviews = listOf(
                StubReview("r1041", 5, "Best fade in town.", "Ali R", now.minusDays(2), 1401),
                StubReview("r1042", 3, "Okay.", "Tom B", now.minusDays(40), 1401),
            ),
            acceptsGiftCards = true,
            klarna = true,
        ),
    )

    fun place(id: Int) = places.firstOrNull { it.id == id }

    /** Cities the places stand in, as location suggestions (id = lower-case city name). */
    fun cities(): List<String> = places.map { it.city }.distinct()

    // ---- JSON shapes ----

    private fun position(p: StubPlace) = mapOf("lat" to p.lat, "lng" to p.lon)

    private fun address(p: StubPlace) = mapOf("street" to p.street, "city" to p.city)

    private fun rating(reviews: List<StubReview>): Map<String, Any>? =
        reviews.takeIf { it.isNotEmpty() }?.let { list ->
            mapOf(
                "score" to list.map { it.score }.average(),
                "count" to list.size,
                "reviewCount" to list.count { it.text != null },
            )
        }

    private fun starCounts(reviews: List<StubReview>) =
        (1..5).associate { star -> star.toString() to reviews.count { it.score == star } }

    fun serviceJson(s: StubService): Map<String, Any?> = mapOf(
        "id" to s.id,
        "name" to s.name,
        "priceLabel" to "${s.price} kr",
        "finalPriceLabel" to null,
        "durationLabel" to "${s.minutes} min",
        "description" to s.description,
        "isAddOn" to places.any { p -> p.services.any { s in it.addOns } },
        "detailsByEmployee" to null,
        "addOnServices" to s.addOns.takeIf { it.isNotEmpty() }?.map { serviceJson(it) },
        "campaignDetails" to null,
        "availability" to null,
        "appliedBundle" to null,
        "supportsWellnessCard" to s.wellness,
        "lastMinuteDiscount" to null,
    )

    /** A bundle on sale (the Bundle shape, told from a service by its service, validMonths and employees). */
    fun bundleJson(p: StubPlace, b: StubBundle): Map<String, Any?> {
        val service = p.service(b.serviceId)!!
        return mapOf(
            "id" to b.id,
            "name" to b.name,
            "priceLabel" to "${b.price} kr",
            "finalPriceLabel" to null,
            "durationLabel" to "${service.minutes} min",
            "description" to b.description,
            "validMonths" to b.validMonths,
            "service" to mapOf("serviceId" to service.id, "name" to service.name, "quantity" to b.quantity),
            "employees" to p.employees.filter { service.id in it.serviceIds }.map { it.id },
        )
    }

    private fun previewSettings(p: StubPlace) = mapOf(
        "displayReviews" to true,
        "displayCertificates" to false,
        "giftcard" to p.acceptsGiftCards,
        "wellness" to p.services.any { it.wellness },
        "klarna" to p.klarna,
        "qliro" to false,
        "campaigns" to false,
        "bundles" to p.bundles.isNotEmpty(),
        "listView" to false,
        "subscriptionType" to "growth",
    )

    fun previewJson(p: StubPlace, matched: List<StubService> = emptyList(), firstAvailable: OffsetDateTime? = null) = mapOf(
        "id" to p.id,
        "name" to p.name,
        "timezone" to p.zone.id,
        "position" to position(p),
        "address" to address(p),
        "profileImageURL" to null,
        "images" to images(p),
        "topSearch" to null,
        "rating" to rating(p.reviews),
        "settings" to previewSettings(p),
        "matchedServices" to matched.map { serviceJson(it) },
        "firstAvailableTime" to firstAvailable?.toString(),
        "newServices" to null,
        "active" to true,
        "temporaryMessage" to null,
        "searchResultText" to p.description,
        "associations" to null,
        "lastMinuteDiscount" to p.lastMinuteDiscount,
        "serviceCount" to (matched.size.takeIf { it > 0 } ?: p.services.size),
    )

    fun employeeJson(p: StubPlace, e: StubEmployee): Map<String, Any?> {
        val reviews = p.reviews.filter { it.employeeId == e.id }
        return mapOf(
            "id" to e.id,
            "serviceIds" to e.serviceIds,
            "about" to mapOf(
                "name" to e.name, "avatarURL" to null, "jobTitle" to e.title, "infoText" to e.about, "instagram" to null,
            ),
            "isBookable" to true,
            "tos" to null,
            "rating" to rating(reviews),
            "ratingCounts" to starCounts(reviews),
            "reviewCounts" to starCounts(reviews.filter { it.text != null }),
            "photos" to null,
            "instagramFeed" to null,
            "certificates" to null,
            "settings" to null,
        )
    }

    fun reviewJson(p: StubPlace, r: StubReview) = mapOf(
        "id" to r.id,
        "review" to mapOf("score" to r.score, "text" to r.text),
        "author" to mapOf("name" to r.author, "profileImageURL" to null),
        "subject" to (
            r.employeeId?.let { p.employee(it) }
                ?.let { mapOf("type" to "employee", "employee" to mapOf("id" to it.id, "name" to it.name)) }
                ?: mapOf("type" to "company")
            ),
        "reply" to null,
        "createdAt" to r.createdAt.toString(),
    )

    /** One page of reviews, newest first; the token is the offset of the next page. */
    fun reviewsPage(p: StubPlace, reviews: List<StubReview>, rating: Int?, token: String?, pageSize: Int = 10): Map<String, Any?> {
        val filtered = reviews.filter { rating == null || it.score == rating }.sortedByDescending { it.createdAt }
        val from = token?.toIntOrNull() ?: 0
        val page = filtered.drop(from).take(pageSize)
        val next = (from + pageSize).takeIf { it < filtered.size }?.toString()
        return mapOf("items" to page.map { reviewJson(p, it) }, "nextPage" to next)
    }

    fun detailsJson(p: StubPlace): Map<String, Any?> = mapOf(
        "id" to p.id,
        "active" to true,
        "about" to mapOf(
            "name" to p.name,
            "profileImageURL" to null,
            "images" to images(p),
            "description" to p.description,
            "temporaryMessage" to null,
            "searchResultText" to p.description,
            "workSchedule" to null,
            "scheduleExtraInfo" to null,
            "program" to null,
            "employeesAlias" to null,
            "associations" to null,
            "instagramFeed" to null,
            "lastMinuteDiscount" to p.lastMinuteDiscount,
        ),
        "contact" to mapOf(
            "timezone" to p.zone.id,
            "address" to address(p),
            "position" to position(p),
            "phones" to emptyList<Any>(),
            "emails" to emptyList<Any>(),
            "websites" to emptyList<Any>(),
            "instagram" to null,
        ),
        "serviceGroups" to p.services.groupBy { it.group }.entries.mapIndexed { index, (group, services) ->
            mapOf("id" to p.id * 10 + index, "name" to group, "services" to services.map { serviceJson(it) })
        } + listOfNotNull(
            // The bundles the place sells, in the group the app looks for them in (id -1).
            p.bundles.takeIf { it.isNotEmpty() }?.let { bundles -> mapOf("id" to -1, "name" to "Klippkort", "services" to bundles.map { bundleJson(p, it) }) },
        ),
        "settings" to mapOf(
            "hideEmployees" to false,
            "randomPerformerIsAnonymous" to false,
            "displayCertificates" to false,
            "displayReviews" to true,
            "giftcard" to p.acceptsGiftCards,
            "wellness" to p.services.any { it.wellness },
            "klarna" to p.klarna,
            "qliro" to false,
            "campaigns" to false,
            "listView" to false,
            "currency" to "SEK",
            "countryCode" to "SE",
            "klarnaClientId" to null,
            "bundles" to p.bundles.isNotEmpty(),
            "supportsWaitlist" to true,
            "subscriptionType" to "growth",
        ),
        "employees" to p.employees.map { employeeJson(p, it) },
        "shareUrl" to "https://boka.invalid/places/${p.id}",
        "reviewSummary" to rating(p.reviews)?.let { ratingJson ->
            mapOf(
                "rating" to ratingJson,
                "ratingCounts" to starCounts(p.reviews),
                "reviewCounts" to starCounts(p.reviews.filter { it.text != null }),
                "topReviews" to reviewsPage(p, p.reviews, null, null, 3),
                "reviewCount" to p.reviews.count { it.text != null },
            )
        },
        "giftCardUrl" to null,
        "valueCardUrl" to null,
    )
}
