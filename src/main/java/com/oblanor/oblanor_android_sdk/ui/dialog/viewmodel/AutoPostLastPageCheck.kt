/*
 * Per-component callback: an empty required selection adds one to the shared error counter. A
 * filled component gets its error display turned off and has the view model run its component
 * logic.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlin.jvm.internal.Ref

internal class AutoPostLastPageCheck(
    private val errorCounter: Ref.IntRef,
    private val idAndViewComponent: LayoutIDAndViewComponent,
    private val viewModel : MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        if (model.isSelectionRequiredAndItsEmptyOrNull) {
            errorCounter.element += 1
        }
        // This test is the exact opposite of the first, so each model either counts an error or
        // runs its logic, never both.
        if (!model.isSelectionRequiredAndItsEmptyOrNull) {
            idAndViewComponent.viewComponent.canComponentShowErrors = false
            viewModel.executeComponentViewLogic(model)
        }
    }
}
