/*
 * Builds the page-starter view for a SectionBreak layout, or reattaches one built earlier. It is a
 * callable taking (isExisting, isFlagged, existingComponent). Reuse casts the given component to
 * PageStarterComponent, resets its title and attributes, and appends its root view to the dialog's
 * parent linear layout. First build creates a PageStarterComponent with the same title and
 * attributes, keeps it in viewComponentList keyed by the layout id with the current language
 * value, and registers block rules. Unlike the field types, no theme, tooltip or required flag is
 * applied.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.PageStarterComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent


internal class SectionBreakLogic(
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
            // Throws if existingComponent is null or of another type.
            val component = existingComponent as PageStarterComponent
            // Casting layout here also smart-casts it for the properties access on the next line.
            component.setTitle((layout as FormNomenclatureStandardization.Layouts.SectionBreak).title)
            component.setAttributes(layout.properties)
            binding.parentLinearLayout.addView(component.binding.root)
        } else {
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    (layout as FormNomenclatureStandardization.Layouts.SectionBreak).id,
                    PageStarterComponent(
                        fragment.requireContext(),
                        fragment.binding.parentLinearLayout,
                        layout.id,
                        fragment.viewModel,
                        layout.properties.hide_on_init ?: false,
                        layout.typeName,
                    ).apply {
                        setTitle(layout.title)
                        setAttributes(layout.properties)
                        // The hidden-component report happens only at creation; the reattach
                        // branch skips it.
                        if (!checkComponentVisibility()) {
                            fragment.viewModel.registerHiddenComponent()
                        }
                    }, fragment.viewModel.languageValue
                )
            )
            // Block rules are added once per created component.
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
