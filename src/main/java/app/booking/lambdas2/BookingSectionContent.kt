/*
 * Draws one of four booking screen sections as a composable that takes a single scope argument.
 * The branch is fixed by caseIndex when the instance is built. The untyped slots contextData,
 * action and state carry each branch's inputs and are cast back to concrete types inside invoke,
 * so whoever builds an instance must pair them with the matching caseIndex. The two secondary
 * constructors fill those slots for the review sheet buttons and the search header. The extra info
 * branch and the review reply branch are reachable only through the primary constructor.
 */
package app.booking.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dispatch.ScreenContentByKind
import se.soltador.app.common.model.FormFieldCategory
import kotlinx.coroutines.launch
import se.soltador.app.common.ui.composeui.labeledSearchField
import se.soltador.app.feature.search.shared.SearchWhenBar
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoError
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.components.ExtraInfoDropDown
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.card.ReviewText
import se.soltador.design.mp.components.form.Input2WithDefaults
import se.soltador.design.mp.components.form.ListInputField
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

// caseIndex selects which content is drawn: 0 extra info fields, 1 search header,
// 2 review sheet buttons, anything else the company reply of a review
@OptIn(ExperimentalMaterial3Api::class)
class BookingSectionContent(
    val contextData: Any?,
    val compact: Boolean,
    val action: Function<*>,
    val state: Any?,
    val caseIndex: Int,
) : @Composable (Any) -> Unit {

    /**
     * Review sheet buttons: the sheet state goes in contextData, onCancel in action and onRemove
     * in state, matching the casts in branch 2.
     */
    constructor(
        sheetState: SheetState,
        onCancel: () -> Unit,
        onRemove: () -> Unit,
        compact: Boolean,
    ) : this(
        contextData = sheetState,
        compact = compact,
        action = onCancel,
        state = onRemove,
        caseIndex = 2,
    )

    /**
     * Search header: the search parameters go in contextData, the open callback in action and the
     * search callback in state, matching the casts in branch 1.
     */
    constructor(
        compact: Boolean,
        searchParams: SearchParams,
        onOpenSearchParams: () -> Unit,
        onSearch: () -> Unit,
    ) : this(
        contextData = searchParams,
        compact = compact,
        action = onOpenSearchParams,
        state = onSearch,
        caseIndex = 1,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        // Each cast below throws ClassCastException when its slot holds another type. Casts to
        // function types check only the arity at runtime, so wrong parameter types show up later,
        // when the function is called.
        when (caseIndex) {
            0 -> {
                val fields = contextData as FormFields
                val onValueChange = action as (String, String) -> Unit
                // The dialog state is only handed on to the tooltip icon content, and its value
                // type is not checked here.
                val infoDialogState = state as MutableState<*>
                Column(verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing)) {
                    for (data in fields.fields) {
                        val title = data.title
                        // A custom error resolves its own resource. A generic error names the
                        // field when it has a title: a title of "Phone" formats more_info_missing
                        // with "Phone". Without a title it falls back to more_info_required.
                        val errorText: String? = when (val error = data.error) {
                            null -> null
                            is ExtraInfoError.CustomError -> stringResource(error.error)
                            ExtraInfoError.GenericError ->
                                if (title != null) {
                                    stringResource(R.string.more_info_missing, title)
                                } else {
                                    stringResource(R.string.more_info_required)
                                }
                        }
                        // Fields that are neither drop-downs nor text inputs draw nothing.
                        if (data is ExtraInfoData.ExtraInfoDropDownData) {
                            // The handler is remembered on onValueChange and data, so the
                            // drop-down keeps the same callback instance until either changes.
                            // Picking an option calls onValueChange with the field id and that
                            // option.
                            ExtraInfoDropDown(
                                title,
                                data.options,
                                data.value,
                                data.required,
                                compact,
                                remember(onValueChange, data) { DropDownChangeHandler(onValueChange, data, 0) },
                                supportingText = errorText,
                            )
                        } else if (data is ExtraInfoData.ExtraInfoInputData) {
                            // The notes field is drawn as an unoutlined input followed by a
                            // divider, with compact passed as its enabled flag.
                            if (data.id == FormFieldCategory.NOTES.id) {
                                Input2WithDefaults(
                                    data.placeHolder, data.value, label = title, enabled = compact, outlined = false,
                                )
                                BDHorizontalDivider(
                                    modifier = Modifier.padding(horizontal = BDTheme.spacing.horizontalPadding),
                                )
                            } else {
                                val modifier = Modifier.padding(horizontal = BDTheme.spacing.horizontalPadding)
                                val required = data.required
                                // A trailing icon is built only when the field has a tooltip. It
                                // draws ScreenContentByKind content in the icon's box scope, with
                                // the field data and the dialog state.
                                val trailing = if (data.tooltip == null) {
                                    null
                                } else {
                                    val icon: @Composable BoxScope.() -> Unit = {
                                        ScreenContentByKind(4, data, infoDialogState).Content(this)
                                    }
                                    icon
                                }
                                // Other inputs get horizontal padding, the resolved error text and
                                // the required flag, with compact passed in the slot after the
                                // error text.
                                ListInputField(
                                    data.placeHolder, data.value, modifier, title, errorText,
                                    compact, required, trailingIcon = trailing,
                                )
                            }
                        }
                    }
                }
            }

            1 -> {
                val searchParams = contextData as SearchParams
                val onOpenSearchParams = action as () -> Unit
                val onSearch = state as () -> Unit
                // In compact mode a fixed labeled field is drawn with a no-op click, and
                // searchParams and both callbacks go unused. Otherwise SearchWhenBar receives all
                // three.
                if (compact) {
                    labeledSearchField(
                        stringResource(R.string.search_when),
                        null,
                        stringResource(R.string.smt_18_hours_ahead),
                        Icons.Calendar.Default,
                        {},
                        Modifier.fillMaxWidth(),
                        false,
                    )
                } else {
                    SearchWhenBar(searchParams, onOpenSearchParams, onSearch, Modifier.fillMaxWidth())
                }
            }

            2 -> {
                val sheetState = contextData as SheetState
                val onCancel = action as () -> Unit
                val onRemove = state as () -> Unit
                // Only this branch reads scope. The scope must be a RowScope, which the weight
                // modifiers below need, or the cast throws.
                with(scope as RowScope) {
                    val coroutineScope = rememberCoroutineScope()
                    // rememberCoroutineScope ties the launch to this composition. If the
                    // composition leaves before hide returns, the coroutine is cancelled and
                    // onCancel does not run. Weight 1 with fill on both buttons splits the row
                    // width evenly between them.
                    SecondaryButton(
                        stringResource(R.string.cancel),
                        ButtonSize.MEDIUM,
                        remember<() -> Unit>(coroutineScope, sheetState, onCancel) {
                            // Remembered on the coroutine scope, the sheet state and onCancel. A
                            // new action is built when any of them changes. It hides the sheet,
                            // then cancels.
                            { coroutineScope.launch { sheetState.hide(); onCancel() } }
                        },
                        Modifier.weight(1.0f, true),
                    )
                    // Remove calls onRemove directly, without hiding the sheet, and compact drives
                    // the button's loading flag.
                    PrimaryButton(
                        stringResource(R.string.generic_remove),
                        ButtonSize.MEDIUM,
                        onRemove,
                        Modifier.weight(1.0f, true),
                        loading = compact,
                        content = { Icon(painterResource(Icons.Ui.delete), null) },
                    )
                }
            }

            else -> {
                // This branch serves every caseIndex other than 0, 1 and 2: the review text goes
                // in contextData, a Boolean callback in action and the reply text in state.
                val reviewText = contextData as String
                val onClick = action as (Boolean) -> Unit
                val replyText = state as String
                // The reply heading and text sit in their own column. ReviewText is emitted after
                // that column as a sibling, so how the two stack depends on the caller's layout.
                Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)) {
                    Text(
                        stringResource(R.string.company_reply),
                        color = BokaTheme.colors.text.primary,
                        style = BokaTheme.typography.body.emphasized,
                    )
                    Text(
                        replyText,
                        color = BokaTheme.colors.text.secondary,
                        style = BokaTheme.typography.body.regular,
                    )
                }
                ReviewText(reviewText, compact, onClick)
            }
        }
    }
}
