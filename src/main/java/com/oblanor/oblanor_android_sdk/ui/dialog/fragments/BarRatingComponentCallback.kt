/*
 * Turns one bar-rating layout entry into a form component, choosing its path by the first argument
 * of invoke. With false it builds a new BarRatingComponent, styles it, reports it to the view
 * model if it starts hidden, appends it to the caller's viewComponentList and registers its block
 * rules. With true it takes a component built earlier, styles it again and attaches its root view
 * to binding.parentLinearLayout.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.BarRatingComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class BarRatingComponentCallback(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment,
    private val index: Int
) : (Boolean, Boolean, com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?) -> Unit {
    /**
     * Both casts below throw unless layout is a Layouts.BarRating and, when isCreated is true,
     * viewComponent is a non-null BarRatingComponent.
     */
    override fun invoke(
        isCreated: Boolean,
        renderOnly: Boolean,
        viewComponent: com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?
    ) {
        if (isCreated) {
            // Existing component: configure it and attach it to the form layout
            val barRating = viewComponent as BarRatingComponent
            barRating.setTheme(fragment.theme)
            val ratingLayout = layout as FormNomenclatureStandardization.Layouts.BarRating
            barRating.setTitle(ratingLayout.title, ratingLayout.properties.required)
            barRating.initTooltipLogic(ratingLayout.tooltip.orEmpty())
            // renderOnly is passed through here, so invoke(true, false, c) configures c with
            // false, whereas the creation branch always passes true.
            barRating.setAttributes(
                ratingLayout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                renderOnly
            )
            binding.parentLinearLayout.addView(barRating.binding.root)
        } else {
            // New component: create it and register it with the view model
            val ratingLayout = layout as FormNomenclatureStandardization.Layouts.BarRating
            val id = ratingLayout.id
            // A null hide_on_init counts as false; this branch passes the parent layout to the
            // constructor but never calls addView itself.
            val barRating = BarRatingComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                ratingLayout.id,
                fragment.viewModel,
                ratingLayout.properties.hide_on_init ?: false,
                ratingLayout.typeName,
                index
            )
            barRating.setTheme(fragment.theme)
            barRating.setTitle(ratingLayout.title, ratingLayout.properties.required)
            barRating.initTooltipLogic(ratingLayout.tooltip.orEmpty())
            barRating.setAttributes(
                ratingLayout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                true
            )
            // The view model is told once for each new component whose visibility check returns
            // false.
            if (!barRating.checkComponentVisibility()) {
                fragment.viewModel.registerHiddenComponent()
            }
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    id,
                    barRating,
                    fragment.viewModel.languageValue
                )
            )
            fragment.viewModel.addBlockRuleState(
                ratingLayout.blockRules
            )
        }
    }
}
