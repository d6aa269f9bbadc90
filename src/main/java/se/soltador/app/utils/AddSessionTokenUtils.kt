/*
 * Turns a redirect path into a login-redirect link that carries a one-time session token, and
 * returns the bare path when the token request gives anything but success.
 */
package se.soltador.app.utils

import se.soltador.app.repository.userprofile.UserProfileRepository
import se.soltador.app.retrofit.network.NetworkResult
import java.net.URLEncoder

object AddSessionTokenUtils {

    suspend fun appendSessionToken(redirectPath: String): String {
        return when (val response = UserProfileRepository().apiService.getOneTimeSessionToken()) {
            is NetworkResult.Success -> {
                // The path is URL-encoded as UTF-8 so its slashes and query characters stay inside
                // the single redirectPath parameter.
                val token = response.value.token
                "https://www.salon-app.example/api/redirect-login?token=$token&redirectPath=${URLEncoder.encode(redirectPath, "UTF-8")}"
            }
            else -> redirectPath
        }
    }
}
