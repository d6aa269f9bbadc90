/*
 * Starts a booking from a place read over HTTP from its own BackendStub and hands the booking to
 * checkout. One test checks that a bookable employee's service starts a booking and that checkout
 * receives the slot's time, employee and services. The other checks that an unknown service id
 * starts no booking.
 */
package se.soltador.app.manager.booking

import android.app.Application
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.time.OffsetDateTime
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.repository.appsession.StubAppSessionRepository
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.stub.BackendStub

/** A booking started from a place page (read from the backend stand-in) and handed to checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingFlowManagerImplTest {
    private val stub = BackendStub.start()
    /**
     * Unknown JSON fields are ignored, so the place JSON may carry more than PlaceDetails
     * declares. JavaTimeModule is needed for java.time values.
     */
    private val mapper = jacksonObjectMapper().registerModule(JavaTimeModule())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @After
    fun stop() = stub.shutdown()

    private fun place(id: Int): PlaceDetails {
        val body = OkHttpClient().newCall(Request.Builder().url(stub.url + "places/$id").build())
            .execute().use { it.body!!.string() }
        // The response wraps the place under a "place" key. path gives a missing node rather than
        // null if the key is absent.
        return mapper.treeToValue(mapper.readTree(body).path("place"), PlaceDetails::class.java)
    }

    /**
     * Only the place and the service ids matter here; the remaining options are left null or
     * false.
     */
    private fun start(place: PlaceDetails, serviceIds: List<Int>) =
        BookingFlowStartBookingInfo(place, serviceIds, null, null, null, null, false, null)

    @Test
    fun startedBookingReachesCheckoutWithTheSlotsEmployee() {
        val place = place(101)
        // The first bookable employee and that employee's first service are used, so the service
        // is one someone can perform.
        val employee = place.employees!!.first { it.isBookable }
        val serviceId = employee.serviceIds.first()
        val manager = BookingFlowManagerImpl(StubAppSessionRepository())

        assertTrue(manager.canStartBooking(start(place, listOf(serviceId))))
        assertEquals(listOf(serviceId), manager.getServices().map { it.id })

        val time = OffsetDateTime.parse("2027-01-11T10:00+01:00")
        // The slot names the employee only inside its list of ids, and no employee was chosen
        // before.
        manager.setSlotInfo(BookingFlowSlotInfo(time, listOf(employee.id), 0))
        manager.prepareCheckout(null)

        // Checkout reads its input from a shared singleton that prepareCheckout fills.
        val input = CheckoutV2Manager.getInstance().inputData as BookingCheckoutInputData
        assertEquals(place.id, input.place.id)
        assertEquals(employee.id, input.employee.employeeId)
        // No employee was chosen beforehand, so the slot's employee is a random selection.
        assertTrue(input.employee.randomSelection)
        assertEquals(listOf(serviceId), input.bookingParams.selectedServiceIds)
        assertEquals(time, input.bookingParams.dateTime)
    }

    @Test
    fun serviceNoEmployeePerformsStartsNoBooking() {
        val place = place(101)
        // -1 stands for a service no employee's serviceIds contain, so canStartBooking must
        // refuse.
        val unknownService = -1
        assertFalse(BookingFlowManagerImpl(StubAppSessionRepository()).canStartBooking(start(place, listOf(unknownService))))
    }
}
