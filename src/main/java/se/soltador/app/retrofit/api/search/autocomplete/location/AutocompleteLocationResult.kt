/*
 * Models one location autocomplete hit as a sealed hierarchy that Jackson decodes polymorphically.
 * The JSON "type" property picks the subclass by name, so "address", "street", "neighbourhood" and
 * "locality" each map to their own class. All four subclasses declare the same id, label and
 * nullable locality fields. Callers can read these through the base type and branch on the
 * concrete class only when the kind of place matters.
 */
package se.soltador.app.retrofit.api.search.autocomplete.location

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import kotlinx.parcelize.Parcelize

/**
 * A "type" value not listed below has no subtype to map to, so Jackson cannot build a result for
 * it unless the mapper is set to tolerate unknown subtypes.
 */
@Keep
@StabilityInferred(parameters = 0)
@Parcelize
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(value = AutocompleteLocationResult.LocationAddressResult::class, name = "address"),
    JsonSubTypes.Type(value = AutocompleteLocationResult.LocationStreetResult::class, name = "street"),
    JsonSubTypes.Type(value = AutocompleteLocationResult.LocationNeighbourhoodResult::class, name = "neighbourhood"),
    JsonSubTypes.Type(value = AutocompleteLocationResult.LocationLocalityResult::class, name = "locality"),
)
sealed class AutocompleteLocationResult : Parcelable {
    abstract val id: String
    abstract val label: String
    /**
     * Locality may be null for every kind of result, including locality results, so code that
     * shows it must handle its absence.
     */
    abstract val locality: String?

    @Keep
    @StabilityInferred(parameters = 0)
    data class LocationStreetResult(
        @JsonProperty("id")
        override val id: String,

        @JsonProperty("locality")
        override val locality: String?,

        @JsonProperty("label")
        override val label: String,
    ) : AutocompleteLocationResult()

    @Keep
    @StabilityInferred(parameters = 0)
    data class LocationAddressResult(
        @JsonProperty("id")
        override val id: String,

        @JsonProperty("locality")
        override val locality: String?,

        @JsonProperty("label")
        override val label: String,
    ) : AutocompleteLocationResult()

    @Keep
    @StabilityInferred(parameters = 0)
    data class LocationNeighbourhoodResult(
        @JsonProperty("id")
        override val id: String,

        @JsonProperty("locality")
        override val locality: String?,

        @JsonProperty("label")
        override val label: String,
    ) : AutocompleteLocationResult()

    @Keep
    @StabilityInferred(parameters = 0)
    data class LocationLocalityResult(
        @JsonProperty("id")
        override val id: String,

        @JsonProperty("locality")
        override val locality: String?,

        @JsonProperty("label")
        override val label: String,
    ) : AutocompleteLocationResult()
}
