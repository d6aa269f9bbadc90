/*
 * Renders PaymentFooter with mock checkout data and no-op callbacks so the footer can be previewed
 * alone. The lambda remembers a checkout scaffold state and builds an ActivatePaymentUiState with
 * a localized confirm title, mock product info and mock cancellation sections.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.components.TermsToUse
import se.soltador.app.screen.booking.v2.components.scaffold.CheckoutScaffoldState
import se.soltador.app.screen.booking.v2.components.scaffold.rememberCheckoutScaffoldState

internal object ComposableSingletonsActivatePaymentScreenKt {
  /**
   * This must run inside composition, because rememberCheckoutScaffoldState and stringResource are
   * composable calls. The product info keeps the first three destructured parts of the mock data
   * and passes null as the fourth argument.
   */
  public val previewContent: @Composable () -> Unit = {
    val scaffoldState: CheckoutScaffoldState = rememberCheckoutScaffoldState()

    PaymentFooter(
      state = ActivatePaymentUiState(
        buttonTitle = stringResource(id = R.string.confirm),
        productInfoData = ComposeMockData.productInfoData.let { (title, body, details) ->
          ProductInfoData(title, body, details, null)
        },
        cancellationPolicy = ComposeMockData.checkoutServiceSections,
      ),
      scaffoldState = scaffoldState,
      termsScreenToOpen = TermsToUse.CHECKOUT_QLIRO_COF_SWISH,
      onBookNowClicked = {},
      onSavePaymentCardToggled = {},
      onOpenTermsBottomSheet = {},
    )
  }
}
