/*
 * Provides Box-scoped icon lambdas: two draw the account drawable, one the phone drawable and one
 * the gift card drawable. None has a content description, and each is created once with the object
 * and then shared.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

internal object ComposableSingletonsListInputKt {
  public val accountIconFirst: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_account),
            contentDescription = null,
          )
      }

  /**
   * Identical to accountIconFirst but a separate value, so either can be changed alone.
   */
  public val accountIconSecond: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_account),
            contentDescription = null,
          )
      }

  public val phoneIcon: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_phone),
            contentDescription = null,
          )
      }

  public val giftCardIcon: @Composable BoxScope.() -> Unit = {
          Icon(
            painter = painterResource(id = R.drawable.ic_gift_card),
            contentDescription = null,
          )
      }
}
