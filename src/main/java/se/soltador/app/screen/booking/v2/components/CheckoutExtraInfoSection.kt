/*
 * Renders the checkout's extra-information section: for each entry in dataList it resolves an
 * error message and shows either a dropdown or a text input, then optionally one multi-line input
 * for data followed by a divider. The composable keeps no state. Every edit is reported by calling
 * the matching callback with a copy of the entry that holds the new value, and the field shows
 * that value only once the caller passes the updated entry back in. The enabled flag is applied to
 * every field.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.common.ui.composeui.ExtraInfoError
import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.form.InputWithTransformation
import se.soltador.design.components.form.ListInput
import se.soltador.design.components.generic.Section
import se.soltador.design.theme.BDTheme

@Composable
fun CheckoutExtraInfoSection(
    dataList: List<ExtraInfoData<*>>,
    data: ExtraInfoData.ExtraInfoInputData?,
    onExtraInfoOptionChange: (ExtraInfoData<*>) -> Unit,
    onMoreBookingInfoChange: (ExtraInfoData.ExtraInfoInputData) -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    Section(
        modifier = modifier,
        header = stringResource(id = R.string.checkout_extra_info),
        contentPadding = PaddingValues(bottom = BDTheme.spacing.large)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            dataList.forEach { extraInfoData ->
                val title = extraInfoData.title
                // A null error gives no helper text. CustomError shows its own string resource.
                // GenericError names the field when it has a title, so a title of Phone is
                // formatted into the more_info_missing text, and it falls back to the
                // more_info_required text when the title is null.
                val error = extraInfoData.error?.let {
                    when (it) {
                        is ExtraInfoError.CustomError -> stringResource(id = it.error)
                        ExtraInfoError.GenericError -> title?.let { title ->
                            stringResource(
                                id = R.string.more_info_missing,
                                title
                            )
                        } ?: stringResource(id = R.string.more_info_required)
                    }
                }
                // Only dropdown and input entries produce a field; any other ExtraInfoData subtype
                // is skipped and draws nothing.
                when (extraInfoData) {
                    is ExtraInfoData.ExtraInfoDropDownData -> {
                        // Keyed on the callback and the entry, so the lambda is rebuilt when the
                        // entry changes; otherwise copy would start from a stale entry and report
                        // outdated fields along with the new option.
                        val onLeftIconClick = remember(onExtraInfoOptionChange, extraInfoData) {
                            { option: String -> onExtraInfoOptionChange(extraInfoData.copy(value = option)) }
                        }
                        ExtraInfoDropDown(
                            label = title,
                            options = extraInfoData.options,
                            selectedOption = extraInfoData.value,
                            required = extraInfoData.required,
                            enabled = enabled,
                            onOptionClick = onLeftIconClick,
                            helperText = error,
                        )
                    }
                    is ExtraInfoData.ExtraInfoInputData -> {
                        // Only the list input gets horizontal padding here; the dropdown is added
                        // without a modifier.
                        val modifierInput = Modifier
                            .padding(horizontal = BDTheme.spacing.large)
                        val onLeftIconClick = remember(
                            onExtraInfoOptionChange,
                            extraInfoData
                        ) {
                            { inputValue: TextFieldValue ->
                                onExtraInfoOptionChange(
                                    extraInfoData.copy(
                                        value = inputValue
                                    )
                                )
                            }
                        }
                        ListInput(
                            modifier = modifierInput,
                            placeholder = extraInfoData.placeHolder,
                            value = extraInfoData.value,
                            onValueChange = onLeftIconClick,
                            label = title,
                            helperText = error,
                            enabled = enabled,
                            required = extraInfoData.required,
                        )
                    }
                    else -> {}
                }
            }
            // The free-text field appears only when data is non-null. It uses the same remembered
            // copy-and-report lambda as the list entries but reports through
            // onMoreBookingInfoChange.
            data?.let { inputData ->
                val onMoreBookingInputValueChange = remember(
                    onMoreBookingInfoChange, data
                ) {
                    { inputValue: TextFieldValue ->
                        onMoreBookingInfoChange(data.copy(value = inputValue))
                    }
                }
                InputWithTransformation(
                    label = data.title,
                    placeholder = inputData.placeHolder,
                    value = inputData.value,
                    enabled = enabled,
                    singleLine = false,
                    onValueChange = onMoreBookingInputValueChange,
                )
                // The divider sits under the free-text field and is left out along with it when
                // data is null.
                BDHorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = BDTheme.spacing.large),
                )
            }
        }
    }
}
