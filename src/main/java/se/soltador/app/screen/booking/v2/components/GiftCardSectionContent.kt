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
 * Two gift card rows built from fixed sample values. date comes from LocalDate.now(), so the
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
            amount = "-800 kr",
            cardType = GiftCardType.UNIVERSAL,
            code = "U-1234567890",
            date = LocalDate.now(),
        )
        BDHorizontalDivider()
        // This row passes onDelete while the first omits it, so both call shapes appear.
        GiftCardSection(
            amount = "1200 kr",
            cardType = GiftCardType.WELLNESS,
            code = "F-1234567890",
            date = LocalDate.now(),
            onDelete = {}
        )
    }
}
