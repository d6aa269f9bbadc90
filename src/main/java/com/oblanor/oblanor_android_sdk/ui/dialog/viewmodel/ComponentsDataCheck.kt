/*
 * Per-component check that adds empty required selections to a shared counter. Filled components
 * get their errors hidden and their logic run, while an empty one turns auto-post off on the view
 * model for the session.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlin.jvm.internal.Ref

internal class ComponentsDataCheck(
    private val errorCounter: Ref.IntRef,
    private val idAndViewComponent: LayoutIDAndViewComponent,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        if (model.isSelectionRequiredAndItsEmptyOrNull) {
            errorCounter.element += 1
        }
        if (!model.isSelectionRequiredAndItsEmptyOrNull) {
            idAndViewComponent.viewComponent.canComponentShowErrors = false
            viewModel.executeComponentViewLogic(model)
        } else {
            viewModel.autoPostHasBeenDisabledForThisSession = true
        }
    }
}
