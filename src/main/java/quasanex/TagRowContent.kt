package quasanex

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.screen.place.details.ui.LastMinuteDiscountTag
import se.soltador.app.screen.place.details.ui.Tag as TagSection

/**
 * Content of a `FlowRow` of tags.
 *
 * - [discountPercent] — LastMinuteDiscount percent (null = no discount tag)
 * - [hasCampaign] — whether campaign tag should be shown
 * - [suppressCampaign] — when true, the campaign tag is hidden
 * - [showWellness] — whether wellness tag should be shown
 */
fun TagRowContent(
  discountPercent: Int?,
  hasCampaign: Boolean,
  suppressCampaign: Boolean,
  showWellness: Boolean,
): @Composable FlowRowScope.() -> Unit = {
  if (discountPercent != null) {
    // Any non-null percent, including zero, shows this tag. Tags are emitted in this order:
    // discount, campaign, wellness.
    LastMinuteDiscountTag(Tag.Local.LastMinuteDiscount(discountPercent))
  }
  if (hasCampaign && !suppressCampaign) {
    // suppressCampaign wins over hasCampaign.
    TagSection(Tag.Local.Campaign)
  }
  if (showWellness) {
    TagSection(Tag.Local.Wellness)
  }
}
