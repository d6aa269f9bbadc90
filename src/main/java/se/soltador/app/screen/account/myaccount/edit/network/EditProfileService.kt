/*
 * Retrofit interface for the "me" resource: updateUserProfile sends a PUT with the request as its
 * body and returns the server's UserProfile, and deleteUserProfile sends a DELETE.
 */
package se.soltador.app.screen.account.myaccount.edit.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import se.soltador.app.common.model.UserProfile
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.edit.model.EditProfileRequest

interface EditProfileService {
    @PUT("me")
    suspend fun updateUserProfile(@Body profile: EditProfileRequest): NetworkResult<UserProfile>

    @DELETE("me")
    suspend fun deleteUserProfile(): NetworkResult<Unit>
}
