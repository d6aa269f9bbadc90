/*
 * Models one checkout extra-info form field, either as free text held in a Compose TextFieldState
 * or as a dropdown choice held as a nullable string. Each variant reports its own validity through
 * isValid and gives its content as plain text through textValue. withError and clearError return
 * copies with the error set or removed and leave the receiver unchanged. For text fields, both the
 * validity rule and the error chosen depend on the FormFieldCategory, while a dropdown only needs
 * a non-blank selection.
 */
package se.soltador.app.screen.booking.checkout.common.model

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.model.FormFieldCategory
import se.soltador.app.common.model.FormFieldTooltip
import se.soltador.app.common.model.toFormFieldCategory
import se.soltador.app.extensions.emailRegex
import se.soltador.app.extensions.isValidPhoneNumber
import se.soltador.app.extensions.postalCodeRegex
import se.soltador.app.prod.R

/**
 * The type parameter is the kind of value a variant stores, and it only shapes the return types of
 * withError and clearError.
 */
sealed interface ExtraInfoData<T> {
    val id: String
    val title: String?
    val error: ExtraInfoError?
    val required: Boolean
    val isValid: Boolean

    /**
     * Flat string form of the value, which FormFields reads for its blank checks and for the map
     * of submitted values.
     */
    val textValue: String

    fun withError(): ExtraInfoData<T>
    fun clearError(): ExtraInfoData<T>

    data class ExtraInfoInputData(
        override val id: String,
        val category: FormFieldCategory,
        override val title: String?,
        override val required: Boolean,
        override val error: ExtraInfoError?,
        val value: TextFieldState,
        val placeHolder: String,
        val tooltip: FormFieldTooltip?
    ) : ExtraInfoData<TextFieldState> {

        override val textValue: String
            get() = value.text.toString()

        // Recomputed on each read from the current text, so edits made through the shared
        // TextFieldState are seen without a new copy.
        override val isValid: Boolean
            get() = when(category) {
                FormFieldCategory.MOBILE_NUMBER -> value.text.isValidPhoneNumber()
                FormFieldCategory.PHONE_NUMBER -> value.text.isValidPhoneNumber()
                FormFieldCategory.EMAIL -> emailRegex.matches(value.text)
                FormFieldCategory.POSTAL_CODE -> {
                    // Line breaks become spaces, then all spaces are removed
                    val rawPostCode = Regex("[\n\r]").replace(value.text.trim(), " ").replace(" ", "")
                    postalCodeRegex.matches(rawPostCode)
                }
                FormFieldCategory.NATIONAL_ID -> {
                    var rawSsn = value.text.toString()
                    // Ten digits get two digits prepended only to pass the length check; the
                    // prefix is cut off again before the checksum, so inputs of 10 and 12
                    // characters are both checked on their last ten.
                    if (rawSsn.length == 10) rawSsn = "19$rawSsn"
                    if (rawSsn.length != 12) false
                    else {
                        // Luhn checksum over the number without its century digits
                        val digits = rawSsn.subSequence(2, rawSsn.length).toString().reversed()
                        var sum = 0
                        for (i in digits.indices) {
                            var value = Character.getNumericValue(digits[i])
                            // Every second digit from the right is doubled and reduced to its
                            // digit sum: for 0 to 8, 2*v % 9 gives that sum (7 gives 14 % 9 = 5,
                            // as 1 + 4), and 9 is skipped because 18 must give 9, not 0.
                            if (i % 2 == 1 && value != 9) value = value * 2 % 9
                            sum += value
                        }
                        sum % 10 == 0
                    }
                }
                FormFieldCategory.NOTES -> value.text.isNotBlank()
                FormFieldCategory.GIFT_CARD -> value.text.isNotBlank()
                FormFieldCategory.CUSTOM -> value.text.isNotBlank()
            }

        override fun withError(): ExtraInfoData<TextFieldState> {
            // Blank text gets the generic error whatever the category, before any
            // category-specific message is considered.
            if(value.text.isBlank()) {
                return copy(error = ExtraInfoError.GenericError)
            }

            // Non-blank text reaches this point after failing its category rule, so the message
            // names the expected format; free-text categories have no format and fall back to the
            // generic error.
            val errorMsg =
                when (category) {
                FormFieldCategory.PHONE_NUMBER ->
                    ExtraInfoError.CustomError(R.string.more_info_invalid_phone_number)
                FormFieldCategory.MOBILE_NUMBER ->
                    ExtraInfoError.CustomError(R.string.more_info_invalid_mobile_number)
                FormFieldCategory.EMAIL ->
                    ExtraInfoError.CustomError(R.string.more_info_invalid_email)
                FormFieldCategory.POSTAL_CODE ->
                    ExtraInfoError.CustomError(R.string.more_info_invalid_postal_code)
                FormFieldCategory.NATIONAL_ID ->
                    ExtraInfoError.CustomError(R.string.more_info_invalid_ssn)
                FormFieldCategory.NOTES -> ExtraInfoError.GenericError
                FormFieldCategory.GIFT_CARD -> ExtraInfoError.GenericError
                FormFieldCategory.CUSTOM -> ExtraInfoError.GenericError
            }

            return copy(error = errorMsg)
        }

        override fun clearError(): ExtraInfoData<TextFieldState> {
            return copy(error = null)
        }
    }

    data class ExtraInfoDropDownData(
        override val id: String,
        val category: FormFieldCategory,
        override val title: String?,
        override val required: Boolean,
        override val error: ExtraInfoError?,
        val value: String?,
        val options: List<String>
    ) : ExtraInfoData<String> {

        /**
         * A null or whitespace-only selection fails.
         */
        override val isValid: Boolean
            get() = !value.isNullOrBlank()

        override val textValue: String
            get() = value ?: ""

        override fun withError(): ExtraInfoData<String> {
            // A dropdown has no format to explain, so its error is always generic.
            return copy(error = ExtraInfoError.GenericError)
        }

        override fun clearError(): ExtraInfoData<String> {
            return copy(error = null)
        }
    }
}
