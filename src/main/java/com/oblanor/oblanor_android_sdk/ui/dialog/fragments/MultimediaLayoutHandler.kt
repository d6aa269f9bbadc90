/*
 * Builds the multimedia field for one Multimedia form layout. Called with the preview flag set, it
 * takes the supplied MultimediaComponent, sets its title and attributes, and adds its root view to
 * the parent linear layout. Otherwise it constructs a new MultimediaComponent with the same title
 * and attributes, stores it under the layout id with the current language in viewComponentList,
 * and passes the layout's block rules to the view model. The second flag is not read by this
 * handler.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.MultimediaComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class MultimediaLayoutHandler(
    private val binding : MainFormDialogFragmentBinding,
    private val viewComponentList : MutableList<LayoutIDAndViewComponent>,
    private val layout : FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment
    ) : (Boolean, Boolean, ViewComponent?) -> Unit {
    override fun invoke(isPreview: Boolean, isAreasFragment: Boolean, component: ViewComponent?) {
        if (isPreview)
        {
            // The component must be a non-null MultimediaComponent; the cast throws otherwise.
            val multi = component as MultimediaComponent
            // The layout must be the Multimedia subtype; after this cast the rest of the branch
            // reads it as that type.
            multi.setTitle((
                    layout as FormNomenclatureStandardization.Layouts.Multimedia
                    ).title,
                layout.properties.required)
            multi.setAttributes(layout.properties)
            binding.parentLinearLayout.addView(multi.binding.root)
        }
        else {
            viewComponentList.add(LayoutIDAndViewComponent((layout as FormNomenclatureStandardization.Layouts.Multimedia).id,
                MultimediaComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    layout.id,
                    fragment.viewModel,
                    layout.properties.hide_on_init ?: false,
                    layout.typeName
                ).apply {
                    setTitle(layout.title,
                        layout.properties.required)
                    setAttributes(layout.properties)
                    // Visibility is checked only after title and attributes are set, and an
                    // invisible component is registered as hidden.
                    if (!checkComponentVisibility())
                        fragment.viewModel.registerHiddenComponent()
                }, fragment.viewModel.languageValue))

            // Block rules are registered after the component has been added to the list.
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
