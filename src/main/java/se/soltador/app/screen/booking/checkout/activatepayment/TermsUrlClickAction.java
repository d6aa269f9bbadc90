/*
 * Bridges a no-argument click to a one-argument terms callback by reading termsUrl from the
 * captured ui state.
 */
package se.soltador.app.screen.booking.checkout.activatepayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.booking.checkout.TermsUrl;

// Passes the state's terms URL to the click callback; every variant does the same.
public final class TermsUrlClickAction implements Function0 {
    /**
     * Any int is accepted; values other than 0 and 1 fall to the default case.
     */
    public final int variant;
    public final Function1 onTermsClick;
    public final ActivatePaymentUiState state;

    public TermsUrlClickAction(Function1 onTermsClick, ActivatePaymentUiState state, int variant) {
        this.variant = variant;
        this.onTermsClick = onTermsClick;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Read from the captured state when the click runs, not at construction;
                    // pointing at another state object needs a new action, since the field is
                    // final.
                    TermsUrl termsUrl = state.termsUrl;
                    onTermsClick.invoke(termsUrl);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TermsUrl termsUrl = state.termsUrl;
                    onTermsClick.invoke(termsUrl);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TermsUrl termsUrl = state.termsUrl;
                    onTermsClick.invoke(termsUrl);
                    return Unit.INSTANCE;
                }
        }
    }
}
