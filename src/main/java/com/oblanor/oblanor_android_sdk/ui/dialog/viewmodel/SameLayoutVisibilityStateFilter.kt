/*
 * Predicate matching VisibilityState entries whose layoutID equals that of the state given at
 * construction.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.ui.stateprovider.VisibilityState

internal class SameLayoutVisibilityStateFilter(
    private val visibilityState: VisibilityState
) : (VisibilityState) -> Boolean {
    override fun invoke(model: VisibilityState): Boolean {
        return model.layoutID == visibilityState.layoutID
    }
}
