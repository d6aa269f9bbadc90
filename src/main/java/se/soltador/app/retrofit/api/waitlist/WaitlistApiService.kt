/*
 * Declares Retrofit calls that list, fetch, delete and add the current user's waiting-list
 * entries, all under me/waiting-list.
 */
package se.soltador.app.retrofit.api.waitlist

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface WaitlistApiService {

    @GET("me/waiting-list")
    suspend fun getWaitlistItems(): List<WaitlistItem>

    @GET("me/waiting-list/{id}")
    suspend fun getWaitlistItem(@Path("id") waitlistItemId: Int): WaitlistItem

    @DELETE("me/waiting-list/{id}")
    suspend fun deleteWaitlistItem(@Path("id") waitlistItemId: Int)

    /**
     * Creates an entry from the request body and returns the item the server sends back.
     */
    @POST("me/waiting-list")
    suspend fun addWaitlistItem(@Body request: WaitlistRequest): WaitlistItem
}
