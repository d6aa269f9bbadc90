/*
 * Describes an employee profile that Jackson reads from JSON and that can be passed between
 * Android components as a Parcelable.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Only name is non-null, and the JSON key infoText fills description.
 */
@Keep
@Parcelize
data class AboutEmployee(
        @JsonProperty("name")
        val name: String,
        @JsonProperty("avatarURL")
        val avatarURL: String?,
        @JsonProperty("jobTitle")
        val jobTitle: String?,
        @JsonProperty("infoText")
        val description: String?,
        @JsonProperty("instagram")
        val instagram: String?,
) : Parcelable
