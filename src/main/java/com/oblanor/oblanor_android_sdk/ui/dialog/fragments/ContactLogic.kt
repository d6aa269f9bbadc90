/*
 * Builds the contact field of a form dialog from one Contact layout, or reattaches one built
 * earlier. It is a callable taking (isExisting, isFlagged, existingComponent). On reuse it
 * re-applies the title, theme, tooltip and contact attributes to the given component and appends
 * its root view to the dialog's parent linear layout. On first build it creates a ContactComponent
 * and configures it the same way. It then stores the component in viewComponentList under the
 * layout id, together with the view model's language value, and registers the layout's block
 * rules.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ContactComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent


internal class ContactLogic(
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
            // This cast throws if existingComponent is null or is not a ContactComponent, so the
            // caller must pass the component created earlier for this layout.
            val component = existingComponent as ContactComponent
            // The layout is cast to Contact once here; because layout is a private val, the later
            // reads of layout.properties and layout.tooltip rely on that smart cast.
            component.setTitle(
                (layout as FormNomenclatureStandardization.Layouts.Contact).title,
                layout.properties.required
            )
            component.setTheme(fragment.theme)
            component.initTooltipLogic(layout.tooltip.orEmpty())
            // A missing business_only value counts as false, and errors is null when the view
            // model has no form parameters or text.
            component.setAttributes(layout.properties.contactElements,
                fragment.viewModel.formParameters?.text?.errors,
                layout.properties.business_only ?: false)
            // Block rules and hidden state are not registered again on this path; the creation
            // branch does that.
            binding.parentLinearLayout.addView(component.binding.root)
        } else {
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    (layout as FormNomenclatureStandardization.Layouts.Contact).id,
                    ContactComponent(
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
                        setAttributes(layout.properties.contactElements,
                            fragment.viewModel.formParameters?.text?.errors,
                            layout.properties.business_only ?: false)
                        // This check runs last, after the title, theme, tooltip and attributes are
                        // set, and reports a hidden component to the view model only once, at
                        // creation.
                        if (!checkComponentVisibility()) {
                            fragment.viewModel.registerHiddenComponent()
                        }
                    }, fragment.viewModel.languageValue
                )
            )
            // The layout's block rules are recorded only when the component is first created.
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
