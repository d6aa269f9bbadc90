/*
 * Supplies four Box-scoped icon lambdas, two named for inputs and two for textareas. All four draw
 * the same email drawable without a content description. Each is built once with the object and
 * reused by every caller.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

internal object ComposableSingletonsInputKt {
  public val inputEmailIconFirst: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = null,
          )
      }

  /**
   * Draws exactly what inputEmailIconFirst draws, but as a separate value, so changing one leaves
   * the other untouched.
   */
  public val inputEmailIconSecond: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = null,
          )
      }

  public val textareaEmailIconFirst: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = null,
          )
      }

  /**
   * Same email icon again, independent of the three above.
   */
  public val textareaEmailIconSecond: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = null,
          )
      }
}
