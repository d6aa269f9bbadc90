/*
 * Reacts to window insets for MainFragment. It records the bottom system-bar inset, which
 * MainLayoutCallback also uses for its menu-bar deltas, and keeps the info banner's bottom margin
 * in step with it. It then works out a vertical limit, yParentLimit, pushes the top inset, bottom
 * inset and that limit to the container fragment, and re-pads the container's layout when any of
 * them changed. Last, it chooses edge-to-edge bar styles from the view model's
 * systemBarsColorState. When the fragment has no view, all of this is skipped.
 */
package se.soltador.app.screen.main

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import se.soltador.app.component.CustomFragmentParentLayout

/**
 * Listener for handling window insets changes in the MainFragment class.
 *
 * This listener is responsible for adjusting the padding, margins, and system bars appearance
 * based on the window insets received from the system.
 *
 * @param fragment The [MainFragment] to which the listener belongs.
 */
class MainWindowInsetsListener(private val fragment: MainFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        // Without a fragment view nothing is updated, but the insets are still returned.
        fragment.view?.let { fragmentView ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets)
            val systemBarsCompat = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeCompat = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
            // Reads the navigation-bar bottom from the root window insets, which may be null, and
            // falls back to 0.
            val navigationBarsBottom = ViewCompat.getRootWindowInsets(fragmentView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                ?.bottom
                ?: 0
            val systemBarsBottom = systemBarsCompat.bottom

            val areBottomInsetsSame = systemBarsBottom == navigationBarsBottom

            // -1 means the inset has not been applied yet
            if (fragment.bottomSystemBarInset == -1 || fragment.bottomSystemBarInset != systemBarsBottom && !areBottomInsetsSame) {
                // The banner's bottom margin follows the new bottomSystemBarInset.
                fragment.bottomSystemBarInset = systemBarsBottom
                // Reached on the first pass, or when the system-bar bottom changed while differing
                // from the navigation-bar bottom. For example, stored 0, system 48 and navigation
                // 48 means no update, while stored 0, system 48 and navigation 0 updates to 48.
                fragment.binding?.bannerInfo?.apply {
                    // The banner must sit in a ConstraintLayout, because this cast is unchecked
                    // and throws otherwise.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = fragment.bottomSystemBarInset
                    }
                }
            }

            // On R and above: window height − bottomSystemBarInset − imeCompat.top, e.g. 2400 − 48 − 0
            // = 2352. On P–Q a display cutout gives the full heightPixels; otherwise imeCompat.top
            // is subtracted.
            val yParentLimit: Int = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    fragment.requireActivity().windowManager.currentWindowMetrics.bounds.height() -
                            fragment.bottomSystemBarInset - imeCompat.top
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    val hasCutout = windowInsets.displayCutout != null
                    val displayMetrics = fragment.resources.displayMetrics

                    if (hasCutout) {
                        displayMetrics.heightPixels
                    } else {
                        displayMetrics.heightPixels - imeCompat.top
                    }
                }
                else -> fragment.resources.displayMetrics.heightPixels - imeCompat.top
            }

            // Without a container fragment, no insets or padding are passed on.
            fragment.findContainerFragment()?.let { baseFragment ->
                val bottomInset = fragment.bottomSystemBarInset
                // Padding is reapplied only when the top inset, the bottom inset or yParentLimit
                // actually changed, so repeated identical insets cause no relayout.
                var isChanged = false
                if (baseFragment.topInset != systemBarsCompat.top) {
                    baseFragment.topInset = systemBarsCompat.top
                    isChanged = true
                }
                if (baseFragment.bottomInset != bottomInset) {
                    baseFragment.bottomInset = bottomInset
                    isChanged = true
                }
                if (baseFragment.yParentLimit != yParentLimit) {
                    baseFragment.yParentLimit = yParentLimit
                    isChanged = true
                }
                if (isChanged) {
                    (baseFragment.view as? CustomFragmentParentLayout)?.let { layout ->
                        val topPadding = if (layout.ignoreTopInset) 0 else baseFragment.topInset
                        val bottomPadding = if (layout.ignoreBottomInset) 0 else baseFragment.bottomInset
                        layout.setPadding(layout.paddingLeft, topPadding, layout.paddingRight, bottomPadding)
                    }
                }
            }

            fragment.activity?.window?.let { window ->
                val controller = WindowInsetsControllerCompat(window, window.decorView)
                // Treated as dark when the status bars do not currently use the light appearance.
                val isDarkTheme = !controller.isAppearanceLightStatusBars

                // Only these three combinations change the style, and all others leave the window
                // alone. Applying a style flips the status-bar appearance. For example, dark with
                // LIGHT switches to light styles, so on the next pass isDarkTheme is false and the
                // branch no longer matches.
                when {
                    isDarkTheme && fragment.viewModel.systemBarsColorState.value == MainViewModel.SystemBarsColor.LIGHT -> {
                        fragment.activity?.enableEdgeToEdge(
                            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
                            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                        )
                    }

                    isDarkTheme && fragment.viewModel.systemBarsColorState.value == MainViewModel.SystemBarsColor.LIGHT_DARK -> {
                        fragment.activity?.enableEdgeToEdge(
                            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
                            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
                        )
                    }

                    !isDarkTheme && fragment.viewModel.systemBarsColorState.value == MainViewModel.SystemBarsColor.DARK -> {
                        fragment.activity?.enableEdgeToEdge(
                            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
                            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
                        )
                    }
                }
            }
        }
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsets
    }
}
