/*
 * Builds the link field for one Link form layout, following the same preview-or-build split as the
 * checkbox handler but applying only a title and attributes, with no theme or tooltip. In preview
 * it casts the supplied component and attaches its root view to the parent linear layout.
 * Otherwise it creates a LinkComponent, records it with the layout id and current language in the
 * shared list, and then registers the layout's block rules.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.LinkComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class LinkLayoutHandler(
    private val binding : MainFormDialogFragmentBinding,
    private val viewComponentList : MutableList<LayoutIDAndViewComponent>,
    private val layout : FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment
    ) : (Boolean, Boolean, ViewComponent?) -> Unit {
    override fun invoke(isPreview: Boolean, isAreasFragment: Boolean, component: ViewComponent?) {
        if (isPreview)
        {
            // A null component or one of another type makes this cast throw, so preview callers
            // must pass a LinkComponent.
            val link = component as LinkComponent
            link.setTitle((layout as FormNomenclatureStandardization.Layouts.Link).title,
                layout.properties.required)
            link.setAttributes(layout.properties)
            binding.parentLinearLayout.addView(link.binding.root)
        }
        else {
            // The cast here also smart-casts layout, so title and properties below are read from
            // the Link type.
            viewComponentList.add(LayoutIDAndViewComponent((layout as FormNomenclatureStandardization.Layouts.Link).id,
                LinkComponent(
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
                    // Hidden-on-init or otherwise invisible components are registered with the
                    // view model before the entry is added to the list.
                    if (!checkComponentVisibility())
                        fragment.viewModel.registerHiddenComponent()
                }, fragment.viewModel.languageValue))

            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
