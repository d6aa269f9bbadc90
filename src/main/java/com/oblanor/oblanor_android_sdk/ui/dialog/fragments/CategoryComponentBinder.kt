/*
 * Binds one category layout entry to a CategoryComponent, either reusing an existing component or
 * creating a new one. The binder is invoked with (hasComponent, showErrors, component). When
 * hasComponent is true, it refreshes the given component and adds its root view to the fragment's
 * parent layout. Otherwise it builds a new component, records it in the shared viewComponentList,
 * and registers the layout's block rules with the fragment's view model.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.CategoryComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class CategoryComponentBinder(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: Layouts,
    private val fragment: MainFormDialogFragment
) : ((Boolean, Boolean, ViewComponent?) -> Unit) {
    /**
     * In both branches the layout must be a Layouts.Categories, or the cast throws
     * ClassCastException.
     */
    override fun invoke(hasComponent: Boolean, showErrors: Boolean, component: ViewComponent?) {
        if (hasComponent) {
            // Reuse path: component must be a non-null CategoryComponent; a null or different
            // component makes the cast throw.
            val updateComponent = (component as CategoryComponent).apply {
                setTitle(
                    (layout as Layouts.Categories).title,
                    layout.properties.required
                )
                // A missing tooltip is passed as an empty string rather than null.
                initTooltipLogic(layout.tooltip.orEmpty())
                setAttributes(
                    layout.properties,
                    fragment.viewModel.formParameters?.text?.errors,
                    showErrors
                )
            }
            // Only this branch calls addView here; the creation branch just hands
            // parentLinearLayout to the constructor.
            binding.parentLinearLayout.addView(updateComponent.binding.root)
        } else {
            // A null hide_on_init is treated as false, so the component starts shown unless the
            // layout says otherwise.
            val newComponent = CategoryComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                (layout as Layouts.Categories).id,
                fragment.viewModel,
                layout.properties.hide_on_init?:false,
                layout.typeName
            ).apply {
                setTheme(fragment.theme)
                setTitle(
                    layout.title,
                    layout.properties.required
                )
                initTooltipLogic(layout.tooltip.orEmpty())
                // New components always get showErrors = true, whatever value was passed to
                // invoke.
                setAttributes(
                    layout.properties,
                    fragment.viewModel.formParameters?.text?.errors,
                    true
                )
                // The view model is notified only when the freshly configured component reports
                // that it is not visible.
                if (!checkComponentVisibility()) fragment.viewModel.registerHiddenComponent()
            }
            // The entry pairs the layout id with the component and the view model's language value
            // at creation time.
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    layout.id,
                    newComponent,
                    fragment.viewModel.languageValue
                )
            )
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }

}
