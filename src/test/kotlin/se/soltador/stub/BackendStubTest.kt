/*
 * Starts BackendStub on loopback with a fixed clock and calls it over HTTP with OkHttp. Replies
 * are read through the app's model classes, or as JSON trees, with a Jackson mapper set up like
 * the app's. Every request goes through call, which sends JSON bodies as POST unless a method is
 * given and passes the session in the mpauthorization header. The server is shut down after each
 * test. The tests cover search filters, one-time-code login followed by booking a slot, reviews by
 * rating, and the payment endpoints' 402 answer.
 */
package se.soltador.stub

import android.app.Application
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.time.OffsetDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.app.common.model.Availability
import se.soltador.app.common.model.CreateBookingConfirmation
import se.soltador.app.common.model.CreateBookingRequest
import se.soltador.app.retrofit.api.reviews.v2.PlaceReviews
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.screen.account.login.v2.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationResponse

/** The backend stand-in, read through the app's own models where they are in the build. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendStubTest {
    // Monday 14 December 2026, 08:00 in Stockholm.
    private val now = OffsetDateTime.parse("2026-12-14T07:00Z")
    /**
     * JUnit creates a new instance for each test, so each test gets its own server and fresh
     * in-memory data. The fixed clock makes "upcoming" and availability answers repeatable.
     */
    private val stub = BackendStub.start { now }
    private val http = OkHttpClient()
    // Configured as the app's RetrofitCreator configures its converter.
    private val mapper = jacksonObjectMapper().registerModule(JavaTimeModule())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)

    @After
    fun stop() = stub.shutdown()

    /**
     * Defaults to GET without a body and POST with one, unless method is given (the PUT in the
     * payments test). Returns the status code and body text. use closes the response, which
     * releases the connection.
     */
    private fun call(path: String, body: String? = null, session: String? = null, method: String = if (body == null) "GET" else "POST"): Pair<Int, String> {
        val request = Request.Builder().url(stub.url + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { session?.let { header("mpauthorization", it) } }
            .build()
        return http.newCall(request).execute().use { it.code to it.body!!.string() }
    }

    private fun json(text: String): JsonNode = mapper.readTree(text)

    @Test
    fun searchFiltersByKeywordCategoryAndLocation() {
        // path() gives a missing node instead of null, so a reply without results yields an empty
        // list instead of throwing.
        fun names(query: String) = json(call("search?$query").second).path("results").map { it.path("name").asText() }

        assertEquals(listOf("Salong Klippet", "Barberaren"), names("q=herrklippning"))
        // The city is percent-encoded. BackendStub compares locationId with a place's city,
        // ignoring case.
        assertEquals(listOf("Barberaren"), names("q=herrklippning&locationId=Malm%C3%B6"))
        assertEquals(listOf("Massagehuset"), names("category=Massage"))
        // Near Göteborg only the nail studio lies within reach.
        assertEquals(listOf("Nagelstudion"), names("lat=57.70&lon=11.97"))
        // The test expects the place near that point not to take gift cards, so adding the filter
        // leaves nothing.
        assertEquals(emptyList<String>(), names("lat=57.70&lon=11.97&gift_card=true"))
        // Filters combine: the test expects no place to match both the keyword and the city.
        assertEquals(emptyList<String>(), names("q=massage&locationId=G%C3%B6teborg"))
        // Suggested locations are the cities that have places; their id is what locationId takes.
        val cities = mapper.readValue(call("autocomplete/location?q=m&limit=5").second, AutocompleteLocationCall.Response::class.java)
        // BackendStub returns cities that start with the query, and uses each lowercased city name
        // as its id.
        assertEquals(listOf("malmö"), cities.locationResults!!.map { it.id })
    }

    @Test
    fun loginWithTheMailedCodeThenBookingTakesTheSlot() {
        val email = "kund@example.se"
        // Without a session header, every me path answers 401.
        assertEquals(401, call("me").first)
        assertEquals(200, call("otp/request", mapper.writeValueAsString(OtpInitRequest(email))).first)
        // lastCode returns the code BackendStub generated for the address, as the user would read
        // it in the mail.
        val code = stub.lastCode(email)!!
        // The wrong code can never equal the real one: it takes the other of two fixed values when
        // the real code happens to be the first.
        val wrong = if (code == "123456") "654321" else "123456"
        assertEquals(400, call("otp/login", mapper.writeValueAsString(OtpValidationRequest(email, wrong))).first)
        // The raw reply nests the session at user.session.sessionId, as the payments test reads
        // it. Here the app's model maps it.
        val login = mapper.readValue(call("otp/login", mapper.writeValueAsString(OtpValidationRequest(email, code))).second, OtpValidationResponse::class.java)
        val session = login.userInfo.sessionInfo.accessToken
        // "new" because the address had no account before this login.
        assertEquals("new", login.userInfo.type)
        assertEquals(email, json(call("me", session = session).second).path("contact").path("email").asText())

        // Tuesday 09:00-10:00: Erik is free for a men's cut at 09:00.
        val window = "places/101/availability?serviceId=1011&employeeId=1102" +
            "&from=2026-12-15T09:00%2B01:00&to=2026-12-15T10:00%2B01:00&isSistaminuten=false"
        // The cast throws if the reply decodes to another Availability variant, so the test also
        // requires free times in the window.
        val before = mapper.readValue(call(window).second, Availability::class.java) as Availability.AvailabilityAtHand
        val slot = before.availableSlots.first()
        assertTrue(slot.fromDateTime.isEqual(OffsetDateTime.parse("2026-12-15T09:00+01:00")))

        val booking = mapper.writeValueAsString(
            CreateBookingRequest(
                placeId = 101, employeeId = 1102, employeeIsRandom = false, isMarketplaceBooking = true,
                serviceIds = listOf(1011), startDateTime = slot.fromDateTime, formFieldValues = null,
                appliedGiftCards = null, cancelBookingId = null, bidId = null, campaignIds = null,
                bookingInitiator = null, bundleToApply = null,
            ),
        )
        val (status, body) = call("me/bookings", booking, session)
        assertEquals(200, status)
        val confirmation = mapper.readValue(body, CreateBookingConfirmation::class.java)
        // The test expects the booked service to last 30 minutes, so the end is the slot's start
        // plus 30.
        assertTrue(confirmation.endDateTime!!.isEqual(slot.fromDateTime.plusMinutes(30)))
        // The slot is taken: it is gone from availability and cannot be booked twice.
        val after = mapper.readValue(call(window).second, Availability::class.java) as Availability.AvailabilityAtHand
        assertTrue(after.availableSlots.none { it.fromDateTime.isEqual(slot.fromDateTime) })
        // Repeating the same request gets 409, because the calendar refuses a slot that is no
        // longer free.
        assertEquals(409, call("me/bookings", booking, session).first)
        // Upcoming bookings are sorted by start, and this user has only the one booking, so it is
        // at index 0.
        assertEquals(confirmation.id, json(call("me/bookings/upcoming?limit=10", session = session).second).path("bookings")[0].path("id").asInt())
    }

    @Test
    fun reviewsPageByRating() {
        val reviews = mapper.readValue(call("places/104/reviews?rating=5").second, PlaceReviews::class.java)
        assertEquals(listOf("Best fade in town."), reviews.authoredReviews.map { it.review.text })
        // Checks that createdAt survives decoding into the app's model, not only that the JSON has
        // it.
        assertNotNull(reviews.authoredReviews.single().createdAt)
    }

    @Test
    fun paymentsAnswerUnpaid() {
        // Raw JSON bodies here, and the reply is read at BackendStub's own field names instead of
        // through the models.
        call("otp/request", """{"email":"a@example.se"}""")
        val session = json(call("otp/login", """{"email":"a@example.se","code":"${stub.lastCode("a@example.se")}"}""").second)
            .path("user").path("session").path("sessionId").asText()
        // An empty body reads placeId as 0. The test expects no place with that id, so the order
        // answers 402.
        assertEquals(402, call("me/bookings/klarnapayments/orders", "{}", session).first)
        // Any payments path other than summary falls to BackendStub's default 402, whatever the
        // method or body.
        assertEquals(402, call("me/payments/swish/complete", "{}", session, "PUT").first)
    }
}
