/*
 * Renders CheckoutScaffold in the Compose preview with fixed demo data, so the layout can be
 * checked without a running booking flow. The scaffold state comes from
 * rememberCheckoutScaffoldState, and the UI state is a BookingCheckoutUiState built from literal
 * values and ComposeMockData. Every callback is an empty lambda, so taps do nothing here. The book
 * button slot is filled by horizontalBookButtonSection and the applePayButton slot by plain text.
 */
package se.soltador.app.screen.booking.v2.components.scaffold

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDateTime
import java.time.OffsetDateTime
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.BookingCheckoutUiState
import se.soltador.app.screen.booking.v2.common.model.BookingPrice
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.components.TermsToUse
import se.soltador.app.screen.booking.v2.components.horizontalBookButtonSection
import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * The date shown is the current time, formatted with LocalContext resources, so it changes each
 * time the preview composes.
 */
@Preview
@Composable
fun CheckoutScaffoldPreview() {
    // filterIsInstance drops any mock service sections that are not BookingServiceSectionViewData,
    // and the first mock payment option becomes the selected one; an empty paymentOptions list
    // would make first() throw.
    CheckoutScaffold(
        state = rememberCheckoutScaffoldState(),
        data = BookingCheckoutUiState(
            ProductInfoData(
                "Demoföretaget AB",
                "Demo Demosson",
                FormatUtils.formatDateTime(LocalDateTime.now(), LocalContext.current.resources),
                null
            ),
            LoadingState.NONE,
            ComposeMockData.checkoutServiceSections.filterIsInstance<BookingServiceSectionViewData>(),
            ComposeMockData.paymentOptions.first(),
            AppUser(
                "",
                0,
                "demo.demosson@demo.example",
                "Demo",
                "Demosson",
                "",
                OffsetDateTime.now(),
                null,
                null,
                null,
                null,
                null,
                emptyList(),
                emptyList(),
                false
            ),
            BookingPrice(260000.0, "2600 kr"),
            BookingPrice(160000.0, "1600 kr"),
            ComposeMockData.extraInfoDropDowns,
            ExtraInfoData.ExtraInfoInputData(
                "test-id",
                "Info till salongen",
                true,
                null,
                TextFieldValue(""),
                "Extra info"
            )
        ),
        title = "Title",
        onOpenTerms = {},
        onTextChanged = {},
        onOpenTermsAndPrivacyPolicy = {},
        onEditServiceOrPerson = {},
        onBookTimeClick = {},
        bookButton = {
            horizontalBookButtonSection(
                "Testknapp",
                false,
                "testplace",
                PaymentOptionImage.LocalIcon(R.drawable.payment_method_klarna),
                {},
                onTermsClicked = {},
                TermsToUse.CHECKOUT_QLIRO_COF_SWISH
            )
        },
        applePayButton = {
            Text("Hello")
        }
    )
}
