/*
 * Holds stateless helpers for extra-info form fields: overlaying saved state onto a fresh field
 * list, checking a field's text against a rule chosen by its kind and category, and attaching an
 * error to a field. isValid and withValidationError both switch on the category from
 * toFormFieldCategory, so a category added to one needs a matching branch in the other.
 * withValidationError never checks validity itself, so the error it sets depends only on the
 * field's category and whether its text is blank.
 */
package se.soltador.app.screen.booking.v2.common.util

import se.soltador.app.R
import se.soltador.app.common.model.FormFieldCategory
import se.soltador.app.common.model.toFormFieldCategory
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.common.ui.composeui.ExtraInfoError
import se.soltador.app.extensions.emailRegex
import se.soltador.app.extensions.isValidPhone
import se.soltador.app.extensions.postalCodeRegex

object FormFieldValidationUtil {
    fun mergeExtraInfo(
        list: ArrayList<ExtraInfoData>,
        extraInfoDataList: List<ExtraInfoData>,
    ) = list.map { value ->
        var newValue = value
        extraInfoDataList.firstOrNull { it.id == value.id }?.let { currentFormField ->
            when {
                value is ExtraInfoData.ExtraInfoDropDownData && currentFormField is ExtraInfoData.ExtraInfoDropDownData -> {
                    newValue = value.copy(error = currentFormField.error, value = currentFormField.value)
                }

                value is ExtraInfoData.ExtraInfoInputData && currentFormField is ExtraInfoData.ExtraInfoInputData -> {
                    newValue = value.copy(error = currentFormField.error, textState = currentFormField.textState)
                }
            }
        }
        newValue
    } as ArrayList

    /**
     * Drop-downs need non-blank text; input fields are checked by a rule chosen from their
     * category.
     */
    fun isValid(data: ExtraInfoData): Boolean {
        var text = data.text
        when (data) {
            is ExtraInfoData.ExtraInfoDropDownData -> {
                if (text.isBlank()) return false
            }

            is ExtraInfoData.ExtraInfoInputData -> {
                when (data.fieldCategory.toFormFieldCategory()) {
                    FormFieldCategory.EMAIL -> {
                        return emailRegex.matches(text)
                    }

                    FormFieldCategory.MOBILE_NUMBER -> {
                        return text.isValidPhone()
                    }

                    FormFieldCategory.PHONE_NUMBER -> {
                        return text.isValidPhone()
                    }

                    FormFieldCategory.NATIONAL_ID -> {
                        // Luhn checksum over the last ten digits
                        val currentNum = if (text.length == 10) "19$text" else text
                        if (currentNum.length != 12) return false

                        var sum = 0
                        currentNum.subSequence(2, currentNum.length).toString().reversed().map {
                            Character.getNumericValue(it)
                        }.forEachIndexed { index, i ->
                            var tempSum = i
                            // Every second digit from the right is doubled; (d*2)%9 gives the
                            // digit sum of the product, e.g. 7 → 14 → 5, except for 9, whose
                            // product 18 sums to 9.
                            if (index % 2 == 1) {
                                tempSum = if (tempSum == 9) {
                                    9
                                } else {
                                    (tempSum * 2) % 9
                                }
                            }
                            sum += tempSum
                        }
                        val completedModCheck = sum % 10
                        return completedModCheck == 0
                    }

                    FormFieldCategory.POSTAL_CODE -> {
                        val validationPostCode = text.trim()
                        val padding = "[\n\r]".toRegex()
                        // Newlines become spaces, then all spaces are removed, so " 123 45\n" is
                        // matched as "12345".
                        val postCodeForValidation = validationPostCode.replace(padding, " ").replace(" ", "")
                        return postalCodeRegex.matches(postCodeForValidation)
                    }

                    FormFieldCategory.NOTES -> {
                        return text.isNotBlank()
                    }

                    FormFieldCategory.GIFT_CARD -> {
                        return text.isNotBlank()
                    }

                    FormFieldCategory.CUSTOM -> {
                        return text.isNotBlank()
                    }
                }
            }
        }
        return true
    }

    /**
     * Drop-downs always get GenericError; inputs with blank text get GenericError, otherwise an
     * error chosen by category.
     */
    fun withValidationError(data: ExtraInfoData) = when (data) {
        is ExtraInfoData.ExtraInfoDropDownData -> {
            data.copy(error = ExtraInfoError.GenericError)
        }

        is ExtraInfoData.ExtraInfoInputData -> {
            data.copy(
                error = when {
                    data.textState.text.isBlank() -> ExtraInfoError.GenericError
                    else -> when (data.fieldCategory.toFormFieldCategory()) {
                        FormFieldCategory.EMAIL -> ExtraInfoError.CustomError(R.string.extra_info_to_complete_book_email_invalid)

                        FormFieldCategory.MOBILE_NUMBER -> ExtraInfoError.CustomError(R.string.extra_info_to_complete_book_mobile_nr_invalid)

                        FormFieldCategory.PHONE_NUMBER -> ExtraInfoError.CustomError(R.string.extra_info_to_complete_phone_number_invalid)

                        FormFieldCategory.NATIONAL_ID -> ExtraInfoError.CustomError(2131887057)

                        FormFieldCategory.POSTAL_CODE -> ExtraInfoError.CustomError(R.string.extra_info_to_complete_post_code_invalid)

                        FormFieldCategory.NOTES -> ExtraInfoError.GenericError
                        FormFieldCategory.GIFT_CARD -> ExtraInfoError.GenericError
                        FormFieldCategory.CUSTOM -> ExtraInfoError.GenericError
                    }
                },
            )
        }
    }
}
