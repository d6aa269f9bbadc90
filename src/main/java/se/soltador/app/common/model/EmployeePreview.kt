/*
 * Minimal Jackson-mapped employee reference that reads JSON "id" into employeeId.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EmployeePreview(
    @JsonProperty("id") val employeeId: Int,
    @JsonProperty("name") val name: String,
)
