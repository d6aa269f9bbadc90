/*
 * Offers four icon-button variants that each forward their arguments unchanged to BasicIconButton
 * and differ only in the fixed background and icon colours they take from BokaTheme for the normal
 * and disabled states. Callers pick a variant by the look they need, while enabled and loading
 * pass straight through, so any state handling lives in BasicIconButton.
 */
package se.soltador.design.components.button

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.BokaTheme

@Composable
fun IconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = BokaTheme.colors.content.primary,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Both backgrounds are the Color.Unspecified sentinel, so no theme fill is chosen here; the
    // caller's color tints the icon only while enabled, and a disabled icon reverts to
    // content.primary whatever color was given.
    BasicIconButton(
        iconRes = iconRes,
        contentDescription = contentDescription,
        size = size,
        onClick = onClick,
        backgroundNormal = Color.Unspecified,
        backgroundDisabled = Color.Unspecified,
        iconColorOnNormal = color,
        iconColorOnDisabled = BokaTheme.colors.content.primary,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
    )
}

@Composable
fun PrimaryIconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The icon is content.inverse in both states, so enabled versus disabled shows only through
    // the background switching from background.primary to background.secondary.
    BasicIconButton(
        iconRes = iconRes,
        contentDescription = contentDescription,
        size = size,
        onClick = onClick,
        backgroundNormal = BokaTheme.colors.background.primary,
        backgroundDisabled = BokaTheme.colors.background.secondary,
        iconColorOnNormal = BokaTheme.colors.content.inverse,
        iconColorOnDisabled = BokaTheme.colors.content.inverse,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
    )
}

@Composable
fun SecondaryIconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The background stays background.secondary in both states; only the icon changes, from
    // content.primary to content.disabled.
    BasicIconButton(
        iconRes = iconRes,
        contentDescription = contentDescription,
        size = size,
        onClick = onClick,
        backgroundNormal = BokaTheme.colors.background.secondary,
        backgroundDisabled = BokaTheme.colors.background.secondary,
        iconColorOnNormal = BokaTheme.colors.content.primary,
        iconColorOnDisabled = BokaTheme.colors.content.disabled,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
    )
}

@Composable
fun OutlinedIconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Uses the same icon colours as SecondaryIconButton, but sits on background.surface in both
    // states.
    BasicIconButton(
        iconRes = iconRes,
        contentDescription = contentDescription,
        size = size,
        onClick = onClick,
        backgroundNormal = BokaTheme.colors.background.surface,
        backgroundDisabled = BokaTheme.colors.background.surface,
        iconColorOnNormal = BokaTheme.colors.content.primary,
        iconColorOnDisabled = BokaTheme.colors.content.disabled,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
    )
}
