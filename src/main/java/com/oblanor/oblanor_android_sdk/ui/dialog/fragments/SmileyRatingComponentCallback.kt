/*
 * Turns one smiley-rating layout entry into a form component, choosing the path by invoke's first
 * argument. With false it constructs a SmileyRatingComponent, applies theme, title, tooltip and
 * attributes, reports it to the view model if it starts hidden, appends it to the caller-owned
 * viewComponentList and registers its block rules. With true it re-applies theme, title, tooltip
 * and attributes to a component built earlier and adds its root view to
 * binding.parentLinearLayout.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.SmileyRatingComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal class SmileyRatingComponentCallback(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment,
    private val index: Int
) : (Boolean, Boolean, com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?) -> Unit {
    /**
     * Preconditions: layout must be a Layouts.SmileyRating, and with isCreated true viewComponent
     * must be a non-null SmileyRatingComponent, or the casts throw.
     */
    override fun invoke(
        isCreated: Boolean,
        renderOnly: Boolean,
        viewComponent: com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent?
    ) {
        if (isCreated) {
            // Existing component: configure it and attach it to the form layout
            val smileyRating =
                viewComponent as SmileyRatingComponent
            smileyRating.setTheme(fragment.theme)
            val ratingLayout = layout as FormNomenclatureStandardization.Layouts.SmileyRating
            smileyRating.setTitle(ratingLayout.title, ratingLayout.properties.required)
            smileyRating.initTooltipLogic(ratingLayout.tooltip.orEmpty())
            // renderOnly flows through unchanged here; invoke(true, false, c) sets up c with
            // false, whereas a newly created component always gets true.
            smileyRating.setAttributes(
                ratingLayout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                renderOnly
            )
            binding.parentLinearLayout.addView(smileyRating.binding.root)
        } else {
            // New component: create it and register it with the view model
            val ratingLayout = layout as FormNomenclatureStandardization.Layouts.SmileyRating
            val id = ratingLayout.id
            // A null hide_on_init becomes false; the parent layout goes to the constructor, and
            // this branch never calls addView itself.
            val smileyRating =
                SmileyRatingComponent(
                    fragment.requireContext(),
                    fragment.binding.parentLinearLayout,
                    ratingLayout.id,
                    fragment.viewModel,
                    ratingLayout.properties.hide_on_init ?: false,
                    ratingLayout.typeName,
                    index
                )
            smileyRating.setTheme(fragment.theme)
            smileyRating.setTitle(ratingLayout.title, ratingLayout.properties.required)
            smileyRating.initTooltipLogic(ratingLayout.tooltip.orEmpty())
            smileyRating.setAttributes(
                ratingLayout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                true
            )
            // Each newly created component whose visibility check returns false is reported to the
            // view model exactly once.
            if (!smileyRating.checkComponentVisibility()) {
                fragment.viewModel.registerHiddenComponent()
            }
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    id,
                    smileyRating,
                    fragment.viewModel.languageValue
                )
            )
            fragment.viewModel.addBlockRuleState(
                ratingLayout
                    .blockRules
            )
        }
    }
}
