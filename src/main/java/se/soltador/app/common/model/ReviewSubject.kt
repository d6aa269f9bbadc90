/*
 * A review's subject, either a company or an employee; Jackson picks the subclass from the JSON
 * "type" property.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonSubTypes(
    JsonSubTypes.Type(name = "company", value = ReviewSubject.CompanyReviewSubject::class),
    JsonSubTypes.Type(name = "employee", value = ReviewSubject.EmployeeReviewSubject::class),
)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
@Keep
sealed class ReviewSubject {
    /**
     * Used when "type" is "employee"; the preview is read from the "employee" property.
     */
    @Keep
    data class EmployeeReviewSubject(
        @param:JsonProperty("employee") val employeePreview: EmployeePreview,
    ) : ReviewSubject()

    /**
     * A company subject carries no fields, so a single object stands for every one.
     */
    @Keep
    data object CompanyReviewSubject : ReviewSubject()
}
