/*
 * Holds the ordered, immutable list of extra-info fields for a checkout form and derives lookup
 * and summary values from it at construction. Each update (clearing one error, setting one value,
 * validating all) maps the list and returns a new FormFields, so the derived flags stay in step
 * with the fields. create rebuilds the list from server field definitions and carries over text
 * already entered in the previous instance, matched by id. getValues turns the fields into an
 * id-to-text map.
 */
package se.soltador.app.screen.booking.checkout.common.model

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.model.DynamicFormField
import se.soltador.app.common.model.FormFieldCategory

data class FormFields(
    val fields: List<ExtraInfoData<*>> = emptyList()
) {
    /**
     * When two fields share an id, associateBy keeps the last one, so lookups see only that field.
     */
    private val fieldsById: Map<String, ExtraInfoData<*>> =
        fields.associateBy { it.id }

    val hasNotes: Boolean = fieldsById.containsKey(FormFieldCategory.NOTES.id)

    val hasError: Boolean = fields.any { it.error != null }

    val size: Int = fields.size

    /**
     * The notes field is left out of the count: four fields that include notes give 3.
     */
    val displayCount: Int = if (hasNotes) size - 1 else size

    fun clearErrorFor(id: String): FormFields {
        return FormFields(
            fields = fields.map { field ->
                if (field.id == id) field.clearError() else field
            }
        )
    }

    /**
     * Setting a value also drops any error on that field, and a text field gets a new
     * TextFieldState holding the string.
     */
    fun withValue(id: String, value: String): FormFields {
        return FormFields(
            fields = fields.map { field ->
                if(field.id != id) { return@map field }
                when(field) {
                    is ExtraInfoData.ExtraInfoDropDownData ->
                        field.copy(value = value, error = null)
                    is ExtraInfoData.ExtraInfoInputData ->
                        field.copy(value = TextFieldState(value), error = null)
                }
            }
        )
    }

    fun validate(): FormFields {
        return FormFields(
            fields = fields.map { field ->
                val valid = field.isValid
                val required = field.required
                // True when a required field passes its category rule.
                val hasErrorAndRequired = required && valid
                // An optional field is cleared when it is blank or its content passes, so an
                // optional email field holding "abc" fails both tests and gets the invalid-email
                // message from withError.
                val hasErrorAndOptional =
                    !field.required && (field.textValue.isBlank() || valid)

                when {
                    hasErrorAndRequired -> field.clearError()
                    hasErrorAndOptional -> field.clearError()
                    else -> field.withError()
                }
            }
        )
    }

    /**
     * When ids repeat, the last field's text is kept.
     */
    fun getValues(): Map<String, String> {
        return fields.associate {
            it.id to it.textValue
        }
    }

    companion object {
        fun create(
            formFieldResponses: List<DynamicFormField>,
            formFields: FormFields,
            preselectValues: Boolean,
        ): FormFields {
            val formFieldViewModels = formFieldResponses.map {
                val id = it.id
                // Text from the previous instance takes precedence over the server's predefined
                // value, so input survives a rebuild, while error is reset to null in both
                // branches.
                val existingField = formFields.fieldsById[id]
                val existingValue = existingField?.textValue
                when {
                    !it.dropdownValues.isNullOrEmpty() -> {
                        // A dropdown is titled by its label or, when the label is missing, by its
                        // placeholder.
                        val title = it.label ?: it.placeholder
                        val defaultValue = existingValue ?: it.predefinedValue
                        ExtraInfoData.ExtraInfoDropDownData(
                            id = id,
                            category = it.category,
                            title = title,
                            required = it.isRequired,
                            error = null,
                            options = it.dropdownValues,
                            value = defaultValue,
                        )
                    }
                    else -> {
                        val placeholder = it.placeholder.orEmpty()
                        val defaultValue = existingValue ?: it.predefinedValue.orEmpty()
                        val state = TextFieldState(defaultValue)
                        ExtraInfoData.ExtraInfoInputData(
                            id = id,
                            category = it.category,
                            title = it.label,
                            required = it.isRequired,
                            error = null,
                            placeHolder = placeholder,
                            value = state,
                            tooltip = it.tooltip
                        )
                    }
                }
            }

            // The notes field is moved to the start or the end of the list
            var notes: ExtraInfoData<out Any?>? = null
            val final = ArrayList<ExtraInfoData<out Any?>>(formFieldViewModels.size)
            for (field in formFieldViewModels) {
                // If several fields carry the notes id, only the last one is kept.
                if (field.id == FormFieldCategory.NOTES.id) notes = field else final.add(field)
            }
            notes?.let {
                // With preselectValues the notes field goes first; otherwise it goes last.
                if (preselectValues) final.add(0, it) else final.add(it)
            }
            return FormFields(fields = final)
        }
    }
}
