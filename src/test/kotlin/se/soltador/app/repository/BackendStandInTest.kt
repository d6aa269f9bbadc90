package se.soltador.app.repository

import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.TestBackend
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.repository.booking.BookingRepositoryV2
import se.soltador.app.repository.booking.toCreateBookingRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.shared.network.LoginRepository
import se.soltador.app.screen.booking.checkout.common.model.BookingRequest
import se.soltador.app.screen.booking.timepicker.PickTimeRepository
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.SlotsAvailableInSlotView
import se.soltador.app.screen.place.details.api.PlaceRepository

/** The app's own repositories search, open a place, read a week's times, log in and book, against the stand-in. */
@RunWith(AppTestRunner::class)
class BackendStandInTest {

    /**
     * Unwraps a success by casting it, so any error result throws ClassCastException and fails the
     * test at that step.
     */
    private fun <T> NetworkResult<T>.value() = (this as NetworkResult.Success).value

    @Test
    fun searchOpenAPlaceLogInWithTheCodeAndBookAFreeTime() = runBlocking {
        val stub = TestBackend.stub
        val found = SearchRepository().search("herrklippning", isSistaMinuten = false).value().queryRelatedResults.first().place
        val place = PlaceRepository().api.getPlace(found.id, false).value().placeDetails
        assertEquals(found.name, place.about.name)
        val employee = place.employees!!.first { it.isBookable }
        val serviceId = employee.serviceIds.first()

        // This is a function so that the same query can run both before and after the booking. It
        // asks from one day ahead and keeps only the available slots. The cast fails the test if
        // the answer is not a view with free slots.
        fun freeTimes() = runBlocking {
            PickTimeRepository().getSlotViewStatus(
                found.id, found.timezone, listOf(serviceId), OffsetDateTime.now().plusDays(1), employee.id, null, null, false,
            ).value() as SlotsAvailableInSlotView
        }.slots.filterIsInstance<AvailableCalendarSlot>()
        val slot = freeTimes().first()

        val email = "repo@example.se"
        val login = LoginRepository()
        assertTrue(login.requestOtp(email))
        // lastCode reads the code the stub issued for this address. The cast expects a user with
        // no profile yet, so the test fails if the address already has an account.
        val newUser = login.validateOtp(email, stub.lastCode(email)!!) as LoginRepository.LoginResult.LoggedInButNeedsToSetupProfile
        assertTrue(login.setupUserProfile("Kim", "Kund", newUser.accessToken))

        val request = BookingRequest(
            found.id, slot.employeeId, false, true, listOf(serviceId), slot.date,
            linkedMapOf(), emptyList(), null, null, null, emptyList(), null,
        )
        // The repository's BookingRequest goes through toCreateBookingRequest, the same conversion
        // the app uses before it calls the service.
        val booked = BookingRepositoryV2().service.createBooking(toCreateBookingRequest(request)).value()
        assertTrue(booked.endDateTime!!.isAfter(slot.date))
        // The time is taken: it is gone from the week's free times.
        assertTrue(freeTimes().none { it.date.isEqual(slot.date) })
    }
}
