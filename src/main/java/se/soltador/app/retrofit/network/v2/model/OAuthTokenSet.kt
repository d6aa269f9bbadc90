/*
 * Holds an access token and an optional refresh token, read from snake_case JSON keys and
 * parcelable between Android components.
 */
package se.soltador.app.retrofit.network.v2.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OAuthTokenSet(
    @JsonProperty("access_token") val accessToken: String,
    @JsonProperty("refresh_token")
    val refreshToken: String?
) : Parcelable
