/*
 * Defines the dot for a selected radio button. It runs as AnimatedVisibility content, so it
 * appears and disappears with that block's transitions.
 */
package se.soltador.design.components.form

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.design.theme.BDTheme

public object ComposableSingletonsRadioButtonKt {
  public val selectedIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
          Spacer(
            modifier = Modifier.clip(CircleShape).size(RadioButtonSize)
                .background(BDTheme.colors.radioButtonSelected, RectangleShape),
          )
      }
}
