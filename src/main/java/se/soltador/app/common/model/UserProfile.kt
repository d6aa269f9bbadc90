/*
 * Models the user profile as parsed from JSON, mapping wire keys such as id, mobile and activeCoF
 * onto clearer property names. The raw favorites sort mode string is private, so callers only read
 * the resolved enum, which is computed once at construction.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.favorites.FavoritesSortMode

@Keep
data class UserProfile(
    @JsonProperty("id") val clientId: Long,
    @JsonProperty("uuid") val uuid: String,
    @JsonProperty("about") val aboutUser: AboutUser?,
    @JsonProperty("contact") val userContact: UserContact,
    @JsonProperty("favorites") val userFavorites: List<Int>,
    @JsonProperty("activeBookings") val activeBookings: List<Int>,
    @JsonProperty("waitlistSubscriptionCount") val waitlistSubscriptionCount: Int,
    @JsonProperty("activeCoF") val hasActiveCof: Boolean,
    @JsonProperty("favoritesSortMode") private val rawFavoritesSortMode: String?,
) {
    // Unknown or missing sort modes fall back to RECENTLY_ADDED
    val favoritesSortMode: FavoritesSortMode = FavoritesSortMode.entries.find {
        // Keys are compared exactly, including case, so "Recently_Added" would also take the
        // fallback.
        it.key == rawFavoritesSortMode
    } ?: FavoritesSortMode.RECENTLY_ADDED
}
