package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class RatingDataModelBuilder(
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        // Posts the chosen rating; a null rating posts an empty string instead of skipping the
        // entry.
        viewModel.dataModelList.add(
            DataModel(
                label = data.label ?: "",
                type = data.type ?: "",
                value = model.numericOrIndexRating ?: ""
            )
        )
    }
}
