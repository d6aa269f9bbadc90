package se.soltador.design.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.BokaTheme

@Composable
fun PrimaryButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        enabledColor = BokaTheme.colors.background.brand,
        pressedColor = BokaTheme.colors.background.surface,
        hoveredColor = BokaTheme.colors.text.onBrand,
        disabledBackgroundColor = BokaTheme.colors.background.brandDisabled,
        disabledTextColor = BokaTheme.colors.background.brandSubtle,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        leadingContent = content,
        trailingContent = null,
    )
}

/**
 * This is ColoredButton with the tint text color. It exposes no `visible` parameter, so
 * ColoredButton's default of true always applies.
 */
@Composable
fun TintedButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    ColoredButton(
        text = text,
        size = size,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        color = BokaTheme.colors.text.tint,
        content = content,
    )
}

/**
 * Every background slot receives Color.Transparent, so only `color` varies between callers. It is
 * passed as both hoveredColor and disabledTextColor, so setting enabled to false changes neither
 * color value handed to BasicButton.
 */
@Composable
fun ColoredButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    color: Color = BokaTheme.colors.text.accent,
    visible: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        enabledColor = Color.Transparent,
        pressedColor = Color.Transparent,
        hoveredColor = color,
        disabledBackgroundColor = Color.Transparent,
        disabledTextColor = color,
        modifier = modifier,
        visible = visible,
        enabled = enabled,
        loading = loading,
        leadingContent = content,
        trailingContent = null,
    )
}

@Composable
fun OutlinedButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        enabledColor = BokaTheme.colors.background.neutral,
        pressedColor = BokaTheme.colors.background.surface,
        hoveredColor = BokaTheme.colors.text.onNeutral,
        disabledBackgroundColor = BokaTheme.colors.background.neutralDisabled,
        disabledTextColor = BokaTheme.colors.text.onNeutral,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
    )
}

@Composable
fun SecondaryButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        enabledColor = BokaTheme.colors.background.surface,
        pressedColor = BokaTheme.colors.background.surface,
        hoveredColor = BokaTheme.colors.text.primary,
        disabledBackgroundColor = BokaTheme.colors.background.surfaceDisabled,
        disabledTextColor = BokaTheme.colors.text.disabled,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
    )
}


/**
 * No content slots are exposed, and both are passed as null, so only the text is shown.
 */
@Composable
fun TextButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        enabledColor = BokaTheme.colors.background.subtle,
        pressedColor = BokaTheme.colors.background.subtleVariant,
        hoveredColor = BokaTheme.colors.text.primary,
        disabledBackgroundColor = BokaTheme.colors.background.surfaceDisabled,
        disabledTextColor = BokaTheme.colors.text.disabled,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        leadingContent = null,
        trailingContent = null,
    )
}

/**
 * This has the same shape as TextButton, with no content slots, but uses the link color tokens.
 */
@Composable
fun TextLinkButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        enabledColor = BokaTheme.colors.background.link,
        pressedColor = BokaTheme.colors.background.surface,
        hoveredColor = BokaTheme.colors.text.onBrand,
        disabledBackgroundColor = BokaTheme.colors.background.linkDisabled,
        disabledTextColor = BokaTheme.colors.text.linkDisabled,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        leadingContent = null,
        trailingContent = null
    )
}
