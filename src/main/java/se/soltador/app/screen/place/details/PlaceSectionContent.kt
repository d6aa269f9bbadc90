package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationContentLambda
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

/**
 * Two composable bodies share this class; which constructor is called selects the case. (onClick,
 * showDivider) gives the waitlist button, and (showDivider, onClick) gives the gift card header.
 */
class PlaceSectionContent private constructor(
  private val caseIndex: Int,
  private val onClick: () -> Unit,
  private val showDivider: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
  constructor(onClick: () -> Unit, showDivider: Boolean) : this(1, onClick, showDivider)

  constructor(showDivider: Boolean, onClick: () -> Unit) : this(0, onClick, showDivider)

  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    when (caseIndex) {
      0 -> {
        with(p1 as LazyItemScope) {
          SectionHeader(
              title = stringResource(R.string.gift_card),
              icon = Icons.Payment.iconRes,
              rightContent = {
                CardVerificationContentLambda(showDivider, onClick, 3).invoke(currentComposer, 0)
              },
          )
          // The divider under the header is drawn only when showDivider is false.
          if (!showDivider) {
            BDHorizontalDivider(Modifier.padding(horizontal = BokaTheme.spacing.horizontal))
          }
        }
      }
      else -> {
        // In this case showDivider is passed as isDisabled, so true greys out the waitlist button.
        with(p1 as RowScope) {
          OutlinedButton(
              text = stringResource(R.string.add_to_waitlist),
              size = ButtonSize.MEDIUM,
              onClick = onClick,
              isDisabled = showDivider,
          )
        }
      }
    }
  }
}
