/*
 * Lays out the checkout extra-information form: a title, then one control per entry in fields, in
 * list order. Free-text entries become input fields and option entries become pickers. A picked
 * option is reported through onDropDownOptionChange with its entry, so a new value shows only once
 * the caller passes it back in through fields.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoError
import se.soltador.design.components.Picker
import se.soltador.design.components.input.InputField
import se.soltador.design.theme.BokaTheme

@Composable
fun ExtraFieldsSection(fields: List<ExtraInfoData<*>>, onDropDownOptionChange: (ExtraInfoData<*>, String?) -> Unit, modifier: Modifier = Modifier){
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.sectionSpacing), modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.checkout_extra_info),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.heading.title
        )

        // Each entry's error is turned into a message first. A custom error names its own string
        // resource, a generic one shows the missing-information text, and no error gives null, so
        // the control gets no error text.
        fields.forEach { dataItem ->
            val errorMessage: String? = when (val error = dataItem.error) {
                is ExtraInfoError.CustomError -> stringResource(error.error)
                is ExtraInfoError.GenericError -> stringResource(R.string.checkout_extra_info_missing)
                null -> null
            }
            val fieldTitle =
                dataItem.title ?: stringResource(R.string.checkout_extra_info)
            when (dataItem) {
                is ExtraInfoData.ExtraInfoInputData -> {
                    // Required input fields get an asterisk appended to the label, so "Phone"
                    // becomes "Phone*"; pickers receive the required flag instead.
                    val inputTitle = if (dataItem.required) fieldTitle + "*" else fieldTitle
                    InputField(
                        label = inputTitle,
                        value = dataItem.value,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = dataItem.placeHolder,
                        errorText = errorMessage
                    )
                }

                is ExtraInfoData.ExtraInfoDropDownData -> {
                    // The current selection is shown as the subtitle only when it is non-empty, so
                    // both null and "" show none.
                    Picker(
                        null,
                        label = fieldTitle,
                        placeholder = stringResource(R.string.select),
                        options = dataItem.options,
                        onOptionClick = { option ->
                            onDropDownOptionChange(dataItem, option)
                        },
                        subtitle = dataItem.value.takeIf { it?.isNotEmpty() == true },
                        content = { option -> Text(option) },
                        value = errorMessage,
                        required = dataItem.required,
                    )
                }
            }
        }
    }
}
