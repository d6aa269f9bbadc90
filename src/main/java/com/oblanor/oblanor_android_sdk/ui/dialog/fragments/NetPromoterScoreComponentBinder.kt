/*
 * Binds one net promoter score layout entry to a NetPromoterScoreComponent, reusing a component or
 * creating one. The binder is invoked with (hasComponent, showErrors, component). When a component
 * exists, it re-themes and refreshes it, then attaches its root view to the parent layout.
 * Otherwise it constructs a component, passing this binder's index along, configures it, stores it
 * in the shared viewComponentList and registers the layout's block rules. Both paths cast layout
 * to Layouts.NetPromoterScore and throw if it is another kind.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.npscomponent.NetPromoterScoreComponent

internal class NetPromoterScoreComponentBinder(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: Layouts,
    private val fragment: MainFormDialogFragment,
    private val index: Int
) : ((Boolean, Boolean, ViewComponent?) -> Unit) {

    /**
     * hasComponent selects between refreshing the passed component and creating a new one;
     * showErrors only affects the reuse path.
     */
    override fun invoke(hasComponent: Boolean, showErrors: Boolean, component: ViewComponent?) {
        if (hasComponent) {
            // Reuse requires component to be a non-null NetPromoterScoreComponent, otherwise the
            // cast throws.
            val updateComponent = (component as NetPromoterScoreComponent).apply {
                // On reuse the fragment's current theme is applied again before the title and
                // attributes.
                setTheme(fragment.theme)
                setTitle(
                    (layout as Layouts.NetPromoterScore).title,
                    layout.properties.required
                )
                // A missing tooltip is passed as an empty string.
                initTooltipLogic(layout.tooltip.orEmpty())
                setAttributes(
                    layout.properties,
                    fragment.viewModel.formParameters?.text?.errors,
                    showErrors
                )
            }
            binding.parentLinearLayout.addView(updateComponent.binding.root)
        } else {
            // The constructor receives index, the position supplied when this binder was built,
            // plus the parent layout and view model.
            val newComponent = (NetPromoterScoreComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                (layout as Layouts.NetPromoterScore).id,
                fragment.viewModel,
                layout.properties.hide_on_init?:false,
                layout.typeName,
                index
            )).apply {
                setTheme(fragment.theme)
                setTitle(
                    layout.title,
                    layout.properties.required
                )
                initTooltipLogic(layout.tooltip.orEmpty())
                // Creation always passes true for showErrors, ignoring the invoke argument.
                setAttributes(
                    layout.properties,
                    fragment.viewModel.formParameters?.text?.errors,
                    true
                )
                // A component that reports it is not visible after setup is registered with the
                // view model as hidden.
                if (!checkComponentVisibility()) fragment.viewModel.registerHiddenComponent()
            }

            // The stored entry keeps the layout id, the component and the language value current
            // at creation.
            viewComponentList += LayoutIDAndViewComponent(
                layout.id,
                newComponent,
                fragment.viewModel.languageValue
            )
            // The layout's block rules are added to the view model only when a component is
            // created, not on reuse.
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }

}
