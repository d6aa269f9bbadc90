package se.soltador.design.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.BDTheme

// Filled button in the destructive colour, large padding.
@Composable
fun DestructiveButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  isLoading: Boolean = false,
) = BaseButton(
  text = text,
  onClick = onClick,
  contentPadding = BaseButtonDefaults.largePadding,
  textStyle = BaseButtonDefaults.largeTextStyle,
  backgroundColor = BDTheme.colors.destructive,
  contentColor = BDTheme.colors.onPrimary,
  shadowColor = BDTheme.colors.color40,
  modifier = modifier,
  enabled = enabled,
  isLoading = isLoading,
)

// Button without background colour, so BaseButton draws it as underlined text.
@Composable
fun TertiaryButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  textColor: Color = BDTheme.colors.text,
) = BaseButton(
  text = text,
  onClick = onClick,
  contentPadding = BaseButtonDefaults.mediumPadding,
  textStyle = BaseButtonDefaults.mediumTextStyle,
  backgroundColor = Color.Unspecified,
  contentColor = textColor,
  shadowColor = Color.Transparent,
  modifier = modifier,
)

// Small link-style button.
@Composable
fun SmallLinkButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  textColor: Color = BDTheme.colors.text,
) = BaseButton(
  text = text,
  onClick = onClick,
  contentPadding = BaseButtonDefaults.smallPadding,
  textStyle = BaseButtonDefaults.smallTextStyle,
  backgroundColor = Color.Unspecified,
  contentColor = textColor,
  shadowColor = Color.Transparent,
  modifier = modifier,
)

// Filled button in the primary action colour.
@Composable
fun ThemedButtonWithColor(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  isLoading: Boolean = false,
  leadingIcon: @Composable (() -> Unit)? = null,
) = BaseButton(
  text = text,
  onClick = onClick,
  contentPadding = BaseButtonDefaults.largePadding,
  textStyle = BaseButtonDefaults.largeTextStyle,
  backgroundColor = BDTheme.colors.backgroundActionPrimary,
  contentColor = BDTheme.colors.onPrimary,
  shadowColor = BDTheme.colors.color40,
  modifier = modifier,
  enabled = enabled,
  isLoading = isLoading,
  leadingIcon = leadingIcon,
)

// Filled button in the neutral colour with the text colour.
@Composable
fun ThemedSecondaryButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  isLoading: Boolean = false,
  leadingIcon: @Composable (() -> Unit)? = null,
) = BaseButton(
  text = text,
  onClick = onClick,
  contentPadding = BaseButtonDefaults.largePadding,
  textStyle = BaseButtonDefaults.largeTextStyle,
  backgroundColor = BDTheme.colors.neutral,
  contentColor = BDTheme.colors.text,
  shadowColor = BDTheme.colors.color40,
  modifier = modifier,
  enabled = enabled,
  isLoading = isLoading,
  leadingIcon = leadingIcon,
)
