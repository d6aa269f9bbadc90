/*
 * Declares the two calls on the "me" endpoint. PUT sends the edit request and returns the updated
 * profile inside NetworkResult, while DELETE returns nothing.
 */
package se.soltador.app.screen.account.myaccount.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import se.soltador.app.common.model.UserProfile
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.model.EditProfileRequest

internal interface EditProfileService {

    @PUT("me")
    suspend fun updateProfile(@Body profile: EditProfileRequest): NetworkResult<UserProfile>

    /**
     * Has no result type, so callers wrap it to learn whether it succeeded.
     */
    @DELETE("me")
    suspend fun deleteProfile()

}
