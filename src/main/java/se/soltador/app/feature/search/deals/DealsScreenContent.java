/*
 * Packs the arguments of one of four composable screens into a single Function2 so the screen can
 * be called later with a Composer. Each constructor records its screen as mode 0 to 3 (search
 * deals, account landing, checkout confirmation content, checkout scaffold). It spreads its
 * arguments over shared fields whose names do not describe what they hold in every mode. invoke
 * casts the fields back by mode and passes them to the screen function in the same order the
 * constructor received them, together with the stored change flags.
 */
package se.soltador.app.feature.search.deals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.SearchViewModel;
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingScreenKt;
import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel;
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2Kt;
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationUiState;
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldKt;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;

public final class DealsScreenContent implements Function2<Composer, Integer, Unit> {
    /**
     * Change flags given at construction; every call forwards them with bit 1 ORed in, passed
     * through RecomposeScopeImplKt.a.
     */
    public final int $changed;
    /**
     * item and label are untyped slots: mode 3 keeps a CheckoutScaffoldState and a String in them,
     * and the other modes keep callbacks there.
     */
    public final Object item;
    public final Object label;
    public final Function0<Unit> onBack;
    /**
     * onConfirm, onDismiss and onFooter are typed only as Function because, depending on mode,
     * they hold Function0, Function1 or Function2 values; invoke casts them back.
     */
    public final Function<Unit> onConfirm;
    public final Function<Unit> onDismiss;
    public final Function<Unit> onFooter;
    public final Function0<Unit> onOpen;
    public final Function0<Unit> onRetry;
    public final Function1 onSelect;
    /**
     * Fixed by the constructor used (0 to 3) and read only by invoke to pick the screen.
     */
    public final int mode;
    /**
     * Search view model, account view model, confirmation UI state or checkout UI state, depending
     * on mode.
     */
    public final Object state;

    /**
     * Mode 0: the three Function0 values go to onBack, onRetry and onOpen, and the six Function1
     * values go to onSelect, item, label, onConfirm, onDismiss and onFooter in that order.
     */
    public DealsScreenContent(SearchViewModel searchViewModel, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, int i) {
        this.mode = 0;
        this.state = searchViewModel;
        this.onBack = function0;
        this.onRetry = function02;
        this.onOpen = function03;
        this.onSelect = function1;
        this.item = function12;
        this.label = function13;
        this.onConfirm = function14;
        this.onDismiss = function15;
        this.onFooter = function16;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Function0 onFooter;
        Function0 state;
        // Any mode outside 0 to 2 falls to the default branch, which only the mode 3 constructor
        // produces.
        switch (this.mode) {
            case 0:
                SearchViewModel searchViewModel = (SearchViewModel) this.state;
                Function1 onSelect = (Function1) this.item;
                final Function1 onDismiss = (Function1) this.label;
                final Function1 onOpen = (Function1) this.onConfirm;
                Function1 onRetry = (Function1) this.onDismiss;
                Function1 onFooter2 = (Function1) this.onFooter;
                Composer composer2 = composer;
                // num is dereferenced so a null Integer throws here; the flags passed on come from
                // $changed instead.
                num.getClass();
                // Arguments follow constructor order; the local names above do not match their
                // fields, so trace each one by the field it was cast from.
                DealsScreenKt.DealsScreen(searchViewModel, this.onBack, this.onRetry, this.onOpen, this.onSelect, onSelect, onDismiss, onOpen, onRetry, onFooter2, composer2, RecomposeScopeImplKt.a(this.$changed | 1));
                break;
            case 1:
                MyAccountLandingViewModel myAccountLandingViewModel = (MyAccountLandingViewModel) this.state;
                Function0<Unit> onRetry2 = (Function0) this.label;
                Function0<Unit> onDismiss2 = (Function0) this.onConfirm;
                Function0<Unit> onSelect2 = (Function0) this.onDismiss;
                Function2 function0 = (Function2) this.onFooter;
                Function1 function02 = (Function1) this.item;
                Composer composer3 = composer;
                num.getClass();
                // Fields go out in mode 1 constructor order: the three Function0 fields, then
                // label, onConfirm, onDismiss, the Function2 from onFooter, onSelect and item.
                MyAccountLandingScreenKt.MyAccountLandingScreen(myAccountLandingViewModel, this.onBack, this.onRetry, this.onOpen, onRetry2, onDismiss2, onSelect2, function0, this.onSelect, function02, composer3, RecomposeScopeImplKt.a(this.$changed | 1));
                break;
            case 2:
                CheckoutConfirmationUiState checkoutConfirmationUiState = (CheckoutConfirmationUiState) this.state;
                Function1 onBack = (Function1) this.item;
                Function0<Unit> onRetry3 = (Function0) this.onConfirm;
                onFooter = (Function0) this.onDismiss;
                Function1 function12 = (Function1) this.label;
                state = (Function0) this.onFooter;
                Composer composer4 = composer;
                num.intValue();
                // In this branch the local onFooter holds onDismiss and the local state holds
                // onFooter; the call still follows the mode 2 constructor order.
                CheckoutConfirmationScreenV2Kt.CheckoutContent(checkoutConfirmationUiState, this.onBack, this.onSelect, this.onRetry, onBack, this.onOpen, onRetry3, onFooter, function12, state, composer4, RecomposeScopeImplKt.a(this.$changed | 1));
                break;
            default:
                CheckoutUiState checkoutUiState = (CheckoutUiState) this.state;
                CheckoutScaffoldState checkoutScaffoldState = (CheckoutScaffoldState) this.item;
                String str = (String) this.label;
                Function0<Unit> function13 = (Function0) this.onConfirm;
                Function2 function15 = (Function2) this.onDismiss;
                Function2 function14 = (Function2) this.onFooter;
                Composer composer5 = composer;
                num.intValue();
                // Mode 3 passes the two Function2 callbacks from onDismiss and onFooter last,
                // after the String label and the Function0 in onConfirm.
                CheckoutScaffoldKt.CheckoutScaffold(checkoutUiState, checkoutScaffoldState, str, this.onBack, this.onSelect, this.onRetry, this.onOpen, function13, function15, function14, composer5, RecomposeScopeImplKt.a(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Mode 1: function04 to function06 land in label, onConfirm and onDismiss, the Function2 goes
     * to onFooter, and the two Function1 values go to onSelect and item.
     */
    public DealsScreenContent(MyAccountLandingViewModel myAccountLandingViewModel, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function2 function2, Function1 function12, Function1 function13, int i) {
        this.mode = 1;
        this.state = myAccountLandingViewModel;
        this.onBack = function0;
        this.onRetry = function02;
        this.onOpen = function03;
        this.label = function04;
        this.onConfirm = function05;
        this.onDismiss = function06;
        this.onFooter = function2;
        this.onSelect = function12;
        this.item = function13;
        this.$changed = i;
    }

    /**
     * Mode 2 interleaves types: the Function1 values after the first land in item and label, and
     * the last Function0 goes to onFooter.
     */
    public DealsScreenContent(CheckoutConfirmationUiState checkoutConfirmationUiState, Function0<Unit> function0, Function1 function1, Function0<Unit> function02, Function1 function12, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function1 function13, Function0<Unit> function06, int i) {
        this.mode = 2;
        this.state = checkoutConfirmationUiState;
        this.onBack = function0;
        this.onSelect = function1;
        this.onRetry = function02;
        this.item = function12;
        this.onOpen = function03;
        this.onConfirm = function04;
        this.onDismiss = function05;
        this.label = function13;
        this.onFooter = function06;
        this.$changed = i;
    }

    /**
     * Mode 3 is the only constructor that stores non-callback values in item and label.
     */
    public DealsScreenContent(CheckoutUiState checkoutUiState, CheckoutScaffoldState checkoutScaffoldState, String str, Function0<Unit> function0, Function1 function1, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function2 function2, Function2 function22, int i) {
        this.mode = 3;
        this.state = checkoutUiState;
        this.item = checkoutScaffoldState;
        this.label = str;
        this.onBack = function0;
        this.onSelect = function1;
        this.onRetry = function02;
        this.onOpen = function03;
        this.onConfirm = function04;
        this.onDismiss = function2;
        this.onFooter = function22;
        this.$changed = i;
    }
}
