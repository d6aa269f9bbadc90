package com.selviren.mobile.sdk.core.feature

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.action.ActionMessenger

/**
 * Interface used to describe the structure of an action controller.
 *
 * A [FeatureActionController] instance should be used to describe the functionality that
 * the feature supports by implementing an [ActionMessenger], as well as how the communication interacts with the
 * controller.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal interface FeatureActionController {

    /**
     * Builds the ActionMessenger through which the WebView's actions for this feature are checked
     * and handled.
     */
    fun createActionMessenger(): ActionMessenger
}
