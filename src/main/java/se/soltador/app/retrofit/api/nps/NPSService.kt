/*
 * Retrofit interface posting an NPSRequest body to nps, wrapped in NetworkResult.
 */
package se.soltador.app.retrofit.api.nps

import retrofit2.http.Body
import retrofit2.http.POST
import se.soltador.app.retrofit.network.NetworkResult

interface NPSService {

    @POST("nps")
    suspend fun sendNps(@Body body: NPSRequest): NetworkResult<NPSResponse>
}
