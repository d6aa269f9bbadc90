/*
 * Holds two Box-scoped icon lambdas, drawing the heart and filled heart drawables, each created
 * once and shared by every caller.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

internal object ComposableSingletonsBaseInputKt {
  /**
   * A null contentDescription makes the icon decorative, so accessibility services skip it.
   */
  public val heartIcon: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_heart),
            contentDescription = null,
          )
      }

  public val heartFilledIcon: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_heart_filled),
            contentDescription = null,
          )
      }
}
