package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage
import se.soltador.design.theme.BDTheme

internal object BookButtonSectionsLambda1 {
    @Composable
    operator fun invoke() {
        // Both sections share the button text, icon, terms and enabled = false, so only the
        // vertical versus horizontal layout differs between them.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
        ) {
            // enabled is a constant and every callback is empty, so tapping the link or button
            // never changes what is shown.
            VerticalBookButtonSection(
                buttonText = "Test",
                placeName = "PLACIE",
                image = PaymentOptionImage.LocalIcon(id = R.drawable.payment_method_klarna_lg),
                enabled = false,
                termsToUse = TermsToUse.CHECKOUT_QLIRO_COF_SWISH,
                onLinkClick = {},
                onButtonClick = {},
                modifier = Modifier.padding(all = BDTheme.spacing.large)
            )
            // Arguments come in a different order than above; they are named, so the order has no
            // effect.
            horizontalBookButtonSection(
                buttonText = "Test",
                placeName = "uiState.productInfoData.title",
                enabled = false,
                image = PaymentOptionImage.LocalIcon(id = R.drawable.payment_method_klarna_lg),
                termsToUse = TermsToUse.CHECKOUT_QLIRO_COF_SWISH,
                onButtonClick = {},
                onLinkClick = {},
                modifier = Modifier.padding(all = BDTheme.spacing.large)
            )
        }
    }
}
