/*
 * Builds the screenshot field for one ScreenShot form layout, using the view model's default and
 * selected screenshots. In preview it attaches the supplied component's root view, then sets the
 * selected screenshot, theme, title, tooltip and attributes. Otherwise it creates a
 * ScreenShotComponent, configures it the same way, and, when the layout asks for
 * auto-anonymization, starts a coroutine that runs face blurring on the selected screenshot and
 * then on the selected wallpaper, keeping any bitmap or path each pass returns. The component is
 * stored in viewComponentList with its layout id and current language, and the block rules are
 * registered.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import androidx.lifecycle.lifecycleScope

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.screenshot.ScreenShotComponent

import kotlinx.coroutines.launch

/**
 * Unlike the other layout handlers, the constructor takes the fragment second and the layout last,
 * so positional calls must follow this order.
 */
internal class ScreenShotLayoutHandler(
    private val binding: MainFormDialogFragmentBinding,
    private val fragment: MainFormDialogFragment,
    private val viewComponentList: MutableList<LayoutIDAndViewComponent>,
    private val layout: FormNomenclatureStandardization.Layouts
) : (Boolean, Boolean, ViewComponent?) -> Unit {
    /**
     * The second flag is named accessibilityCheckbox here but fills the same slot the other
     * handlers call isAreasFragment.
     */
    override fun invoke(isPreview: Boolean, accessibilityCheckbox: Boolean, component: ViewComponent?) {
        if (isPreview)
        {
            // Preview requires a non-null ScreenShotComponent, and the layout must be the
            // ScreenShot subtype, or the casts throw.
            val screenShotComponent = component as ScreenShotComponent
            // The root view is attached before any configuration, unlike the other handlers, which
            // add it last.
            binding.parentLinearLayout.addView(screenShotComponent.binding.root)

            // The selected screenshot is passed in before setAttributes, which receives both the
            // default and the selected screenshot again.
            screenShotComponent.setSelectedScreenShot(
                fragment.viewModel.selectedScreenShot
            )
            screenShotComponent.setTheme(fragment.theme)
            screenShotComponent.setTitle(
                (layout as FormNomenclatureStandardization.Layouts.ScreenShot).title,
                layout.properties.required
            )
            screenShotComponent.initTooltipLogic(layout.tooltip.orEmpty())
            screenShotComponent.setAttributes(
                fragment.viewModel.defaultScreenShot,
                fragment.viewModel.selectedScreenShot,
                layout.properties,
                fragment.viewModel.formParameters?.text?.errors,
                fragment.viewModel.formParameters?.text?.screenshotCheckboxLabel)

        } else {
            // The ScreenShot cast inside this call smart-casts layout for the rest of the branch,
            // including the coroutine body.
            viewComponentList.add(
                LayoutIDAndViewComponent(
                    (layout as FormNomenclatureStandardization.Layouts.ScreenShot).id,
                    ScreenShotComponent(
                        fragment.requireContext(),
                        this.fragment.binding.parentLinearLayout,
                        this.fragment,
                        layout.id,
                        this.fragment.viewModel,
                        layout.properties.hide_on_init
                            ?: false,
                        layout.typeName
                    ).apply {
                        setTheme(fragment.theme)
                        setTitle(
                            layout.title,
                            layout.properties.required
                        )
                        initTooltipLogic(layout.tooltip.orEmpty())
                        setAttributes(
                            fragment.viewModel.defaultScreenShot,
                            fragment.viewModel.selectedScreenShot,
                            layout.properties,
                            fragment.viewModel.formParameters?.text?.errors,
                            fragment.viewModel.formParameters?.text?.screenshotCheckboxLabel)
                        // The job runs in the fragment's lifecycleScope, so it is cancelled when
                        // the fragment's lifecycle is destroyed; launch returns without waiting
                        // for it to finish.
                        fragment.lifecycleScope.launch {
                            // A null autoAnonymize counts as false, so only an explicit true
                            // starts blurring.
                            if (layout.properties.autoAnonymize == true) {
                                var result = blurFaces(
                                    fragment.viewModel.anonymizationWallpaper,
                                    fragment.viewModel.selectedScreenShot
                                )
                                // Each half of the result is applied separately: a result with a
                                // bitmap but a null path replaces only the bitmap, and a null
                                // result changes nothing.
                                if (result?.first != null)
                                    selectedScreenShotBitmap = result.first
                                if (result?.second != null)
                                    selectedScreenShotPath = result.second
                                // The wallpaper is blurred on its own, whatever the screenshot
                                // pass returned.
                                result = blurFaces(
                                    fragment.viewModel.anonymizationWallpaper,
                                    fragment.viewModel.selectedWallpaper
                                )
                                if (result?.first != null)
                                    selectedWallpaperBitmap = result.first
                                if (result?.second != null)
                                    selectedWallpaperPath = result.second
                            }
                        }
                        // This visibility check does not wait for the anonymization job to finish.
                        if (!checkComponentVisibility())
                            fragment.viewModel.registerHiddenComponent()
                    },
                    fragment.viewModel.languageValue
                )
            )
            // Block rules are registered after the component is in the list, whatever the blurring
            // job's progress.
            fragment.viewModel.addBlockRuleState(
                layout.blockRules
            )
        }
    }
}
