/*
 * Stateless single-object predicate that is true only for components whose type is exactly
 * "section_break".
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

internal object SectionBreakFilter : (LayoutIDAndViewComponent) -> Boolean {
    override fun invoke(component: LayoutIDAndViewComponent): Boolean {
        return component.viewComponent.type == "section_break"
    }
}
