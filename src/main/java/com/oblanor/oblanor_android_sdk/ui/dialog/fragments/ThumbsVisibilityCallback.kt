/*
 * Configures the thumbs question of the main form dialog through one invoke whose first flag picks
 * the path. Both paths apply theme, title with its required flag, and tooltip, then attributes
 * built only from the layout properties and the form's error texts.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ThumbsComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

/**
 * Callback that either attaches an already created component's view to the form
 * or creates a new component and registers it in the view component list
 */
internal class ThumbsVisibilityCallback(
    private val binding : MainFormDialogFragmentBinding,
    private val viewComponentList : MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts.Thumbs,
    private val dialogFragment: MainFormDialogFragment,
    private val index: Int
) : (Boolean, Boolean, ViewComponent?) -> Unit {
    override fun invoke(addComponent: Boolean, isDefault: Boolean, viewComponent: ViewComponent?) {
        // On this path viewComponent must be a non-null ThumbsComponent, or the cast throws.
        if (addComponent) {
            (viewComponent as ThumbsComponent).also {
                it.setTheme(dialogFragment.theme)
                it.setTitle(layout.title,
                    layout.properties.required)
                it.initTooltipLogic(layout.tooltip.orEmpty())

                // Error texts may be null when the view model has no form parameters or those
                // parameters lack a text block.
                it.setAttributes(layout.properties,
                    dialogFragment.viewModel.formParameters?.text?.errors)

                // The root joins the parent layout only after setup.
                binding.parentLinearLayout.addView(it.binding.root)
            }
        } else {
            /**
             * initiate the ViewComponent, get its reference and add the final value in the [viewComponentList]
             */
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    layout.id, ThumbsComponent(
                        context = dialogFragment.requireContext(),
                        viewGroup = dialogFragment.binding.parentLinearLayout,
                        layoutID = layout.id,
                        viewModel = dialogFragment.viewModel,
                        isHiddenOnInit = layout.properties.hide_on_init ?: false,
                        type = layout.typeName,
                        index = index).also {
                        // Setup runs inside also, so the component is configured before its
                        // wrapper is added to viewComponentList together with the layout id and
                        // the view model's language value.
                        it.setTheme(dialogFragment.theme)
                        it.setTitle(layout.title,
                            layout.properties.required)
                        it.initTooltipLogic(layout.tooltip.orEmpty())

                        it.setAttributes(layout.properties,
                            dialogFragment.viewModel.formParameters?.text?.errors)


                        // A component left invisible after setup is registered with the view model
                        // as hidden.
                        if (!it.checkComponentVisibility())
                            dialogFragment.viewModel.registerHiddenComponent()
                    }, dialogFragment.viewModel.languageValue
                )
            )

            // Block rules are added only when a component is created, never when it is
            // re-attached.
            dialogFragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
