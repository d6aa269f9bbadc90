/*
 * Sets FLAG_SECURE on the host activity's window while a view is attached. On detach it clears the
 * flag only if the window lacked it before the first attach.
 */
package com.selviren.mobile.sdk.core.webview

import android.view.View
import android.view.WindowManager
import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.util.platform.findActivity

@RestrictTo
internal class FlagSecureListener : View.OnAttachStateChangeListener {
    /**
     * Holds the masked FLAG_SECURE bit from the first attach: 0 if it was unset, null before any
     * attach.
     */
    private var savedFlags: Int? = null

    override fun onViewAttachedToWindow(view: View) {
        val activity = view.findActivity()
        if (activity != null) {
            val window = activity.window
            // Recorded only once per listener, so later attaches keep the first state.
            if (savedFlags == null) {
                savedFlags = window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            val currentFlags = window.attributes.flags
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        val activity = view.findActivity()
        if (activity != null) {
            val window = activity.window
            // True when savedFlags is null or 0, so a flag that was set before attach stays in
            // place.
            if (savedFlags?.let { it == 0 } != false) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
