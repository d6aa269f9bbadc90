/*
 * Groups services and bundles under a named category; services defaults to an empty list.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ServiceCategory(
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("services") val services: List<ServiceOrBundle> = emptyList()
)
