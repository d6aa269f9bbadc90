/*
 * Renders the checkout body for a BookingCheckoutViewModel. On invoke it builds function
 * references to five view-model methods and passes them, together with the captured ui state,
 * scaffold state and callbacks, into BookingCheckoutScreenKt.BookingCheckoutBody. Each reference
 * goes through the same composer round trip: it is rebuilt only when composer.B(viewModel) returns
 * true or the value from composer.z() equals Composer.Companion.b. The terms choice comes from
 * uiState.termsToUse rather than from a separate field.
 */
package se.soltador.app.screen.booking.checkout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.screen.booking.checkout.components.TermsToUse;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;

public final class BookingCheckoutScreenWrapper implements Function2 {
    public final CheckoutMyAccountAction $accountNavigation;
    public final Function0 $onBack;
    public final Function2 $onEditEntry;
    public final CheckoutCallbackHandler $termsUrlAction;
    public final BookingCheckoutViewModel $viewModel;
    public final CheckoutScaffoldState $scaffoldState;
    public final BookingCheckoutUiState $uiState;

    public BookingCheckoutScreenWrapper(BookingCheckoutUiState uiState, BookingCheckoutViewModel viewModel, CheckoutScaffoldState scaffoldState, CheckoutMyAccountAction accountNavigation, Function2 onEditEntry, Function0 onBack, CheckoutCallbackHandler termsUrlAction) {
        this.$uiState = uiState;
        this.$viewModel = viewModel;
        this.$scaffoldState = scaffoldState;
        this.$accountNavigation = accountNavigation;
        this.$onEditEntry = onEditEntry;
        this.$onBack = onBack;
        this.$termsUrlAction = termsUrlAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // This is the same flag test as in the other content lambdas; for example, changed = 2
        // gives the arguments 0 and false. All five references and the body call are skipped in
        // favour of composer.G() unless composer.r returns true.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            BookingCheckoutUiState bookingCheckoutUiState = this.$uiState;
            TermsToUse termsToUse = bookingCheckoutUiState.termsToUse;
            BookingCheckoutViewModel bookingCheckoutViewModel = this.$viewModel;
            // Every block follows one pattern. It takes composer.z(); if composer.B(viewModel) is
            // true or that value is Composer.Companion.b, it builds a new reference and hands it
            // to composer.s; then it casts the result to KFunction.
            boolean deleteChanged = composer.B(bookingCheckoutViewModel);
            Object deleteGiftCard = composer.z();
            Composer.Companion companion = Composer.a;
            if (deleteChanged || deleteGiftCard == Composer.Companion.b) {
                // The leading number equals the parameter count in the descriptor string: 1 for
                // deleteGiftCard(GiftCard), 2 for changeExtraInfoDropDown(String, String) and 0
                // for toggleHiddenPaymentOptions(). The casts at the call site match it, for
                // example Function2 for the two-String method.
                deleteGiftCard = new BookingCheckoutScreenKt$BookingCheckoutScreen$5$1$1(1, bookingCheckoutViewModel, BookingCheckoutViewModel.class, "deleteGiftCard", "deleteGiftCard(Lse/soltador/app/screen/booking/checkout/giftcard/model/GiftCard;)V", 0);
                composer.s(deleteGiftCard);
            }
            KFunction deleteGiftCardFunction = (KFunction) deleteGiftCard;
            boolean extraInfoChanged = composer.B(bookingCheckoutViewModel);
            Object changeExtraInfo = composer.z();
            if (extraInfoChanged || changeExtraInfo == Composer.Companion.b) {
                changeExtraInfo = new BookingCheckoutScreenKt$BookingCheckoutScreen$5$2$1(2, bookingCheckoutViewModel, BookingCheckoutViewModel.class, "changeExtraInfoDropDown", "changeExtraInfoDropDown(Ljava/lang/String;Ljava/lang/String;)V", 0);
                composer.s(changeExtraInfo);
            }
            KFunction changeExtraInfoFunction = (KFunction) changeExtraInfo;
            boolean paymentChanged = composer.B(bookingCheckoutViewModel);
            Object selectPayment = composer.z();
            if (paymentChanged || selectPayment == Composer.Companion.b) {
                selectPayment = new BookingCheckoutScreenKt$BookingCheckoutScreen$5$3$1(1, bookingCheckoutViewModel, BookingCheckoutViewModel.class, "selectPaymentOption", "selectPaymentOption(Lse/soltador/app/screen/booking/checkout/payment/DisplayablePaymentOption;)V", 0);
                composer.s(selectPayment);
            }
            KFunction selectPaymentFunction = (KFunction) selectPayment;
            boolean hiddenOptionsChanged = composer.B(bookingCheckoutViewModel);
            Object toggleHiddenOptions = composer.z();
            if (hiddenOptionsChanged || toggleHiddenOptions == Composer.Companion.b) {
                toggleHiddenOptions = new BookingCheckoutScreenKt$BookingCheckoutScreen$5$4$1(0, bookingCheckoutViewModel, BookingCheckoutViewModel.class, "toggleHiddenPaymentOptions", "toggleHiddenPaymentOptions()V", 0);
                composer.s(toggleHiddenOptions);
            }
            KFunction toggleHiddenOptionsFunction = (KFunction) toggleHiddenOptions;
            boolean termsChanged = composer.B(bookingCheckoutViewModel);
            Object toggleTerms = composer.z();
            if (termsChanged || toggleTerms == Composer.Companion.b) {
                toggleTerms = new BookingCheckoutScreenKt$BookingCheckoutScreen$5$5$1(1, bookingCheckoutViewModel, BookingCheckoutViewModel.class, "toggleBookingTermsState", "toggleBookingTermsState(Z)V", 0);
                composer.s(toggleTerms);
            }
            // The arguments are positional. The zero-argument hidden-options toggle fills the
            // fourth slot as Function0, deleteGiftCard the fifth, the terms toggle the ninth, the
            // payment selector the tenth and $onBack the eleventh. Reordering
            // BookingCheckoutBody's parameters therefore means updating this call too.
            BookingCheckoutScreenKt.BookingCheckoutBody(bookingCheckoutUiState, this.$scaffoldState, termsToUse, (Function0) toggleHiddenOptionsFunction, (Function1) deleteGiftCardFunction, this.$accountNavigation, (Function2) changeExtraInfoFunction, this.$onEditEntry, (Function1) toggleTerms, (Function1) selectPaymentFunction, this.$onBack, this.$termsUrlAction, composer, 0);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
