package quasanex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import se.soltador.design.theme.BokaTheme

/**
 * Icon content for `BasePlaceScreenItemCard`: the icon fills the parent box on a background.
 *
 * - [iconResId] — the icon drawable resource id
 * - [variant] — selects one of two forms, which draw the same icon
 * - [backgroundColor] — the background
 * - [tint] — the icon tint color
 */
fun PlaceCardIcon(
  iconResId: Int,
  variant: Int,
  backgroundColor: Color,
  tint: Color,
): @Composable BoxScope.() -> Unit = {
  when (variant) {
    // Variant 0 and every other value pass identical arguments, so the value of variant does not
    // change what is drawn.
    0 -> {
      // matchParentSize fills the parent box without changing its measured size. Background comes
      // before padding, so the color covers the whole box and only the glyph is inset.
      Icon(
        painter = painterResource(iconResId),
        contentDescription = null,
        modifier = Modifier
          .matchParentSize()
          .background(backgroundColor, RectangleShape)
          .padding(BokaTheme.spacing.productIconPadding),
        tint = tint,
      )
    }
    else -> {
      Icon(
        painter = painterResource(iconResId),
        contentDescription = null,
        modifier = Modifier
          .matchParentSize()
          .background(backgroundColor, RectangleShape)
          .padding(BokaTheme.spacing.productIconPadding),
        tint = tint,
      )
    }
  }
}
