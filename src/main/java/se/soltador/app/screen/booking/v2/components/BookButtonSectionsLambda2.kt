/*
 * Shows one vertical and one horizontal book-button section stacked in a centered column with
 * large theme spacing between them. Both get the same title, payment icon, terms and checked
 * state, and differ only in description, so the two layouts can be compared side by side.
 */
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

internal object BookButtonSectionsLambda2 {
    @Composable
    operator fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
        ) {
            // isChecked is fixed at true and both onToggle and onAdd are empty, so tapping never
            // changes the section's state or what is drawn.
            verticalBookButtonSection(
                title = "Boka",
                description = "PLACIE",
                prefix = PaymentOptionImage.LocalIcon(id = R.drawable.payment_method_klarna_lg),
                isChecked = true,
                termsToUse = TermsToUse.CHECKOUT_QLIRO_COF_SWISH,
                onToggle = {},
                onAdd = {},
                modifier = Modifier.padding(all = BDTheme.spacing.large),
            )
            // The arguments are named, so their order differing from the vertical call has no
            // effect on the result.
            horizontalBookButtonSection(
                title = "Boka",
                description = "uiState.productInfoData.title",
                isChecked = true,
                prefix = PaymentOptionImage.LocalIcon(id = R.drawable.payment_method_klarna_lg),
                termsToUse = TermsToUse.CHECKOUT_QLIRO_COF_SWISH,
                onAdd = {},
                onToggle = {},
                modifier = Modifier.padding(all = BDTheme.spacing.large),
            )
        }
    }
}
