/*
 * Renders the checkout's inline payment-method section in a scrollable, padded column, fed with
 * mock payment options split by their hidden flag. The visible options go in as the initial list
 * and the hidden ones as a separate list. The selection lives in remembered state here, so
 * choosing an option in the preview recomposes the section with the new choice.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.design.theme.BDTheme

@PreviewsDarkLight
@Composable
fun CheckoutInlinedPaymentMethodsSectionPreview() {
    BDPreview {
        Column(
            Modifier
                .padding(BDTheme.spacing.medium)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            val paymentOptions = ComposeMockData.paymentOptions
            // Holds only the non-hidden options, in mock order; they are the list the section
            // starts with.
            val paymentOptionsById =
                paymentOptions.filter { !it.hidden }
            val hiddenPaymentOptions =
                paymentOptions.filter { it.hidden }
            // The first visible option starts as the selection, so the mock data must contain at
            // least one non-hidden option or first() throws; remember keeps the choice across
            // recompositions.
            var selectedOption: DisplayablePaymentOption? by remember {
                mutableStateOf(paymentOptionsById.first())
            }
            // The callback writes straight into selectedOption, closing the loop that makes
            // selection work in the preview.
            CheckoutInlinedPaymentMethodsSection(
                initial = paymentOptionsById,
                hiddenPaymentMethods = hiddenPaymentOptions,
                selectedOption = selectedOption,
                onPaymentMethodSelected = { selectedOption = it },
                "Test 123",
                isInvalid = false,
            )
        }
    }
}
