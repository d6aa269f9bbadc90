package se.soltador.design.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton

// The main call to action, full size.
@Composable
fun BDButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    isLoading: Boolean = false,
) = PrimaryButton(
    text = text,
    size = ButtonSize.LARGE,
    onClick = onClick,
    modifier = modifier,
    enabled = isEnable,
    loading = isLoading,
)

// Primary button with an optional leading icon.
@Composable
fun BDPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    showLoading: Boolean = false,
) = PrimaryButton(
    text = text,
    size = ButtonSize.LARGE,
    onClick = onClick,
    modifier = modifier,
    loading = showLoading,
    content = leadingIcon,
)

// Secondary button with an optional leading icon.
@Composable
fun BDSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    showLoading: Boolean = false,
) = SecondaryButton(
    text = text,
    size = ButtonSize.LARGE,
    onClick = onClick,
    modifier = modifier,
    loading = showLoading,
    leadingContent = leadingIcon,
)

// Outlined button in the default (medium) size.
@Composable
fun OutlinedButtonWithDefaults(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) = OutlinedButton(
    text = text,
    size = ButtonSize.MEDIUM,
    onClick = onClick,
    modifier = modifier,
    loading = isLoading,
)

// Link-style button (underlined text, no background) in the given colour; the icons take iconColor.
@Composable
fun LinkButtonWithColor(
    text: String,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    color: Color,
    modifier: Modifier?,
    trailingIcon: (@Composable () -> Unit)? = null,
    iconColor: Color = color,
) = BaseButton(
    text = text,
    onClick = onClick,
    contentPadding = BaseButtonDefaults.smallPadding,
    textStyle = BaseButtonDefaults.smallTextStyle,
    backgroundColor = Color.Unspecified,
    contentColor = color,
    shadowColor = Color.Transparent,
    modifier = modifier ?: Modifier,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    color = iconColor,
)
