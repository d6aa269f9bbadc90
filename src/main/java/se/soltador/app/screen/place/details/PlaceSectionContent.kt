package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

/**
 * Two composable bodies share this name; the arguments select the case. (showDivider, onClick)
 * gives the gift card header, and (onConfirm, isFetching) gives the waitlist button.
 */
@Composable
internal fun LazyItemScope.PlaceSectionContent(showDivider: Boolean, onClick: () -> Unit) {
  SectionHeader(
      title = stringResource(R.string.gift_card),
      iconRes = Icons.Payment.giftCard,
      content = { ExpandCollapseButton(showDivider, onClick) },
  )
  // The divider under the header is drawn only when showDivider is false.
  if (!showDivider) {
    BDHorizontalDivider(Modifier.padding(horizontal = BokaTheme.spacing.large))
  }
}

@Composable
internal fun PlaceSectionContent(onConfirm: () -> Unit, isFetching: Boolean) {
  // isFetching greys out the waitlist button.
  OutlinedButton(
      text = stringResource(R.string.add_to_waitlist),
      size = ButtonSize.MEDIUM,
      onClick = onConfirm,
      enabled = !isFetching,
  )
}
