/*
 * Declares Retrofit suspend calls under me/waiting-list that list, fetch, delete and create
 * waitlist items, filling the id path segment from the given waitlist item id.
 */
package se.soltador.app.retrofit.api.waitlist

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import se.soltador.app.retrofit.network.NetworkResult

interface WaitlistService {

    @GET("me/waiting-list")
    suspend fun getWaitlistItems(): List<WaitlistItem>

    @GET("me/waiting-list/{id}")
    suspend fun getWaitlistItem(@Path("id") waitlistItemId: Int): WaitlistItem

    @DELETE("me/waiting-list/{id}")
    suspend fun deleteWaitlistItem(@Path("id") waitlistItemId: Int)

    /**
     * Only creation sends a WaitlistRequest body and wraps its reply in NetworkResult.
     */
    @POST("me/waiting-list")
    suspend fun createWaitlistItem(@Body body: WaitlistRequest): NetworkResult<WaitlistItem>
}
