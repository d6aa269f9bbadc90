/*
 * Configures the customer effort score question of the main form dialog through one invoke whose
 * first flag picks the path. Both paths give the component the layout's properties, title and
 * tooltip, plus the dialog theme and error texts. Only creation changes view model state.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.CustomerEffortScoreComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

/**
 * Callback that either attaches an already created component's view to the form
 * or creates a new component and registers it in the view component list
 */
internal class CustomerEffortScoreVisibilityCallback(
    private val binding : MainFormDialogFragmentBinding,
    private val viewComponentList : MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts.CustomerEffortScore,
    private val dialogFragment: MainFormDialogFragment,
    private val index: Int
) : (Boolean, Boolean, ViewComponent?) -> Unit {
    override fun invoke(addComponent: Boolean, isDefault: Boolean, viewComponent: ViewComponent?) {
        // On this path viewComponent must be a non-null CustomerEffortScoreComponent, or the cast
        // throws.
        if (addComponent) {
            (viewComponent as CustomerEffortScoreComponent).also {
                // isItReversedBinding chooses which of the component's two binding roots joins the
                // parent layout, and here the view is added before its attributes are set.
                binding.parentLinearLayout.apply { if (viewComponent.isItReversedBinding()) addView(viewComponent.reversedBinding.root) else addView(viewComponent.binding.root) }
                it.setAttributes(layout.properties,
                    dialogFragment.viewModel.formParameters?.text?.errors,
                    layout.title, dialogFragment.theme)
                // A missing tooltip is passed as an empty string.
                it.initTooltipLogic(layout.tooltip.orEmpty())
            }
        } else {
            /**
             * initiate the ViewComponent, get its reference and add the final value in the [viewComponentList]
             */
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    layout.id,
                    CustomerEffortScoreComponent(
                        context = dialogFragment.requireContext(),
                        viewGroup = dialogFragment.binding.parentLinearLayout,
                        layoutID = layout.id,
                        viewModel = dialogFragment.viewModel,
                        isHiddenOnInit = layout.properties.hide_on_init ?: false,
                        type = layout.typeName,
                        index = index).also {
                        // Setup runs inside also, so the component is configured before its
                        // wrapper enters viewComponentList; hide_on_init above defaults to false
                        // when the layout omits it.
                        it.setAttributes(layout.properties,
                            dialogFragment.viewModel.formParameters?.text?.errors,
                            layout.title, dialogFragment.theme)
                        it.initTooltipLogic(layout.tooltip.orEmpty())

                        // A component left invisible after setup is registered with the view model
                        // as hidden.
                        if (!it.checkComponentVisibility())
                            dialogFragment.viewModel.registerHiddenComponent()
                    }, dialogFragment.viewModel.languageValue
                )
            )

            // Block rules are added only on creation, so re-attaching through the first branch
            // adds no more rule state.
            dialogFragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
