/*
 * Builds a TextAreaComponent for a TextArea layout, or reattaches one built earlier. It is a
 * callable taking (isExisting, isFlagged, existingComponent). Reattaching casts the given
 * component, re-applies the title with its required flag, theme, tooltip and attributes, and
 * appends the root view to the dialog's parent linear layout. Creating passes the parent layout,
 * layout id, view model, hide_on_init (false when absent) and type name to the constructor. It
 * configures the component identically and files it in viewComponentList with the language value,
 * then registers the layout's block rules.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.TextAreaComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent


internal class TextAreaLogic(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment
) : Function3<Boolean, Boolean, ViewComponent?, Unit> {
    override fun invoke(
        isExisting: Boolean,
        isFlagged: Boolean,
        existingComponent: ViewComponent?
    ) {
        if (isExisting) {
            // Throws if existingComponent is null or not a TextAreaComponent.
            val component = existingComponent as TextAreaComponent
            // The cast to TextArea smart-casts layout for the properties and tooltip accesses that
            // follow.
            component.setTitle(
                (layout as FormNomenclatureStandardization.Layouts.TextArea).title,
                layout.properties.required
            )
            component.setTheme(fragment.theme)
            // A null tooltip becomes an empty string before it reaches the component.
            component.initTooltipLogic(layout.tooltip.orEmpty())
            // errors is null when the view model has no form parameters or text.
            component.setAttributes(
                layout.properties,
                fragment.viewModel.formParameters?.text?.errors
            )
            // Hidden-state and block-rule registration are left to the creation branch.
            binding.parentLinearLayout.addView(component.binding.root)
        } else {
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    (layout as FormNomenclatureStandardization.Layouts.TextArea).id,
                    TextAreaComponent(
                        fragment.requireContext(),
                        fragment.binding.parentLinearLayout,
                        layout.id,
                        fragment.viewModel,
                        layout.properties.hide_on_init ?: false,
                        layout.typeName
                    ).apply {
                        setTitle(layout.title, layout.properties.required)
                        setTheme(fragment.theme)
                        initTooltipLogic(layout.tooltip.orEmpty())
                        setAttributes(
                            layout.properties,
                            fragment.viewModel.formParameters?.text?.errors
                        )
                        // Runs after every setter in this block, so the visibility check sees the
                        // configured component.
                        if (!checkComponentVisibility()) {
                            fragment.viewModel.registerHiddenComponent()
                        }
                    }, fragment.viewModel.languageValue
                )
            )
            // Block rules are added once, when the text area is created.
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
