package com.selviren.mobile.sdk.core.natives.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.findActivity

/**
 * Handles view-related references and ensures weak memory lifecycle safety.
 *
 * Resolves [Activity] and [Context] safely from a provided [ViewGroup] or global fallback.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ViewManagerImpl(integrationView: ViewGroup? = null) : ViewManager {
    // Private weak references to avoid memory leaks
    private val integrationViewRef = WeakReferenceDelegate(integrationView)
    /**
     * These properties read through weak references, so each can turn null once the object is
     * collected. That is why every getter is nullable.
     */
    private var _integrationView by integrationViewRef

    /**
     * Context and Activity are captured only from the constructor view. setIntegrationView does
     * not refresh them.
     */
    private val contextRef = WeakReferenceDelegate(integrationView?.context)
    private var _context by contextRef

    private val activityRef = WeakReferenceDelegate(integrationView?.findActivity())
    private var _activity by activityRef

    override fun getIntegrationView(): ViewGroup? {
        return _integrationView
    }

    override fun setIntegrationView(view: ViewGroup) {
        this._integrationView = view
    }

    override fun setActivity(activity: Activity) {
        this._activity = activity
    }

    /**
     * Priority: explicitly set [Activity] → integration view → stored [Context].
     */
    override fun getActivity(): Activity? {
        return _activity
            ?: _integrationView?.findActivity()
            ?: run {
                // Walk the ContextWrapper chain until an Activity is found
                var context: Context? = _context
                // The loop ends with null when the chain reaches a Context that is not a
                // ContextWrapper, or a null base.
                while (context is ContextWrapper) {
                    if (context is Activity) return context
                    // A wrapper whose base is itself would loop forever, so the walk stops here.
                    if (context == context.baseContext) return null
                    context = context.baseContext
                }
                null
            }
    }

    /**
     * Resolves a [Context] with fallback order:
     * stored context → integration view's context → activity → application context → null
     */
    override fun getContext(): Context? {
        // Activity is itself a Context, so a set Activity serves as a fallback before the
        // application context.
        return _context
            ?: _integrationView?.context
            ?: _activity
            ?: KlarnaMobileSDKCommon.application?.applicationContext
    }
}
