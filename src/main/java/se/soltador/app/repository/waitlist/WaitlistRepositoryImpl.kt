/*
 * Implements the waitlist repository over a WaitlistService. Read and delete calls run through
 * NetworkCall.safeApiCall with the caller's scope and cast its result to the declared
 * NetworkResult type. Both add methods return the service's NetworkResult directly, and adding a
 * slot first maps the schedule slot into a WaitlistRequest of slot subscription type.
 */
package se.soltador.app.repository.waitlist

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.retrofit.api.waitlist.WaitlistInterval
import se.soltador.app.retrofit.api.waitlist.WaitlistItem
import se.soltador.app.retrofit.api.waitlist.WaitlistRequest
import se.soltador.app.retrofit.api.waitlist.WaitlistService
import se.soltador.app.retrofit.network.NetworkCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.details.model.DailyScheduleSlot

class WaitlistRepositoryImpl(
    val service: WaitlistService
) : WaitlistRepository {
    override suspend fun getWaitlist(scope: CoroutineScope): NetworkResult<List<WaitlistItem>> =
        NetworkCall.safeApiCall(scope) {
            // Items with a null waitlistSubscriptionType are dropped, so they never reach callers
            // of getWaitlist.
            service.getWaitlistItems().filter { it.waitlistSubscriptionType != null }
        } as NetworkResult<List<WaitlistItem>>

    override suspend fun getWaitlistItem(scope: CoroutineScope, id: Int): NetworkResult<WaitlistItem> =
        NetworkCall.safeApiCall(scope) {
            service.getWaitlistItem(id)
        } as NetworkResult<WaitlistItem>

    override suspend fun deleteWaitlistItem(scope: CoroutineScope, id: Int): NetworkResult<Unit> =
        NetworkCall.safeApiCall(scope) {
            service.deleteWaitlistItem(id)
        } as NetworkResult<Unit>

    /**
     * There is no safeApiCall wrapper here because the service call already returns a
     * NetworkResult.
     */
    override suspend fun addToWaitlist(request: WaitlistRequest): NetworkResult<WaitlistItem> {
        return service.createWaitlistItem(request)
    }

    override suspend fun addSlotToWaitlist(placeId: Int, slot: DailyScheduleSlot): NetworkResult<WaitlistItem> {
        // The request names exactly one service, the slot's own, plus the slot's employee and an
        // interval built from the slot's dateTime with null as its second value.
        return service.createWaitlistItem(WaitlistRequest(
            placeId = placeId,
            services = listOf(slot.service.id),
            employeeId = slot.employeeId,
            waitlistSubscriptionType = WaitlistSubscriptionType.SLOT.type,
            interval = WaitlistInterval(slot.dateTime, null)
        ))
    }
}
