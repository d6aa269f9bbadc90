/*
 * Appends one screenshot entry to the view model's dataModelList. Its type is always
 * "mobile_image", whatever the Data config's type is, and its label is the Data label or an empty
 * string.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.core.ex.convertToBase64
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

internal class ScreenShotDataModelBuilder(
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (ViewComponentModel) -> Unit {
    override fun invoke(model: ViewComponentModel) {
        // The image is converted with convertToBase64 only when screenshot data exists and is
        // flagged for update. Otherwise the entry is still added, with an empty value.
        val screenShot = model.screenShotData
        viewModel.dataModelList.add(
            DataModel(
                label = data.label ?: "",
                type = "mobile_image",
                //If nested screenshot was kept empty or selected but never chosen to update or take screenshot
                value = if (screenShot == null || !screenShot.willTheScreenShotBeUpdated) "" else screenShot.screenshot.convertToBase64()
            )
        )
    }
}
