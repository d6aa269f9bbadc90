/*
 * Per-component callback that adds one to the shared counter for each required but empty
 * selection. While the view model says a page can be added, it hides the component's errors and
 * runs its logic.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlin.jvm.internal.Ref

internal class AutoPostNextPageCheck(
    private val errorCounter: Ref.IntRef,
    private val viewModel: MainFormDialogViewModel,
    private val idAndViewComponent: LayoutIDAndViewComponent
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        if (model.isSelectionRequiredAndItsEmptyOrNull) {
            errorCounter.element += 1
        }
        // This gate reads the view model, not the model, so an empty required field counts an
        // error and can still run its logic.
        if (viewModel.isPossibleToAddPage) {
            idAndViewComponent.viewComponent.canComponentShowErrors = false
            viewModel.executeComponentViewLogic(model)
        }
    }
}
