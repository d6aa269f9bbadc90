package se.soltador.app.screen.booking.serviceconfirmation.adapter

import androidx.compose.runtime.Composable
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesViewModel
import se.soltador.design.theme.AppTheme

@Composable
fun AddonsCheckoutServiceItem(
    listable: AddonsCheckoutListable.ServiceAddonsCheckoutListable,
    viewModel: ConfirmSelectedServicesViewModel
) {
    // Applies AppTheme with fixed arguments so the content can read BDTheme values such as
    // spacing.
    AppTheme(false, false, null) {
        AddonsCheckoutServiceContent(listable = listable, viewModel = viewModel)
    }
}
