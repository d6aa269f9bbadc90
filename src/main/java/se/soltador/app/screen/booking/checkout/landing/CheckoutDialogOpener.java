/*
 * Opens one of two checkout dialogs by passing a CheckoutDialog value to a StateSetter, built from
 * the BookingCheckoutUiState captured at construction. lambdaId 0 sends EmployeeTerms with the
 * merchant terms text. Any other id sends PaymentMethods with the state's payment methods.
 */
package se.soltador.app.screen.booking.checkout.landing;

import app.dispatch.StateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState;

public final class CheckoutDialogOpener implements Function0 {
    public final StateSetter callback;
    public final BookingCheckoutUiState state;
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;

    public CheckoutDialogOpener(StateSetter callback, BookingCheckoutUiState state, int i) {
        this.lambdaId = i;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                StateSetter callback = this.callback;
                BookingCheckoutUiState state = this.state;
                // Reads the captured state, not a fresh one, so the dialog shows the values as
                // they were when this handler was made.
                String str = state.merchantTermsText;
                callback.invoke(new CheckoutDialog.EmployeeTerms(str));
                return Unit.INSTANCE;
            default:
                StateSetter callback2 = this.callback;
                BookingCheckoutUiState state2 = this.state;
                // The list comes from paymentOptions, which must be present on the captured state.
                callback2.invoke(new CheckoutDialog.PaymentMethods(state2.paymentOptions.paymentMethods));
                return Unit.INSTANCE;
        }
    }
}
