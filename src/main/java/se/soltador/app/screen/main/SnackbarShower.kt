package se.soltador.app.screen.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import se.soltador.app.databinding.FragmentMainBinding
import se.soltador.app.prod.R
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.misc.SharedMenuBarComposeBridge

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

        // 0. Setup Snackbar
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)
        val array = context.obtainStyledAttributes(Snackbar.C)
        val backgroundOverlayColorAlphaResId = array.getResourceId(
            0,
            -1,
        )
        val backgroundColorResId = array.getResourceId(
            1,
            -1,
        )
        // The TypedArray must be recycled after both ids are read and must not be touched
        // afterwards.
        array.recycle()
        // Select snackbar layout based on the defined style attributes
        val layoutId =
            if (backgroundOverlayColorAlphaResId == -1 || backgroundColorResId == -1) {
                R.layout.design_layout_snackbar_include
            } else {
                R.layout.mtrl_layout_snackbar_include
            }

        // 1. Make Snackbar
        val content =
            inflater.inflate(layoutId, parent, false) as SnackbarContentLayout
        // The same inflated view serves as both the content and its animation callback.
        val snackbar = Snackbar(context, parent, content, content)
        val snackbarLayout = snackbar.view as ViewGroup
        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).messageView.text = message
        snackbar.setDuration(duration)

        // 2. Layout
        val layoutParams = snackbarLayout.layoutParams as? FrameLayout.LayoutParams
        if (layoutParams != null) {
            // The bottom padding is stored in dp and converted to px here. For example, 56 dp at
            // density 2.75 gives 154 px, and the 16 dp fallback at density 3 gives 48 px.
            layoutParams.bottomMargin = (
                if (fragment.viewModel.menuBarState.value.visibility == MenuBarVisibility.SHOWING) {
                    // Keep the snackbar above the shared menu bar
                    SharedMenuBarComposeBridge.state.value.bottomPadding *
                        snackbarLayout.resources.displayMetrics.density
                } else {
                    16f * snackbarLayout.resources.displayMetrics.density
                }
                ).toInt()
        }
        // Reassigning the params applies the changed margin.
        snackbarLayout.layoutParams = layoutParams

        // 3. Add action
        snackbarData.action?.let { snackbarAction ->
            (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(snackbarAction.color.toColor().toArgb())
            // Tapping the action runs its onClick, and Snackbar dismisses itself afterwards.
            snackbar.setAction(snackbarAction.actionText) { snackbarAction.onClick() }
        }

        // 4. Subscribe to Snackbar show/hide
        snackbar.addCallback(SnackbarStateCallback(fragment))

        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).messageView.maxLines = 5

        // 5. Show
        snackbar.show()
    }
}
