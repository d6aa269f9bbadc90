/*
 * Provides small building blocks for the tag area of place-screen cards: a wrapping row that shows
 * a selected header and an optional count, and two wrappers that turn Tag.Local values into calls
 * to the shared tag composable with small label typography.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import se.soltador.app.R
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.common.ui.composeui.tag
import se.soltador.design.theme.BokaTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun tagFlow(
    count: Int?,
    isHighlighted: Boolean,
    isSelected: Boolean,
    isEnabled: Boolean,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        // The header appears when either flag is set and is bold only when isEnabled is true; with
        // neither flag set and a null count, the FlowRow renders empty.
        if (isHighlighted || isSelected) {
            Text(
                text = stringResource(id = R.string.place_service_selected_header),
                fontWeight = if (isEnabled) FontWeight.Bold else FontWeight.Normal,
            )
        }
        // A count of zero still shows as "0"; only null hides it.
        if (count != null) {
            Text(text = count.toString())
        }
    }
}

@Composable
fun localTag(local: Tag.Local) {
    tag(
        stringResource(id = local.text),
        local.background(),
        local.content(),
        BokaTheme.typography.label.small,
        local.icon,
    )
}

@Composable
fun lastMinuteDiscountTag(lastMinuteDiscount: Tag.Local.LastMinuteDiscount) {
    // The discount percent is formatted into the string resource, and no icon is passed to the
    // tag.
    tag(
        stringResource(id = R.string.place_last_minute_tag, lastMinuteDiscount.percent),
        lastMinuteDiscount.background(),
        lastMinuteDiscount.content(),
        BokaTheme.typography.label.small,
        null,
    )
}
