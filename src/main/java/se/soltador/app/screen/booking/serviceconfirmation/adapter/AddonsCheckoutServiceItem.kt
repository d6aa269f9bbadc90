/*
 * Wraps AddonsCheckoutServiceContent in BDTheme, passing two false flags and a null argument, so
 * the add-on row renders inside that theme.
 */
package se.soltador.app.screen.booking.serviceconfirmation.adapter

import androidx.compose.runtime.Composable
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesViewModel
import se.soltador.design.theme.BDTheme

@Composable
fun AddonsCheckoutServiceItem(
    listable: AddonsCheckoutListable.ServiceAddonsCheckoutListable,
    viewModel: ConfirmSelectedServicesViewModel
) {
    BDTheme(false, false, null) {
        AddonsCheckoutServiceContent(listable = listable, viewModel = viewModel)
    }
}
