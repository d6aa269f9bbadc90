package com.selviren.mobile.sdk.core.natives.view

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.RestrictTo

/**
 * Interface for managing views and contexts within the Klarna Mobile SDK.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ViewManager {
    /**
     * Returns the current [ViewGroup] provided via [setIntegrationView], or `null` if not set.
     */
    fun getIntegrationView(): ViewGroup?

    /**
     * Sets the host [ViewGroup] to use for rendering/presentation.
     *
     * @param view The [ViewGroup] created or managed by the SDK caller
     */
    fun setIntegrationView(view: ViewGroup)

    /**
     * Explicitly sets the [Activity] to be used by the SDK.
     */
    fun setActivity(activity: Activity)

    /**
     * Attempts to resolve an [Activity] using the following order:
     * explicitly set [Activity] → host [ViewGroup] → stored [Context].
     *
     * This should be used instead of [getContext] if [Activity]-specific behavior is needed.
     *
     * @return The resolved [Activity], or `null` if not found.
     */
    fun getActivity(): Activity?

    /**
     * Returns a [Context] to be used by the SDK.
     *
     * The [Context] is resolved in the following order:
     * stored [Context] → host [ViewGroup]'s [Context] → explicitly set [Activity] → global application [Context].
     *
     * @return The resolved [Context], or `null` if none could be found.
     */
    fun getContext(): Context?
}
