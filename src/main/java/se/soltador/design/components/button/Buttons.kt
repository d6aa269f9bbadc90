/*
 * Provides a set of Compose button variants. Each one forwards its text, size, click handler,
 * modifier, enabled flag and loading flag to BasicButton, along with a fixed set of BokaTheme
 * color slots. TintedButton takes one extra hop through ColoredButton, so it gets ColoredButton's
 * transparent backgrounds and its visible check. The variants also differ in which content slots
 * they open: OutlinedButton and SecondaryButton forward both leading and trailing content,
 * PrimaryButton, ColoredButton and TextButton forward only leading content, and TextLinkButton
 * forwards none.
 */
package se.soltador.design.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.BokaTheme

/**
 * The single optional slot is named content and is handed to BasicButton as leadingContent. The
 * loading color is the disabled-light foreground, which differs from the always-light content
 * color.
 */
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
        containerColor = BokaTheme.colors.background.brand,
        shadowColor = BokaTheme.colors.background.surface,
        contentColor = BokaTheme.colors.foreground.alwaysLight,
        disabledContainerColor = BokaTheme.colors.background.brandShade,
        loadingColor = BokaTheme.colors.foreground.disabledLight,
        modifier = modifier,
        enabled = enabled,
        isLoading = loading,
        leadingContent = content,
        trailingContent = null,
    )
}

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
    // TintedButton has no visible parameter, so ColoredButton always receives visible at its
    // default of true. The link foreground color replaces ColoredButton's accent default.
    ColoredButton(
        text = text,
        size = size,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        color = BokaTheme.colors.foreground.link,
        content = content,
    )
}

/**
 * Every background slot receives Color.Transparent, so only `color` varies between callers. It is
 * passed as both contentColor and loadingColor, so setting enabled to false changes neither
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
    // Returning before BasicButton means nothing is emitted when visible is false. In that case
    // enabled, loading and onClick have no effect.
    if (!visible) return
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        containerColor = Color.Transparent,
        shadowColor = Color.Transparent,
        contentColor = color,
        disabledContainerColor = Color.Transparent,
        loadingColor = color,
        modifier = modifier,
        enabled = enabled,
        isLoading = loading,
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
    // When disabled, the neutral container is swapped for the secondary background. The loading
    // color is the same primary foreground used as contentColor, so the text color value does not
    // change while loading.
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        containerColor = BokaTheme.colors.background.neutral,
        shadowColor = BokaTheme.colors.background.surface,
        contentColor = BokaTheme.colors.foreground.primary,
        disabledContainerColor = BokaTheme.colors.background.secondary,
        loadingColor = BokaTheme.colors.foreground.primary,
        modifier = modifier,
        enabled = enabled,
        isLoading = loading,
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
    // Container and shadow both receive the surface background. Only the disabled container
    // (secondary) and the loading color (text.disabled) differ from the enabled colors.
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        containerColor = BokaTheme.colors.background.surface,
        shadowColor = BokaTheme.colors.background.surface,
        contentColor = BokaTheme.colors.text.primary,
        disabledContainerColor = BokaTheme.colors.background.secondary,
        loadingColor = BokaTheme.colors.text.disabled,
        modifier = modifier,
        enabled = enabled,
        isLoading = loading,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
    )
}


/**
 * Only a leading slot is exposed (null by default); the trailing one is always null.
 */
@Composable
fun TextButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Here disabledContainerColor is the same secondary background as containerColor, so enabled =
    // false hands BasicButton the same container value. The shadow uses the secondaryHover
    // background instead of surface.
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        containerColor = BokaTheme.colors.background.secondary,
        shadowColor = BokaTheme.colors.background.secondaryHover,
        contentColor = BokaTheme.colors.text.primary,
        disabledContainerColor = BokaTheme.colors.background.secondary,
        loadingColor = BokaTheme.colors.text.disabled,
        modifier = modifier,
        enabled = enabled,
        isLoading = loading,
        leadingContent = leadingIcon,
        trailingContent = null,
    )
}

/**
 * TextLinkButton exposes no content parameters, so both slots reach BasicButton as null and only
 * the text is shown.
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
    // The bold info background is used when enabled and the light info background when disabled.
    // The content and loading colors match PrimaryButton's always-light and disabled-light
    // foregrounds.
    BasicButton(
        text = text,
        size = size,
        onClick = onClick,
        containerColor = BokaTheme.colors.background.infoBold,
        shadowColor = BokaTheme.colors.background.surface,
        contentColor = BokaTheme.colors.foreground.alwaysLight,
        disabledContainerColor = BokaTheme.colors.background.infoLight,
        loadingColor = BokaTheme.colors.foreground.disabledLight,
        modifier = modifier,
        enabled = enabled,
        isLoading = loading,
        leadingContent = null,
        trailingContent = null
    )
}
