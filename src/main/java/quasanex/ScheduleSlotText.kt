/*
 * Builds BoxScope content for a schedule slot: a Box fills the parent, paints the background
 * colour as a rectangle, then insets by the theme's slot padding and places the time text using
 * Alignment.f. Because background comes before padding in the chain, the colour also covers the
 * padded margin.
 */
package quasanex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

/**
 * Content for `BasePlaceScreenItemCard` showing a schedule slot's time on a filled background.
 *
 * - [backgroundColor] — the background
 * - [slot] — the DailyScheduleSlot
 * - [textColor] — the text color
 */
fun ScheduleSlotText(
  backgroundColor: Color,
  slot: DailyScheduleSlot,
  textColor: Color,
): @Composable BoxScope.() -> Unit = {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(backgroundColor, RectangleShape)
      .padding(BokaTheme.spacing.slotPadding),
    contentAlignment = Alignment.f,
  ) {
    // Shows the slot's displayTime in textColor, and the slotLabel style is passed through
    // withoutScaling before it is applied.
    Text(
      text = slot.displayTime,
      color = textColor,
      style = BokaTheme.typography.body.slotLabel.withoutScaling(),
    )
  }
}
