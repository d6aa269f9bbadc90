/*
 * Callback passed to a component's getData that appends one DataModel to the view model's
 * dataModelList. The entry holds this field's label and type and the contact first name, with an
 * empty string for each null among them.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class ContactFirstNameDataModelBuilder(
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(viewComponentFeedback: ViewComponentModel) {
        viewModel.dataModelList.add(
            DataModel(
                label = data.label ?: "",
                type = data.type ?: "",
                value = (viewComponentFeedback.contactData?.firstName
                    ?: "")
            )
        )
    }
}
