/*
 * Creates a StarRatingComponent for a StarsRating layout, or reattaches one built earlier, and
 * passes this class's index to the new component's constructor. Reattachment re-applies the title,
 * required flag, theme, tooltip and attributes, then appends the root view to the dialog's parent
 * linear layout. Creation configures the new component the same way and stores it in
 * viewComponentList with the layout id and language value. It then registers the layout's block
 * rules with the view model.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.starrating.StarRatingComponent


/**
 * Lambda that handles creation or reattachment of StarRatingComponent to the UI.
 */
internal class StarsRatingLogic(
    private val binding: MainFormDialogFragmentBinding,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts,
    private val fragment: MainFormDialogFragment,
    private val index: Int
) : Function3<Boolean, Boolean, ViewComponent?, Unit> {

    override fun invoke(
        isExisting: Boolean,
        isFlagged: Boolean,
        existingComponent: ViewComponent?
    ) {
        // The caller decides which branch runs; existingComponent only needs to be non-null when
        // isExisting is true.
        if (isExisting) {
            // Reattach the existing StarRatingComponent
            val component = existingComponent as StarRatingComponent
            // The cast to StarsRating on this line smart-casts layout for the properties and
            // tooltip reads below it.
            component.setTitle(
                (layout as FormNomenclatureStandardization.Layouts.StarsRating).title,
                layout.properties.required
            )
            component.setTheme(fragment.theme)
            component.initTooltipLogic(layout.tooltip.orEmpty())
            // On reattach the caller's isFlagged value is forwarded to setAttributes.
            component.setAttributes(
                layout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                isFlagged
            )
            // Only this branch adds the view to parentLinearLayout here; the new component instead
            // receives the parent through its constructor.
            binding.parentLinearLayout.addView(component.binding.root)
        } else {
            // Create a new StarRatingComponent
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    (layout as FormNomenclatureStandardization.Layouts.StarsRating).id,
                    StarRatingComponent(
                        fragment.requireContext(),
                        fragment.binding.parentLinearLayout,
                        layout.id,
                        fragment.viewModel,
                        layout.properties.hide_on_init ?: false,
                        layout.typeName,
                        index
                    ).apply {
                        setTitle(layout.title, layout.properties.required)
                        setTheme(fragment.theme)
                        initTooltipLogic(layout.tooltip.orEmpty())
                        // A new component always gets true for this argument, whatever isFlagged
                        // holds.
                        setAttributes(
                            layout.properties,
                            fragment.viewModel.formParameters?.text?.errors,
                            true
                        )
                        // The view model is told about a component that is hidden after setup only
                        // once, at creation.
                        if (!checkComponentVisibility()) {
                            fragment.viewModel.registerHiddenComponent()
                        }
                    },
                    fragment.viewModel.languageValue
                )
            )
            // Block rules are registered on creation only, so reattaching does not add them twice.
            fragment.viewModel.addBlockRuleState(layout.blockRules)
        }
    }
}
