/*
 * Composable tags for the place details screen: single tags built from local tag data, and a
 * wrapping row whose tags come from TagRowContent.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import quasanex.TagRowContent
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

@Composable
fun LastMinuteDiscountTag(discount: Tag.Local.LastMinuteDiscount) {
    // textParam fills the format string; null goes where the other overload passes the tag's icon.
    val discountText = stringResource(R.string.smt_discount_tag, discount.textParam)
    Tag(
        discountText,
        discount.textColor,
        discount.backgroundColor,
        BokaTheme.typography.tag.text,
        null,
    )
}

@Composable
fun Tag(tag: Tag.Local) {
    val tagText = stringResource(tag.text)
    Tag(tagText, tag.textColor, tag.backgroundColor, BokaTheme.typography.tag.text, tag.icon)
}

@Composable
fun TagFlow(
    lastMinuteDiscountPercent: Int?,
    hasCampaignTag: Boolean,
    isTrustedBusiness: Boolean,
    isWellness: Boolean,
) {
    val space = BokaTheme.spacing.small
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(space),
        verticalArrangement = Arrangement.spacedBy(space),
    ) {
        // isWellness is passed before isTrustedBusiness, the reverse of this function's
        // parameters; the result is invoked with the FlowRow scope, so its tags wrap with the
        // spacing above.
        TagRowContent(
            lastMinuteDiscountPercent,
            hasCampaignTag,
            isWellness,
            isTrustedBusiness,
        ).invoke(this)
    }
}
