/*
 * Describes a form's extra-info fields as two variants, free text input and a drop-down pick,
 * behind one read-only interface, so a list of fields can be checked the same way for
 * requiredness, error and current text.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.ui.text.input.TextFieldValue

interface ExtraInfoData<out T> {
    val isRequired: Boolean
    val text: String
    val error: ExtraInfoError?
    val id: String
    val title: String?

    data class ExtraInfoInputData(
        override val id: String,
        override val title: String?,
        val required: Boolean,
        override val error: ExtraInfoError?,
        val value: TextFieldValue,
        val placeHolder: String,
    ) : ExtraInfoData<TextFieldValue> {
        override val isRequired: Boolean
            get() = required
        // Only the raw text is exposed, and the selection and composition held in the
        // TextFieldValue are dropped.
        override val text: String
            get() = value.text
    }

    data class ExtraInfoDropDownData(
        override val id: String,
        override val title: String?,
        val required: Boolean,
        override val error: ExtraInfoError?,
        val value: String?,
        val options: List<String>,
    ) : ExtraInfoData<String> {
        override val isRequired: Boolean
            get() = required
        /**
         * With nothing selected this yields an empty string, so a null choice reads like empty
         * text.
         */
        override val text: String
            get() = value ?: ""
    }
}
