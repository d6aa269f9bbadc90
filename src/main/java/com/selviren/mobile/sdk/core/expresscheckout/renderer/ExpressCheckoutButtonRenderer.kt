/*
 * Renders the Express Checkout button from state set on it after construction: an Express Checkout
 * dependency container and optional content. Measuring passes the host's specs through to the
 * content's button view and does nothing while no content is set. Display modes map to lists of
 * factories, each giving fresh wrap-content ConstraintLayout params; the badge-with-text mode
 * gives two, and modes with no branch give none.
 */
package com.selviren.mobile.sdk.core.expresscheckout.renderer

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selviren.mobile.sdk.core.expresscheckout.di.ExpressCheckoutDependencyContainer
import kotlin.properties.Delegates

/**
 * Responsible for rendering the Express Checkout button.
 */
public class ExpressCheckoutButtonRenderer() {
    /**
     * Backed by Delegates.notNull, so reading this before it is assigned throws
     * IllegalStateException.
     */
    internal var dependencyContainer: ExpressCheckoutDependencyContainer by Delegates.notNull()

    /** The rendered content, once there is one. */
    internal var content: ExpressCheckoutButtonContent? = null

    /** Measures the rendered button view with the host's specs. */
    internal fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A set content whose buttonView was never assigned still throws here, because buttonView
        // uses a notNull delegate.
        content?.buttonView?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returns the layout params factories for the given [displayMode].
     */
    internal fun applyDisplayMode(displayMode: ExpressCheckoutDisplayMode): List<() -> ConstraintLayout.LayoutParams> =
        when (displayMode) {
            ExpressCheckoutDisplayMode.SHOW_LOGO_ONLY -> applyDisplayModeLogoOnly()
            ExpressCheckoutDisplayMode.SHOW_BADGE_ONLY -> applyDisplayModeBadgeOnly()
            // Only this mode yields two factories; every call builds a new params object.
            ExpressCheckoutDisplayMode.SHOW_BADGE_WITH_TEXT -> applyDisplayModeBadgeWithText()
            else -> emptyList()
        }

    // Each factory creates wrap-content layout params.
    private fun applyDisplayModeLogoOnly(): List<() -> ConstraintLayout.LayoutParams> =
        listOf({ ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) })

    private fun applyDisplayModeBadgeOnly(): List<() -> ConstraintLayout.LayoutParams> =
        listOf({ ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) })

    private fun applyDisplayModeBadgeWithText(): List<() -> ConstraintLayout.LayoutParams> =
        listOf(
            { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) },
            { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        )
}
