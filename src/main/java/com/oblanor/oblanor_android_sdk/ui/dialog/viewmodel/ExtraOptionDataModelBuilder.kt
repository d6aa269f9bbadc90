/*
 * Callback that turns a check box's extra-option feedback into one DataModel appended to the view
 * model's dataModelList. What value is stored depends on extraOptionNumber, which
 * provideDataFields sets to 1 or 2.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class ExtraOptionDataModelBuilder(
    private val extraOptionNumber: Int,
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(viewComponentFeedback: ViewComponentModel) {
        // Extra option 1 records whether it is selected, any other records the typed input
        if (extraOptionNumber == 1) {
            viewModel.dataModelList.add(
                DataModel(
                    label = data.label ?: "",
                    type = data.type ?: "",
                    value = if (viewComponentFeedback.isOptionExtraSelected) {
                        // Posted as the Boolean true rather than a string, so a selected option 1
                        // sends true and an unselected one sends an empty string.
                        true
                    } else ""
                )
            )
        } else {
            viewModel.dataModelList.add(
                DataModel(
                    label = data.label ?: "",
                    type = data.type ?: "",
                    value = if (viewComponentFeedback.isOptionExtraSelected) {
                        // An unselected option posts an empty string even if text was typed, and a
                        // selected one with null input also posts an empty string.
                        viewComponentFeedback.singleInput ?: ""
                    } else ""
                )
            )
        }
    }
}
