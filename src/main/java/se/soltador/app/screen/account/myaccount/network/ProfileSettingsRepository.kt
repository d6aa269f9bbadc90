/*
 * Deletes the current user's profile through the same service and turns the bodiless DELETE into a
 * NetworkResult.
 */
package se.soltador.app.screen.account.myaccount.network

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkCall
import se.soltador.app.retrofit.network.NetworkResult

internal class ProfileSettingsRepository {

    private val service = RetrofitCreator.retrofit.create(EditProfileService::class.java)

    suspend fun deleteProfile(): NetworkResult<Unit?> {
        return NetworkCall.safeApiCall(
            scope = CoroutineScope(coroutineContext),
            function = {
                service.deleteProfile()
            },
        )
    }

}
