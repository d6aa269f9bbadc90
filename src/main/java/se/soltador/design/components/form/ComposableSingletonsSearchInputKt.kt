/*
 * Exposes one search icon lambda for a Box-scoped slot, drawn with no content description, so it
 * is decorative.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

internal object ComposableSingletonsSearchInputKt {
  public val searchIcon: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
          )
      }
}
