/*
 * Turns one checkbox's state into a posted answer: given the component model, it appends a
 * DataModel with the field's label and type to the view model's dataModelList.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class CheckBoxDataModelBuilder(
    private val checkBoxNumber: Int,
    private val data : Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        // Indexes are held as text, so the number is compared as a string; a null list counts as
        // unticked. Example: checkBoxNumber 2 with indexes ["0","2"] is ticked.
        val isCheckBoxTicked = model.indexesList?.contains(checkBoxNumber.toString()) ?: false
        // Each call appends, so invoking twice adds a duplicate entry.
        viewModel.dataModelList.add(
            DataModel(
                label = data.label ?: "",
                type = data.type ?: "",
                //add true if checkbox was selected, otherwise add ""
                value = if (isCheckBoxTicked) true else ""
            )
        )
    }
}
