/*
 * Jackson-mapped form field definition whose JSON keys "value" and "values" are read into
 * predefinedValue and dropdownValues.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DynamicFormField(
    @JsonProperty("id") val id: String,
    @JsonProperty("type") val type: FormFieldType,
    @JsonProperty("label") val label: String?,
    @JsonProperty("value") val predefinedValue: String?,
    @JsonProperty("values") val dropdownValues: List<String>?,
    @JsonProperty("required") val isRequired: Boolean,
    @JsonProperty("displayOrder") val displayOrder: Int,
    @JsonProperty("placeholder") val placeholder: String?,
    @JsonProperty("tooltip") val tooltip: FormFieldTooltip?,
) {
    /**
     * Computed once from id when the object is built rather than read from JSON, so it is left out
     * of equals, hashCode and copy.
     */
    val category: FormFieldCategory = id.toFormFieldCategory()
}
