/*
 * Holds one JSON-bound form input with its id, type, label, preset value, dropdown options,
 * required flag, display order and placeholder; the nullable fields may be missing.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class FormField(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("type")
    val type: FormFieldType,
    @JsonProperty("label")
    val label: String?,
    @JsonProperty("value") // This is a predefined value
    val predefinedValue: String?,
    @JsonProperty("values") // These are values for a dropdown field
    val dropdownValues: List<String>?,
    @JsonProperty("required")
    val isRequired: Boolean,
    @JsonProperty("displayOrder")
    val displayOrder: Int,
    @JsonProperty("placeholder")
    val placeholder: String?,
) {
    /**
     * The category is recomputed from id on every read, so it always follows the current id.
     */
    val category: FormFieldCategory
        get() = id.toFormFieldCategory()
}
