/*
 * Predicate that keeps components whose layoutID differs from the ID the view model derives from
 * the Data config's field.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class NotMatchingLayoutFilter(
    private val data: Data,
    private val viewModel: MainFormDialogViewModel
) : (LayoutIDAndViewComponent) -> Boolean {
    override fun invoke(component: LayoutIDAndViewComponent): Boolean {
        // A null field makes the right side null, so every component whose layoutID is not null
        // counts as not matching.
        return component.viewComponent.layoutID != data.field?.let {
            viewModel.substringAfterFirstUnderscoreAndBeforeLastUnderscore(it)
        }
    }
}
