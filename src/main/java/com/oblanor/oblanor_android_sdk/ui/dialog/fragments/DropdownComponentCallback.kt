/*
 * Turns one dropdown layout entry into a form component, taking one of two paths chosen by the
 * first argument of invoke. With false it constructs a DropdownComponent, sets its title, theme,
 * tooltip and attributes, reports it to the view model when it starts hidden, appends it to the
 * caller-owned viewComponentList and registers its block rules. With true it re-applies the same
 * settings to a component built earlier and adds its root view to binding.parentLinearLayout.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.DropdownComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class DropdownComponentCallback(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment,
    private val index: Int
) : (Boolean, Boolean, com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?) -> Unit {
    /**
     * Preconditions: layout must be a Layouts.Dropdown, and with isCreated true viewComponent must
     * be a non-null DropdownComponent, or the casts throw.
     */
    override fun invoke(
        isCreated: Boolean,
        renderOnly: Boolean,
        viewComponent: com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?
    ) {
        if (isCreated) {
            // Existing component: configure it and attach it to the form layout
            val dropdown = viewComponent as DropdownComponent
            val dropdownLayout = layout as FormNomenclatureStandardization.Layouts.Dropdown
            dropdown.setTitle(dropdownLayout.title, dropdownLayout.properties.required)
            dropdown.setTheme(fragment.theme)
            dropdown.initTooltipLogic(dropdownLayout.tooltip.orEmpty())
            // Error texts come from formParameters?.text?.errors, so a missing formParameters or
            // text yields null here.
            dropdown.setAttributes(
                dropdownLayout.properties,
                fragment.viewModel.formParameters?.text?.errors
            )
            binding.parentLinearLayout.addView(dropdown.binding.root)
        } else {
            // New component: create it and register it with the view model
            val dropdownLayout = layout as FormNomenclatureStandardization.Layouts.Dropdown
            val id = dropdownLayout.id
            // A null hide_on_init is treated as false; index and typeName go straight to the
            // constructor.
            val dropdown = DropdownComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                dropdownLayout.id,
                fragment.viewModel,
                dropdownLayout.properties.hide_on_init ?: false,
                dropdownLayout.typeName,
                index
            )
            dropdown.setTitle(dropdownLayout.title, dropdownLayout.properties.required)
            dropdown.setTheme(fragment.theme)
            dropdown.initTooltipLogic(dropdownLayout.tooltip.orEmpty())
            dropdown.setAttributes(
                dropdownLayout.properties,
                fragment.viewModel.formParameters?.text?.errors
            )
            if (!dropdown.checkComponentVisibility()) {
                fragment.viewModel.registerHiddenComponent()
            }
            // Each created dropdown adds exactly one entry, keyed by its layout id and tagged with
            // the view model's languageValue at this moment.
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    id,
                    dropdown,
                    fragment.viewModel.languageValue
                )
            )
            fragment.viewModel.addBlockRuleState(dropdownLayout.blockRules)
        }
    }
}
