/*
 * Groups the request and response shapes for location autocomplete: Request carries the query
 * text, a result cap defaulting to 10 and an optional location, while Response wraps the result
 * list.
 */
package se.soltador.app.retrofit.api.search.autocomplete.location

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.AppLocation

@StabilityInferred(parameters = 0)
object AutocompleteLocationCall {
    @Keep
    data class Response(
        @JsonProperty("results")
        val locationResults: List<AutocompleteLocationResult>?,
    )

    data class Request(
        val query: String,
        val limit: Int = 10,
        val location: AppLocation?,
    )
}
