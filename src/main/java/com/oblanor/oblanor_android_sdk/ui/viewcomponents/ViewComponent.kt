package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

/**
 * Base class for all view components
 */
internal abstract class ViewComponent(context: Context): ConstraintLayout(context) {

    /**
     * Flag indicating whether this component is attached to a page
     */
    abstract var isComponentAttachedToPage: Boolean

    /**
     * Flag indicating whether this component can show error messages
     */
    abstract var canComponentShowErrors: Boolean

    /**
     * Flag indicating whether this component is currently visible
     */
    abstract var isComponentVisible: Boolean

    /**
     * Identifier of this component's layout
     */
    abstract val layoutID : String

    /**
     * Type of this component
     */
    abstract val type: String

    /**
     * Check if this component should be visible
     * @return true if visible, false otherwise
     */
    abstract fun checkComponentVisibility() : Boolean

    /**
     * Reset this component to its initial state
     */
    abstract fun resetView()

    /**
     * Delivers this component's current answer through the callback. ThumbsComponent runs its
     * required-value check first and calls the callback synchronously, exactly once per call.
     */
    abstract fun getData(data: (ViewComponentModel) -> Unit)

}
