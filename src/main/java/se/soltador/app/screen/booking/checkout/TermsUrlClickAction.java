/*
 * Turns a click into a call of the terms handler, passing the terms URL from a captured checkout
 * ui state. Both id branches do the same thing, and Unit is returned.
 */
package se.soltador.app.screen.booking.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TermsUrlClickAction implements Function0 {
    public final int id;
    public final CheckoutCallbackHandler onTermsClick;
    public final BookingCheckoutUiState $state;

    public TermsUrlClickAction(CheckoutCallbackHandler checkoutCallbackHandler, BookingCheckoutUiState bookingCheckoutUiState, int i) {
        this.id = i;
        this.onTermsClick = checkoutCallbackHandler;
        this.$state = bookingCheckoutUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                // termsUrl is read from $state when invoke runs, not at construction, so the
                // handler receives whatever the state object holds at that moment.
                TermsUrl termsUrl = this.$state.termsUrl;
                this.onTermsClick.invoke(termsUrl);
                break;
            }
            default: {
                TermsUrl termsUrl = this.$state.termsUrl;
                this.onTermsClick.invoke(termsUrl);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
