/*
 * Draws a themed button as a clipped, clickable box with a centered row: an optional leading icon,
 * a capitalized label and an optional trailing icon. While loading, clicks are off and the label
 * is hidden but keeps its size. A box in the container color then covers the row and shows a
 * looping Lottie animation tinted with the content color. An unspecified background gives a
 * text-link look with no inner shadow.
 */
package se.soltador.design.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.model.KeyPath
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.bottomInnerShadow
import se.soltador.design.util.debouncedClickable
import se.soltador.design.util.withEnabledAlpha

/**
 * Centers the text in its line height and trims the extra space above the first line and below the
 * last, so the label's height follows its glyphs.
 */
val lineHeightStyle = LineHeightStyle(
  alignment = LineHeightStyle.Alignment.Center,
  trim = LineHeightStyle.Trim.Both,
)

@Composable
fun BaseButton(
  text: String,
  onClick: () -> Unit,
  contentPadding: PaddingValues,
  textStyle: TextStyle,
  backgroundColor: Color,
  contentColor: Color,
  shadowColor: Color,
  modifier: Modifier,
  hideUnderline: Boolean = false,
  enabled: Boolean = true,
  isLoading: Boolean = false,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  color: Color? = null,
) {
  // Only the first character is uppercased, so "save changes" becomes "Save changes". An empty
  // text stays empty.
  val capitalizedText = text.replaceFirstChar { it.uppercase() }

  // Keyed on textStyle, so the copy is rebuilt only when the caller's style changes. The label
  // uses this style in every state, not only while loading.
  val loadingTextStyle = remember(textStyle) {
    textStyle.copy(lineHeightStyle = lineHeightStyle)
  }

  val isBackgroundTransparent = backgroundColor == Color.Unspecified
  val containerColor = if (isBackgroundTransparent) Color.Unspecified else backgroundColor
  // While loading, the label is drawn in the background color (transparent when there is none) so it
  // stays invisible yet keeps the button's width. The loader uses contentColor instead.
  val textColor = if (isLoading) (if (isBackgroundTransparent) Color.Transparent else backgroundColor) else contentColor
  // An explicit color sets the icon tint. Otherwise icons follow the label color, so they are also
  // hidden while loading.
  val iconColor = color ?: textColor
  // Buttons without a background are shown as underlined text unless the underline is hidden
  val textDecoration = if (isBackgroundTransparent && !hideUnderline) TextDecoration.Underline else null

  // Alpha and clip wrap everything after them. The click is disabled while loading as well as when
  // the button is disabled. Padding comes last, so the background, click area and shadow all cover
  // the padded area.
  Box(
    modifier = modifier
      .withEnabledAlpha(enabled)
      .clip(BDTheme.shapes.medium)
      .background(containerColor, RectangleShape)
      .debouncedClickable(enabled = enabled && isLoading.not(), onClick = onClick)
      .run {
        // Transparent buttons skip the inner shadow, so shadowColor has no effect on them.
        if (isBackgroundTransparent) this else bottomInnerShadow(shadowColor)
      }
      .padding(contentPadding),
    contentAlignment = Alignment.Center,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        BDTheme.spacing.small,
        Alignment.CenterHorizontally,
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      leadingIcon?.let {
        CompositionLocalProvider(
          LocalContentColor provides iconColor,
        ) {
          leadingIcon()
        }
      }

      Text(
        text = capitalizedText,
        color = textColor,
        textDecoration = textDecoration,
        textAlign = TextAlign.Center,
        style = loadingTextStyle,
      )

      trailingIcon?.let {
        CompositionLocalProvider(
          LocalContentColor provides iconColor,
        ) {
          trailingIcon()
        }
      }
    }

    if (isLoading) {
      // The loader's side in dp equals the font size's number, so 14.sp gives a 14.dp indicator.
      val loaderSize = textStyle.fontSize.value.dp
      // Fills the whole box, padding included, so the loader sits centered over the hidden row.
      Box(
        modifier = Modifier
          .matchParentSize()
          .background(
            color = containerColor,
            shape = RectangleShape,
          ),
        contentAlignment = Alignment.Center,
      ) {
        LoadingIndicator(
          color = contentColor,
          modifier = Modifier.size(loaderSize),
        )
      }
    }
  }
}

@Composable
private fun LoadingIndicator(color: Color, modifier: Modifier) {
  // Replaces the color of content matched by the key path (any depth, then an element named
  // Object, then any child) with the given color as ARGB.
  val dynamicProperties = rememberLottieDynamicProperties(
    LottieDynamicProperty(
      LottieProperty.COLOR,
      KeyPath("**", "Object", "*"),
      color.toArgb(),
    ),
  )

  // The composition loads asynchronously, and composition.value stays null until it is ready.
  val composition = rememberLottieComposition(
    spec = LottieCompositionSpec.RawRes(R.raw.lottie_loading_white_dots),
  )

  // Loops forever for as long as the indicator stays in composition, which is only while isLoading
  // is true.
  val progress by animateLottieCompositionAsState(
    composition = composition.value,
    iterations = LottieConstants.IterateForever,
  )

  LottieAnimation(
    composition = composition.value,
    progress = { progress },
    modifier = modifier,
    dynamicProperties = dynamicProperties,
  )
}
