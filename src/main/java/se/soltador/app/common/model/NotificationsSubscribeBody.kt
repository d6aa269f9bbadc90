/*
 * JSON body, named through Jackson properties, that identifies a device token and app build for
 * notification subscription.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * clientId may be null, and devicePlatform is android unless a caller passes another value.
 */
@Keep
data class NotificationsSubscribeBody(
    @JsonProperty("deviceToken")
    val firebaseDeviceToken : String,
    @JsonProperty("bundleId")
    val bundleId: String,
    @JsonProperty("buildType")
    val buildType: String,
    @JsonProperty("clientId")
    val clientId: Long?,
    @JsonProperty("devicePlatform")
    val devicePlatform: String = "android"
)
