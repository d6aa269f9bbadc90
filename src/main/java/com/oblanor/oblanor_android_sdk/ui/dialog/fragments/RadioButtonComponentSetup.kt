/*
 * Returns a lambda instead of acting at once, so the caller decides later whether to rebuild or
 * reuse. Both branches apply theme, title, tooltip and attributes in the same order. The reuse
 * branch casts `component` to RadioButtonComponent and `layout` to CustomRadioButton, so any other
 * value makes it throw.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.RadioButtonComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

// Either re-applies settings to an existing radio button component and re-attaches its view,
// or creates a new component and registers it in the component list.
internal fun MainFormDialogFragment.setupRadioButtonComponent(
    binding: MainFormDialogFragmentBinding,
    viewComponentList: MutableList<LayoutIDAndViewComponent>,
    layout: FormNomenclatureStandardization.Layouts,
    index: Int
): (Boolean, Boolean, ViewComponent?) -> Unit = { reuseExisting, attributesFlag, component ->

    if (reuseExisting) {
        (component as RadioButtonComponent).apply {
            setTheme(this@setupRadioButtonComponent.theme)
            // The cast smart-casts `layout`, so the later `layout.properties` and `layout.tooltip`
            // are read as CustomRadioButton members.
            setTitle((layout as FormNomenclatureStandardization.Layouts.CustomRadioButton).title, layout.properties.required)
            initTooltipLogic(layout.tooltip.orEmpty())

            val text = layout.properties
            val errorText = this@setupRadioButtonComponent.viewModel.formParameters?.text?.errors
            // Reused components pass the caller's flag, while new ones always pass true.
            setAttributes(text, errorText, attributesFlag)

            // An Android View that still has a parent cannot be added again, so the old view must
            // already be detached.
            binding.parentLinearLayout.addView(this.binding.root)
        }
    } else {
        val componentId = (layout as FormNomenclatureStandardization.Layouts.CustomRadioButton).id

        RadioButtonComponent(
            context = requireContext(),
            viewGroup = this@setupRadioButtonComponent.binding.parentLinearLayout,
            layoutID = layout.id,
            viewModel = viewModel,
            isHiddenOnInit = (layout).properties.hide_on_init ?: false,
            type = (layout).typeName,
            index = index
        ).apply {
            setTheme(this@setupRadioButtonComponent.theme)
            setTitle(layout.title, layout.properties.required)
            initTooltipLogic(layout.tooltip.orEmpty())

            val text = layout.properties
            val errorText = this@setupRadioButtonComponent.viewModel.formParameters?.text?.errors
            setAttributes(text, errorText, true)

            // Hidden components are registered only on creation, so reuse does not count them
            // twice.
            if (!checkComponentVisibility()) this@setupRadioButtonComponent.viewModel.registerHiddenComponent()

            // The list entry is keyed by the layout id and records the language value in effect at
            // creation.
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    componentId,
                    this,
                    this@setupRadioButtonComponent.viewModel.languageValue
                )
            )

            // Block rules are added only here, once per created component.
            this@setupRadioButtonComponent.viewModel.addBlockRuleState(
                layout.blockRules
            )
        }
    }
}
