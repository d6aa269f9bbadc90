/*
 * Builds the activate-payment content for one composition pass. It wraps three view-model methods
 * as callbacks, keeps each wrapper in the composer so the same object is reused across passes, and
 * hands them, with the ui state's terms, to ActivatePaymentContent. The values captured in the
 * constructor are read on every invoke, so changing any of them takes a new instance.
 */
package se.soltador.app.screen.booking.checkout.activatepayment;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.TermsToUse;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;
import se.soltador.app.screen.booking.checkout.ActivatePaymentTermsHandler;

/**
 * Content lambda that binds the view model's methods as callbacks and passes them, with the
 * current ui state, to ActivatePaymentContent. onCompleteBooking is the screen's book action (clear
 * focus, then start the payment), bound to the inline book button; back navigation is not passed here.
 */
public final class ActivatePaymentContentLambda implements Function2 {
    public final ActivatePaymentUiState uiState;
    public final ActivatePaymentViewModel viewModel;
    public final CheckoutScaffoldState scaffoldState;
    /**
     * Passed straight to the content; unlike the view-model callbacks, it is never wrapped or
     * stored in the composer.
     */
    public final Function0 onCompleteBooking;
    public final ActivatePaymentTermsHandler termsNavigationHandler;

    public ActivatePaymentContentLambda(ActivatePaymentUiState uiState, ActivatePaymentViewModel viewModel,
            CheckoutScaffoldState scaffoldState, Function0 onCompleteBooking, ActivatePaymentTermsHandler termsNavigationHandler) {
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.scaffoldState = scaffoldState;
        this.onCompleteBooking = onCompleteBooking;
        this.termsNavigationHandler = termsNavigationHandler;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) flagsObject;
        // With changed = 2, the first argument is 0 and the second is false; with changed = 3,
        // they are 1 and true. When the call returns false, only composer.G() runs in place of the
        // body.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            TermsToUse termsWithState = uiState.getTermsToUse();
            // View model method references are remembered until the view model instance changes.
            boolean changedInstance = composer.B(viewModel);
            Object object = composer.z();
            // A new wrapper is built and handed to composer.s only when composer.B(viewModel) is
            // true or composer.z() returns the Composer.Companion.b object; otherwise the stored
            // wrapper is reused.
            if (changedInstance || object == Composer.Companion.b) {
                // The leading int matches the method's parameter count in its signature string: 1
                // for selectPaymentOption(DisplayablePaymentOption), 0 for
                // toggleHiddenPaymentOptions(), 2 for onExtraInfoChange(String, String). It must
                // agree with the Function type the wrapper is cast to at the call below.
                object = new ActivatePaymentScreenKt$ActivatePaymentScreen$5$1$1(1, viewModel,
                        ActivatePaymentViewModel.class, "selectPaymentOption",
                        "selectPaymentOption(Lse/soltador/app/screen/booking/checkout/payment/DisplayablePaymentOption;)V",
                        0);
                composer.s(object);
            }
            boolean changedInstance2 = composer.B(viewModel);
            Object object2 = composer.z();
            if (changedInstance2 || object2 == Composer.Companion.b) {
                object2 = new ActivatePaymentScreenKt$ActivatePaymentScreen$5$2$1(0, viewModel,
                        ActivatePaymentViewModel.class, "toggleHiddenPaymentOptions",
                        "toggleHiddenPaymentOptions()V", 0);
                composer.s(object2);
            }
            boolean changedInstance3 = composer.B(viewModel);
            Object object3 = composer.z();
            if (changedInstance3 || object3 == Composer.Companion.b) {
                object3 = new ActivatePaymentScreenKt$ActivatePaymentScreen$5$3$1(2, viewModel,
                        ActivatePaymentViewModel.class, "onExtraInfoChange",
                        "onExtraInfoChange(Ljava/lang/String;Ljava/lang/String;)V", 0);
                composer.s(object3);
            }
            // The casts rely on each wrapper's arity: Function1 for payment selection, Function0
            // for the hidden-options toggle and Function2 for extra-info changes; the trailing 0
            // is the flags argument.
            ActivatePaymentScreenKt.ActivatePaymentContent(uiState, scaffoldState, termsWithState, (Function1) object,
                    (Function0) object2, onCompleteBooking, termsNavigationHandler, (Function2) object3, composer, 0);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
