package se.soltador.app.retrofit.api.waitlist

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
/**
 * A request to join a waitlist.
 */
data class WaitlistRequest(
        /**
         * The ID of the place to subscribe to.
         */
        val placeId: Int,
        /**
         * The IDs of the services to subscribe to.
         */
        val services: List<Int>,
        /**
         * The ID of the employee to subscribe to.
         */
        val employeeId: Int?,
        /**
         * The type of subscription to create.
         */
        @JsonProperty("subscriptionType") val waitlistSubscriptionType: String?,
        /**
         * The time interval to subscribe to.
         */
        @JsonProperty("date") val interval: WaitlistInterval
) : Parcelable
