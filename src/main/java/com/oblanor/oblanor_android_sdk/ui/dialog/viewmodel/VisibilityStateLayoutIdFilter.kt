/*
 * Predicate matching a VisibilityState whose layoutID equals the given one, for list calls such as
 * removeAll.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.ui.stateprovider.VisibilityState

internal class VisibilityStateLayoutIdFilter(
    private val layoutID: String,
) : (VisibilityState) -> Boolean {
    override fun invoke(state: VisibilityState): Boolean {
        return state.layoutID == this.layoutID
    }
}
