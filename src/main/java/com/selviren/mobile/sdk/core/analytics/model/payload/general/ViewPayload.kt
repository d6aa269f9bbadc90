/*
 * Analytics payload named view that describes a view group by three facts: whether it is attached
 * to a window, its instance id and the class name of its hosting activity. fromView reads these
 * from a live view, and parameters turns them into strings, with attached rendered as "true" or
 * "false".
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.core.view.ViewCompat
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.util.getInstanceId
import com.selviren.mobile.sdk.core.util.platform.findActivity

@RestrictTo
data class ViewPayload(val attached: Boolean, val instanceId: String, val windowClassName: String?) :
    AnalyticsPayload {

    override val name: String
        get() = "view"

    override val parameters: Map<String, String?> get() {
        return mapOf(
            "attached" to "$attached",
            "instanceId" to instanceId,
            "windowClassName" to windowClassName
        )
    }

    companion object {
        fun fromView(view: ViewGroup): ViewPayload {
            val attached = ViewCompat.isAttachedToWindow(view)
            val instanceId = view.getInstanceId()
            // This is null when findActivity returns null, and that null is kept as the
            // windowClassName parameter.
            val windowClassName = view.findActivity()?.javaClass?.name
            return ViewPayload(
                instanceId = instanceId,
                windowClassName = windowClassName,
                attached = attached
            )
        }
    }
}
