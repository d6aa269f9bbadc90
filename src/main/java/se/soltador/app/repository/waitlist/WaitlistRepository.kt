/*
 * Declares the waitlist operations: listing, fetching and deleting take a CoroutineScope for the
 * call, while the two add methods create an entry either from a full request or from a schedule
 * slot.
 */
package se.soltador.app.repository.waitlist

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.retrofit.api.waitlist.WaitlistItem
import se.soltador.app.retrofit.api.waitlist.WaitlistRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.details.model.DailyScheduleSlot

interface WaitlistRepository {
    suspend fun getWaitlist(scope: CoroutineScope): NetworkResult<List<WaitlistItem>>

    suspend fun getWaitlistItem(scope: CoroutineScope, id: Int): NetworkResult<WaitlistItem>

    suspend fun deleteWaitlistItem(scope: CoroutineScope, id: Int): NetworkResult<Unit>

    suspend fun addToWaitlist(request: WaitlistRequest): NetworkResult<WaitlistItem>

    suspend fun addSlotToWaitlist(placeId: Int, slot: DailyScheduleSlot): NetworkResult<WaitlistItem>
}
