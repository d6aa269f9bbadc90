/*
 * Draws a circular icon button whose padding and icon size come from a ButtonSize, and whose
 * background, tint and outline come from the enabled state. While loading, it shows a three-dot
 * animation over the icon. Clicks go through rememberThrottledClick and are turned off when the
 * button is disabled or loading. The modifier chain is built in order (clip, background,
 * clickable, then an optional border) on a Box that centres the icon.
 */
package se.soltador.design.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

@Composable
fun BasicIconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    size: ButtonSize,
    onClick: () -> Unit,
    backgroundNormal: Color,
    backgroundDisabled: Color,
    iconColorOnNormal: Color,
    iconColorOnDisabled: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Padding plus icon size sets the button's overall diameter. X_SMALL and SMALL share the same
    // padding and differ only by icon size, 20dp against 24dp.
    val padding = when (size) {
        ButtonSize.X_SMALL -> BokaTheme.spacing.xSmall
        ButtonSize.SMALL -> BokaTheme.spacing.xSmall
        ButtonSize.MEDIUM -> BokaTheme.spacing.small
        ButtonSize.LARGE -> BokaTheme.spacing.large
    }

    val iconSize = when (size) {
        ButtonSize.X_SMALL -> 20.dp
        ButtonSize.SMALL -> 24.dp
        ButtonSize.MEDIUM -> 24.dp
        ButtonSize.LARGE -> 32.dp
    }

    // Passing Color.Unspecified as backgroundNormal means there is no container. The background
    // then stays unspecified even when disabled, and no outline is added.
    val isTransparent = backgroundNormal == Color.Unspecified
    val finalBackgroundColor = if (isTransparent) {
        Color.Unspecified
    } else if (!enabled) {
        backgroundDisabled
    } else {
        backgroundNormal
    }

    // When disabled, the tint comes from the theme's disabled content colour, not from
    // iconColorOnDisabled.
    val finalContentColor = if (!enabled) {
        BokaTheme.colors.content.disabled
    } else {
        iconColorOnNormal
    }

    val shape = CircleShape
    val clickAction = rememberThrottledClick(onClick)
    // Loading blocks clicks without changing colours, since only enabled picks the background and
    // tint.
    val clickableModifier = modifier
        .clip(shape)
        .background(finalBackgroundColor, shape)
        .clickable(
            enabled = enabled && !loading,
            onClickLabel = contentDescription,
            role = null,
            onClick = clickAction
        )
    // Disabled buttons with a visible container get an outline
    val finalModifier = if (isTransparent.not() && !enabled) {
        clickableModifier.border(1.dp, BokaTheme.colors.border.bold, shape)
    } else {
        clickableModifier
    }

    Box(
        modifier = finalModifier,
        contentAlignment = Alignment.Center,
    ) {
        // The icon stays in place while loading to keep the button's size
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .padding(padding)
                .size(iconSize)
                .alpha(if (loading) 0f else 1f),
            tint = finalContentColor
        )

        // matchParentSize fills the Box, whose size is set by the hidden icon, so the dots cover
        // that area inset by xxSmall. They are drawn in iconColorOnDisabled.
        if (loading) {
            ThreeDotsLoadingAnimation(
                color = iconColorOnDisabled,
                modifier = Modifier
                    .matchParentSize()
                    .padding(BokaTheme.spacing.xxSmall),
            )
        }
    }
}
