package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

/**
 * Two gift card rows built from fixed sample values. validDate comes from LocalDate.now(), so the
 * shown date changes with the day it renders.
 */
@Composable
internal fun GiftCardSectionContent() {
    Column(
        modifier = Modifier
            .padding(horizontal = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.Top
    ) {
        GiftCardSection(
            name = "-800 kr",
            type = GiftCardType.UNIVERSAL,
            code = "U-1234567890",
            validDate = LocalDate.now(),
        )
        BDHorizontalDivider()
        // This row passes onClick while the first omits it, so both call shapes appear.
        GiftCardSection(
            name = "1200 kr",
            type = GiftCardType.WELLNESS,
            code = "F-1234567890",
            validDate = LocalDate.now(),
            onClick = {}
        )
    }
}
