/*
 * Holds per-place display and payment settings that Jackson reads from JSON, binding each JSON key
 * to a property and turning two optional private fields into a waitlist flag and a package type.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keep stops code shrinking from removing or renaming the class, which reflection-based Jackson
 * binding relies on.
 */
@Keep
data class PlaceDetailsSettings(
        @JsonProperty("hideEmployees") val hideEmployees: Boolean,
        @JsonProperty("randomPerformerIsAnonymous") val randomPerformerIsAnonymous: Boolean,
        @JsonProperty("displayCertificates") val displayCertificates: Boolean?,
        @JsonProperty("displayReviews") val displayReviews: Boolean,
        @JsonProperty("giftcard") val acceptsGiftCards: Boolean,
        @JsonProperty("wellness") val acceptsWellnessCards: Boolean?,
        @JsonProperty("klarna") val acceptsKlarna: Boolean,
        @JsonProperty("qliro") val acceptsQliro: Boolean,
        @JsonProperty("campaigns") val isCampaignAvailable: Boolean,
        @JsonProperty("listView") val displayServicesAsCalendarList: Boolean,
        @JsonProperty("currency") val currency: String,
        @JsonProperty("countryCode") val countryCode: String,
        @JsonProperty("klarnaClientId") val klarnaClientId: String?,
        @JsonProperty("bundles") val bundles: Boolean?,
        @JsonProperty("supportsWaitlist") private val privateSupportsWaitlist: Boolean?,
        @JsonProperty("subscriptionType") private val privatePlacePackageType: String?
) {
    /**
     * Computed once at construction, and both null and false give false.
     */
    val isWaitlistEnabled = privateSupportsWaitlist == true
    /**
     * Recomputed on each read, so null or unrecognised strings become STABLE.
     */
    val placePackageType get() = PlacePackageType.fromType(privatePlacePackageType)
}
