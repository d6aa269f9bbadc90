package se.soltador.app.screen.booking.checkout

import android.net.Uri

/**
 * Creates a handler that updates the form fields of the checkout state with the given value.
 */
@Suppress("FunctionName")
fun CheckoutUriHandler(viewModel: BookingCheckoutViewModel): (String) -> Unit = { link ->
    viewModel.uiState = viewModel.uiState.copy(
        formFields = viewModel.uiState.formFields.update(link)
    )
}

/**
 * Creates a handler that passes a clicked [Uri] on as text.
 */
@Suppress("FunctionName")
fun CheckoutUriHandler(
    onTermsClick: (String) -> Unit,
): (Uri) -> Unit = { uri ->
    onTermsClick(uri.toString())
}
