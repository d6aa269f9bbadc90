/*
 * Pairs each navigation action with the drawable and the accessibility string that
 * SpecialNavigationToolbar shows for it.
 */
package se.soltador.design.components.toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.soltador.design.R

enum class ToolbarNavigationType(
    @DrawableRes val icon: Int,
    @StringRes val description: Int,
) {
    BACK(R.drawable.ic_left_chervon, R.string.toolbar_back_navigation_type),
    CLOSE(R.drawable.ic_close, R.string.toolbar_close_navigation_type)
}
