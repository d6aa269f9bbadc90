/*
 * Turns one numeric-rating layout entry into a form component, with the first argument of invoke
 * picking the path. With false it constructs a NumericRatingComponent, applies theme, title,
 * tooltip and attributes, reports it to the view model when it starts hidden, appends it to the
 * caller-owned viewComponentList and registers its block rules. With true it re-applies theme,
 * title, tooltip and attributes to a component built earlier and attaches its root view to
 * binding.parentLinearLayout.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.numericrating.NumericRatingComponent

internal class NumericRatingComponentCallback(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment,
    private val index: Int
) : (Boolean, Boolean, com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?) -> Unit {
    /**
     * Preconditions: layout must be a Layouts.NumericRating, and with isCreated true viewComponent
     * must be a non-null NumericRatingComponent, otherwise the casts throw.
     */
    override fun invoke(
        isCreated: Boolean,
        renderOnly: Boolean,
        viewComponent: com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?
    ) {
        if (isCreated) {
            // Existing component: configure it and attach it to the form layout
            val numericRating =
                viewComponent as NumericRatingComponent
            numericRating.setTheme(fragment.theme)
            val ratingLayout = layout as FormNomenclatureStandardization.Layouts.NumericRating
            numericRating.setTitle(ratingLayout.title, ratingLayout.properties.required)
            numericRating.initTooltipLogic(ratingLayout.tooltip.orEmpty())
            // Only this branch forwards renderOnly; for example invoke(true, false, c) configures
            // c with false, while creation always passes true.
            numericRating.setAttributes(
                ratingLayout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                renderOnly
            )
            binding.parentLinearLayout.addView(numericRating.binding.root)
        } else {
            // New component: create it and register it with the view model
            val ratingLayout = layout as FormNomenclatureStandardization.Layouts.NumericRating
            val id = ratingLayout.id
            // A null hide_on_init is read as false; the parent layout is handed to the
            // constructor, and this branch makes no addView call of its own.
            val numericRating =
                NumericRatingComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    ratingLayout.id,
                    fragment.viewModel,
                    ratingLayout.properties.hide_on_init ?: false,
                    ratingLayout.typeName,
                    index
                )
            numericRating.setTheme(fragment.theme)
            numericRating.setTitle(ratingLayout.title, ratingLayout.properties.required)
            numericRating.initTooltipLogic(ratingLayout.tooltip.orEmpty())
            numericRating.setAttributes(
                ratingLayout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                true
            )
            if (!numericRating.checkComponentVisibility()) {
                fragment.viewModel.registerHiddenComponent()
            }
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    id,
                    numericRating,
                    fragment.viewModel.languageValue
                )
            )
            // Block rules are registered only on creation; re-rendering an existing component
            // leaves the view model's block-rule state untouched.
            fragment.viewModel.addBlockRuleState(ratingLayout.blockRules)
        }
    }
}
