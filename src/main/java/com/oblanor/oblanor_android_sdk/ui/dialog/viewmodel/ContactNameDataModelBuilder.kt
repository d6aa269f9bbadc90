/*
 * Appends one DataModel for a contact name field to the view model's dataModelList. The label and
 * type come from the Data config, and any null becomes an empty string.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class ContactNameDataModelBuilder(
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        // Only a type of exactly "name" posts the full name. Any other type, including null, posts
        // the last name instead.
        if (data.type == "name") {
            viewModel.dataModelList.add(
                DataModel(
                label = data.label ?: "",
                type = data.type ?: "",
                value = model.contactData?.fullName ?: ""
            )
            )
        } else {
            viewModel.dataModelList.add(
                DataModel(
                label = data.label ?: "",
                type = data.type ?: "",
                value = model.contactData?.lastName ?: ""
            )
            )
        }
    }
}
