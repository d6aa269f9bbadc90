/*
 * Builds the checkbox field for one CheckBox form layout, and is invoked as a function with a
 * preview flag, an areas-fragment flag and an optional component. In preview it configures the
 * component it is given and adds that component's root view to the parent linear layout. Otherwise
 * it creates and configures a new CheckboxComponent, stores it in the shared viewComponentList
 * with the layout id and current language, and registers the layout's block rules with the view
 * model.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.CheckboxComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class CheckBoxLayoutHandler(
    private val binding : MainFormDialogFragmentBinding,
    private val viewComponentList : MutableList<LayoutIDAndViewComponent>,
    private val layout : FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment
    ) : (Boolean, Boolean, ViewComponent?) -> Unit {
    override fun invoke(isPreview: Boolean, isAreasFragment: Boolean, component: ViewComponent?) {
        if (isPreview)
        {
            // Preview needs a non-null CheckboxComponent here, and the layout must be the CheckBox
            // subtype; anything else makes the cast throw.
            val checkbox = component as CheckboxComponent
            checkbox.setTheme(fragment.theme)
            // Casting layout once smart-casts it for the rest of the branch, so later reads such
            // as layout.tooltip use the CheckBox type without another cast.
            checkbox.setTitle((layout as FormNomenclatureStandardization.Layouts.CheckBox).title, layout.properties.required)
            checkbox.initTooltipLogic(layout.tooltip)

            checkbox.setAttributes(
                layout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                isAreasFragment)
            binding.parentLinearLayout.addView(checkbox.binding.root)
        }
        else {
            viewComponentList.add(LayoutIDAndViewComponent((layout as FormNomenclatureStandardization.Layouts.CheckBox).id,
                CheckboxComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    layout.id,
                    fragment.viewModel,
                    layout.properties.hide_on_init ?: false,
                    layout.typeName
                ).apply {
                    setTheme(fragment.theme)
                    setTitle(layout.title, layout.properties.required)
                    initTooltipLogic(layout.tooltip.orEmpty())
                    // Built components always get true for the last flag, while preview passes the
                    // caller's isAreasFragment.
                    setAttributes(layout.properties,
                        fragment.viewModel.formParameters?.text?.errors,
                        true
                        )
                    // A component that reports itself not visible once configured is counted as
                    // hidden by the view model.
                    if (!checkComponentVisibility())
                        fragment.viewModel.registerHiddenComponent()
                }, fragment.viewModel.languageValue))
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
