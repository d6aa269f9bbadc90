package com.oblanor.oblanor_android_sdk.core.ex

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.pixelcopy.PixelCopyUtils
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.stateprovider.VisibilityState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom.ScrollableWebView
import windowsize.WindowSizeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "ViewEx.kt"

@get:SuppressLint("NewApi")
internal val View.keyboardIsVisible: Boolean
    get() = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
        .isVisible(WindowInsetsCompat.Type.ime())


@get:SuppressLint("NewApi")
internal val View.keyboardNotVisible: Boolean
    get() = !WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
        .isVisible(WindowInsetsCompat.Type.ime())


internal fun View.visible() {
    this.visibility = View.VISIBLE
}

internal fun View.invisible() {
    this.visibility = View.INVISIBLE
}

internal fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Sets the visibility of a view from the single [VisibilityState] in the view model's
 * component state list that matches the given layout ID.
 *
 * @param viewModel The view model holding the component state list.
 * @param layoutID The layout ID to look up.
 * @param rootView The view to update with visibility status.
 * @param goneIfMissing Set `View.GONE` if no single matching state is found, otherwise `View.VISIBLE`.
 * @param isVisible Callback notified with the resulting visibility status.
 */
internal fun ViewComponent.checkViewComponentVisibility(
    viewModel: MainFormDialogViewModel,
    layoutID: String,
    rootView: View,
    goneIfMissing: Boolean,
    isVisible: (isVisible: Boolean) -> Unit
) {
    // singleOrNull yields null both when nothing matches and when two or more states share the
    // layout ID, so duplicates take the missing-state branch.
    val state = viewModel.componentStateList.singleOrNull { it.layoutID == layoutID }
    if (state != null) {
        if (state.isVisible) {
            rootView.visibility = View.VISIBLE
            isVisible.invoke(true)
        }
        // Both flags are checked independently. When both are set, GONE wins and the callback
        // fires twice (true, then false). When neither is set, visibility is untouched and the
        // callback never fires.
        if (state.isGone) {
            rootView.visibility = View.GONE
            isVisible.invoke(false)
        }
    } else {
        if (goneIfMissing) {
            rootView.visibility = View.GONE
            isVisible.invoke(false)
        }else {
            rootView.visibility = View.VISIBLE
            isVisible.invoke(true)
        }
    }
}

/**
 * File-level flag shared by every rolloutError call, so only one error view can run its roll-out
 * at a time. Any call made during the 500 ms window is ignored.
 */
private var inMotion = false

/**
 * Posts to the root view of the [Window] and captures its contents as a bitmap through
 * [PixelCopyUtils], calling the given callback with the bitmap, or with null if the copy failed.
 */
internal fun Window.onViewDraw(isReady: (bitmap: Bitmap?) -> Unit) {
    val view = decorView.rootView
    // Posting defers the capture until the work already queued on the view's thread, such as
    // pending layout, has run.
    view.post {
        // Start the process of getting a bitmap from the view.
        PixelCopyUtils.getViewBitmap(this) { event: PixelCopyUtils.PixelCopyEvents ->
            // Handle the result based on the event type.
            if (event == PixelCopyUtils.PixelCopyEvents.OnCopyError) {
                // An error occurred; log the error and invoke the callback with null.
                logging(TAG, "Error while getting the screenshot through PixelCopy API.")
                // Only the error and success events reach the callback; any other event leaves
                // isReady uncalled.
                isReady.invoke(null)
            } else if (event is PixelCopyUtils.PixelCopyEvents.OnCopySuccess) {
                // Bitmap copy was successful; return the bitmap via the callback.
                isReady.invoke(event.bitmap)
            }
        }
    }
}

/**
 * Hides the soft keyboard for the current view.
 *
 * This function uses the InputMethodManager to hide the soft keyboard associated
 * with the window token of the current view. If the keyboard is not visible or
 * cannot be dismissed, the provided callback is invoked.
 *
 * @param completed A callback function to be invoked if the keyboard is not visible.
 */
internal fun View.dismissKeyboard(completed: () -> Unit = {}) =
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        // hideSoftInputFromWindow returns false when nothing was hidden, for example when the
        // keyboard was not showing. Only then does completed run, so it is skipped when the
        // keyboard is actually dismissed.
        if (!this.hideSoftInputFromWindow(windowToken, 0)) {
            completed.invoke()
        }
    }

internal fun setTooltip(imageView: AppCompatImageView, text: String?) {
    // Null, empty or blank text leaves the image view's visibility unchanged; this function never
    // hides it.
    text ?: return
    if (!text.isNullOrEmpty() && !text.isNullOrBlank()) {
        imageView.visible()
        TooltipCompat.setTooltipText(imageView, text)
    }
}

/**
 * Gets the width of the device screen.
 *
 * This function retrieves the width of the device screen in pixels.
 *
 * @return The screen width in pixels, or 0 if the width cannot be determined.
 */
internal fun getDeviceScreenWidthSize(activity: FragmentActivity): Int {
    // On API 30+ a null activity display yields 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Use the activity's display on Android 11 (API level 30) and above
        return activity.display?.width ?: 0
    } else {
        // Use the default display for older devices
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        val windowDisplay = activity.windowManager.defaultDisplay
        windowDisplay.getRealMetrics(displayMetrics)
        @Suppress("DEPRECATION")
        return windowDisplay.width
    }
}

/**
 * Gets the height of the device screen.
 *
 * This function retrieves the height of the device screen in pixels.
 *
 * @return The screen height in pixels, or 0 if the height cannot be determined.
 */
internal fun getDeviceScreenHeightSize(activity: FragmentActivity): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Use the activity's display on Android 11 (API level 30) and above
        return activity.display?.height ?: 0
    } else {
        // Use the default display for older devices
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        val windowDisplay = activity.windowManager.defaultDisplay
        windowDisplay.getRealMetrics(displayMetrics)
        @Suppress("DEPRECATION")
        return windowDisplay.height
    }
}

internal fun rolloutError(tvError: AppCompatTextView, root: View) {
    // Only a visible error not already in motion is animated. Without a lifecycle owner on root,
    // nothing happens and the error stays visible.
    if (tvError.isVisible && !inMotion) {
        root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            tvError.rolloutLeft()
            inMotion = true
            try {
                delay(500)
                // After the 500 ms roll-out the view becomes INVISIBLE rather than GONE, so it keeps
                // its layout space and the surrounding views do not jump.
                tvError.visibility = View.INVISIBLE
            } finally {
                inMotion = false
            }
        }
    }
}

internal fun View.showSnackBar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, duration).show()
}

/**
 * Applies a listener to detect changes in the window insets of a view.
 *
 * This function sets up a listener on the provided view to respond to changes in window insets,
 * such as the appearance or disappearance of the keyboard. It supports specific behavior for
 * different types of views, such as a [NestedScrollView] or a [ScrollableWebView].
 *
 * @param viewType The [ViewTypeMeasuringEvent] value indicating the type of view being measured.
 * @param listener Callback that is invoked with `true` when the keyboard is visible, otherwise `false`,
 * together with the height hidden from the visible frame and the height of the inner view.
 */
internal fun View?.setOnWindowInsetsListener(
    viewType: ViewTypeMeasuringEvent,
    listener: (isImeVisible: Boolean, countHeight: Int, parentHeight: Int) -> Unit
) {
    // A null receiver installs no listener.
    this ?: return
    if (viewType == ViewTypeMeasuringEvent.NestedScrollView) {
        ViewCompat.setOnApplyWindowInsetsListener(
            this
        ) { v, insets ->
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The view must contain parentNestedScrollView as a NestedScrollView, otherwise this
            // cast throws inside the insets callback.
            val parentNestedScrollView =
                v.findViewById<View>(R.id.parentNestedScrollView) as NestedScrollView


            val rect = Rect()
            v.getWindowVisibleDisplayFrame(rect)
            // For example, a view 2000 px tall with a visible frame from 80 to 1200 gives
            // visibleHeight 1120, so the listener receives 880 as the hidden height.
            val visibleHeight = (rect.bottom - rect.top)
            WindowSizeHolder.let {
                // Stored as "bottom x right", e.g. "1200 x 1080" for the frame above.
                it.visibleFrameSize = "${rect.bottom} x ${rect.right}"
            }

            listener(
                isImeVisible,
                v.height - visibleHeight, // Height not covered by the visible frame
                parentNestedScrollView.height.takeIf { it > 0 } ?: 0 // Inner view height, or 0
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

    } else if (viewType == ViewTypeMeasuringEvent.Root) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The view must contain webView as a ScrollableWebView, otherwise this cast throws.
            val parentNestedScrollView = v.findViewById<View>(R.id.webView) as ScrollableWebView


            val rect = Rect()
            v.getWindowVisibleDisplayFrame(rect)
            val visibleHeight = (rect.bottom - rect.top)
            WindowSizeHolder.let {
                it.visibleFrameSize = "${rect.bottom} x ${rect.right}"
            }

            listener(
                isImeVisible,
                v.height - visibleHeight, // Height not covered by the visible frame
                parentNestedScrollView.height.takeIf { it > 0 } ?: 0 // Inner view height, or 0
            )
            insets
        }
    }
}
