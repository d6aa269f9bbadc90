/*
 * Describes who performs a booking, read by Jackson polymorphically. The JSON property "type"
 * selects "Any", which maps to the singleton, or "Selected", which reads the employee from the
 * "employee" field.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@Keep
@JsonTypeInfo(
	use = JsonTypeInfo.Id.NAME,
	include = JsonTypeInfo.As.PROPERTY,
	property = "type"
)
@JsonSubTypes(
	JsonSubTypes.Type(BookingPerformer.BookingPerformerAny::class, name = "Any"),
	JsonSubTypes.Type(BookingPerformer.BookingPerformerSelected::class, name = "Selected")
)
sealed class BookingPerformer {
	@Keep
	object BookingPerformerAny : BookingPerformer()

	@Keep
	data class BookingPerformerSelected(
		@param:JsonProperty("employee") val employeeDetails: EmployeeDetails
	) : BookingPerformer()
}
