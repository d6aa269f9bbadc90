/*
 * Passes the captured state's termsUrl to a Function1 callback when invoked. Both lambdaId
 * branches make the same call, so the id does not change the result.
 */
package se.soltador.app.screen.booking.checkout.landing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState;

public final class TermsUrlClickHandler implements Function0 {
    public final Function1 callback;
    public final BookingCheckoutUiState state;
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;

    public TermsUrlClickHandler(Function1 callback, BookingCheckoutUiState state, int i) {
        this.lambdaId = i;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // The URL comes from the state object held here, so a newer state needs a new
                // handler instance.
                this.callback.invoke(this.state.termsUrl);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.state.termsUrl);
                return Unit.INSTANCE;
        }
    }
}
