package se.soltador.app.screen.main

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import se.soltador.app.databinding.FragmentMainBinding
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.misc.SharedMenuBarComposeBridge

/**
 * Shows [SnackbarData] as an Android [Snackbar], placed above the menu bar while it is showing.
 *
 * @param snackbarData data with text and optional action
 * @param fragment fragment whose view model holds the menu bar state
 */
class SnackbarShower(
    val snackbarData: SnackbarData,
    val fragment: MainFragment,
) : (FragmentMainBinding) -> Unit {

    @Suppress("LongMethod")
    override fun invoke(binding: FragmentMainBinding) {
        var composeView: View? = binding.composeView
        val message = snackbarData.text
        // A non-positive duration means "stay until dismissed". For example, 3000 ms shows for
        // three seconds, while 0 shows indefinitely.
        val duration = snackbarData.durationInMillis.toInt()
            .takeIf { it > 0 } ?: Snackbar.LENGTH_INDEFINITE

        // Walk up the hierarchy to find a parent the snackbar can be attached to
        var parent: ViewGroup? = null
        // A CoordinatorLayout wins at once and so does the android.R.id.content frame. Otherwise
        // the last FrameLayout met on the way up, which is the outermost one, is kept.
        do {
            if (composeView is CoordinatorLayout) {
                parent = composeView
                break
            }
            if (composeView is FrameLayout) {
                if (composeView.id == android.R.id.content) {
                    parent = composeView
                    break
                }
                // Fall back to the outermost FrameLayout found
                parent = composeView
            }
            composeView = composeView?.parent as? View
        } while (composeView != null)
        // This throws only when no CoordinatorLayout or FrameLayout exists anywhere up the chain.
        if (parent == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }

        // 0.-1. Make Snackbar: make() picks the design or the mtrl snackbar layout by the theme's
        // snackbar style attributes.
        val snackbar = Snackbar.make(parent, message, duration)
        val snackbarLayout = snackbar.view as ViewGroup
        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).messageView.text = message
        snackbar.setDuration(duration)

        // 2. Layout
        val layoutParams = snackbarLayout.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // The bottom padding is stored in dp and converted to px here. For example, 56 dp at
            // density 2.75 gives 154 px, and the 16 dp fallback at density 3 gives 48 px.
            layoutParams.bottomMargin = (
                if (fragment.viewModel.menuBarState.value.visibility == MenuBarVisibility.SHOWING) {
                    // Keep the snackbar above the shared menu bar
                    SharedMenuBarComposeBridge.state.value.bottomPadding.value *
                        snackbarLayout.resources.displayMetrics.density
                } else {
                    16f * snackbarLayout.resources.displayMetrics.density
                }
                ).toInt()
        }
        // Reassigning the params applies the changed margin.
        if (layoutParams != null) snackbarLayout.layoutParams = layoutParams

        // 3. Add action
        snackbarData.action?.let { snackbarAction ->
            (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(snackbarAction.color.color.toArgb())
            // Tapping the action runs its onClick, and Snackbar dismisses itself afterwards.
            snackbar.setAction(snackbarAction.actionText) { snackbarAction.action() }
        }

        // 4. Subscribe to Snackbar show/hide
        snackbar.addCallback(SnackbarStateCallback(fragment))

        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).messageView.maxLines = 5

        // 5. Show
        snackbar.show()
    }
}
