/*
 * Each call appends one DataModel to the view model's dataModelList, pairing the Data label and
 * type with the model's single input text. Any null becomes an empty string rather than skipping
 * the entry.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class SingleInputDataModelBuilder(
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        viewModel.dataModelList.add(
            DataModel(
                label = data.label ?: "",
                type = data.type ?: "",
                value = model.singleInput ?: ""
            )
        )
    }
}
