/*
 * Packs six unrelated composable calls into one Function2 type. Each constructor stores its
 * screen's inputs in shared Object slots and fixes caseIndex, and invoke switches on caseIndex to
 * cast the slots back and call the matching screen. Case 0 draws the search header, 1 the booking
 * checkout, 2 an employee row, 3 the time picker, 4 the waitlist and 5 the waitlist details. The
 * slot a value lands in differs per constructor, so every cast in invoke must stay in step with
 * the assignments in its constructor.
 */
package se.soltador.app.feature.search.serp;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.deals.DealsSearchCallback;
import se.soltador.app.feature.search.shared.SearchUiState;
import se.soltador.app.feature.search.shared.model.SearchParams;
import se.soltador.app.feature.search.shared.ui.SearchHeaderKt;
import se.soltador.app.prod.R;
import se.soltador.app.screen.booking.checkout.BookingCheckoutViewModel;
import se.soltador.app.screen.booking.checkout.CheckoutCallbackHandler;
import se.soltador.app.screen.booking.checkout.CheckoutMyAccountAction;
import se.soltador.app.screen.booking.checkout.PaymentMethodInteractionHandler;
import se.soltador.app.screen.booking.checkout.landing.BookingCheckoutScreenKt;
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenKt;
import se.soltador.app.screen.booking.timepicker.PickTimeScreenKt;
import se.soltador.app.screen.booking.timepicker.PickTimeViewModelV2;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel;
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsViewModel;
import se.soltador.design.icons.Icons;
import se.soltador.design.theme.BokaTheme;

public final class SerpContentLambda implements Function2 {
    /**
     * Set to a value from 0 to 5 by the constructor used and never changed afterwards. invoke
     * relies on it alone to know which types the Object slots hold, so a slot read with the wrong
     * case fails with a ClassCastException.
     */
    public final int caseIndex;
    public final Object primaryArg;
    public final Object secondaryArg;
    public final Object tertiaryArg;
    public final Object quaternaryArg;
    public final Object titleArg;
    /**
     * Despite its name, this slot holds a Modifier only in case 2. In every other case it holds a
     * Function1 callback.
     */
    public final Object modifier;
    /**
     * The only slot typed as a callback. Every case passes it on as a Function0.
     */
    public final Function0 onAction;

    /**
     * Employee-row case (2): two strings, an Integer, two more strings, the action and the
     * Modifier go into the slots in the same order EmployeeRow takes them.
     */
    public SerpContentLambda(String primary, String secondary, Integer tertiary, String quaternary, String title, Function0 onAction, Modifier modifier, int flags) {
        this.caseIndex = 2;
        this.primaryArg = primary;
        this.secondaryArg = secondary;
        this.tertiaryArg = tertiary;
        this.quaternaryArg = quaternary;
        this.titleArg = title;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    /**
     * Search-header case (0): the Function1 callback is stored in the modifier slot. invoke does
     * not pass it on directly but wraps it in a DealsSearchCallback together with the state.
     */
    public SerpContentLambda(SearchUiState uiState, Function0 onAction, Function0 secondary, Function1 callback, Function0 tertiary, Function0 quaternary, Function0 title) {
        this.caseIndex = 0;
        this.primaryArg = uiState;
        this.onAction = onAction;
        this.secondaryArg = secondary;
        this.modifier = callback;
        this.tertiaryArg = tertiary;
        this.quaternaryArg = quaternary;
        this.titleArg = title;
    }

    /**
     * Checkout case (1): the constructor order matches the BookingCheckoutScreenV2 argument order
     * slot for slot, with onAction last.
     */
    public SerpContentLambda(BookingCheckoutViewModel viewModel, Function1 callback, CheckoutMyAccountAction myAccountAction, Function1 tertiary, CheckoutCallbackHandler callbackHandler, PaymentMethodInteractionHandler paymentHandler, Function0 onAction, int flags) {
        this.caseIndex = 1;
        this.primaryArg = viewModel;
        this.modifier = callback;
        this.secondaryArg = myAccountAction;
        this.tertiaryArg = tertiary;
        this.quaternaryArg = callbackHandler;
        this.titleArg = paymentHandler;
        this.onAction = onAction;
    }

    /**
     * Time-picker case (3): the parameter order here is the order pickTimeScreen receives them,
     * even though the slots filled are not in declaration order.
     */
    public SerpContentLambda(PickTimeViewModelV2 viewModel, Function1 callback, Function0 onAction, Function1 quaternary, Function1 title, Function0 secondary, Function0 tertiary, int flags) {
        this.caseIndex = 3;
        this.primaryArg = viewModel;
        this.modifier = callback;
        this.onAction = onAction;
        this.quaternaryArg = quaternary;
        this.titleArg = title;
        this.secondaryArg = secondary;
        this.tertiaryArg = tertiary;
    }

    /**
     * Waitlist case (4): the LazyListState sits in quaternaryArg but is handed to WaitlistScreen
     * as its second argument, right after the view model.
     */
    public SerpContentLambda(WaitlistViewModel viewModel, LazyListState listState, Function0 onAction, Function0 secondary, Function0 tertiary, Function1 callback, Function1 title, int flags) {
        this.caseIndex = 4;
        this.primaryArg = viewModel;
        this.quaternaryArg = listState;
        this.onAction = onAction;
        this.secondaryArg = secondary;
        this.tertiaryArg = tertiary;
        this.modifier = callback;
        this.titleArg = title;
    }

    /**
     * Waitlist-details case (5): the parameters are stored so that invoke can replay them in this
     * same order to WaitlistDetailsScreen.
     */
    public SerpContentLambda(WaitlistDetailsViewModel viewModel, Function0 onAction, Function1 callback, Function1 tertiary, Function0 secondary, Function1 quaternary, Function1 title, int flags) {
        this.caseIndex = 5;
        this.primaryArg = viewModel;
        this.onAction = onAction;
        this.modifier = callback;
        this.tertiaryArg = tertiary;
        this.secondaryArg = secondary;
        this.quaternaryArg = quaternary;
        this.titleArg = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is always cast to Composer. Only case 0 reads obj2, as the Integer changed bits.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The second argument is true unless the low two bits of changed equal 2: changed
                // 2 gives false, and 3 or 0 gives true. When composer.r returns false, nothing is
                // drawn and composer.G is called instead.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    SearchUiState searchUiState = (SearchUiState) this.primaryArg;
                    SearchParams searchParams = searchUiState.searchParams;
                    int backIcon = Icons.Arrows.back;
                    String backLabel = StringResources_androidKt.b(R.string.generic_back, composer);
                    Modifier.Companion companion = Modifier.Companion;
                    // Colour and spacing are read from BokaTheme through the composer on every
                    // pass through this branch, so this modifier is rebuilt each time, unlike the
                    // cached callback below.
                    Modifier headerModifier = PaddingKt.j(WindowInsetsPadding_androidKt.c(BackgroundKt.b(SizeKt.d(companion, 1.0f), BokaTheme.getColors(composer).background.primary, RectangleShapeKt.a)), 0.0f, BokaTheme.getSpacing(composer).medium, 0.0f, 0.0f, 13);
                    Function1 callback = (Function1) this.modifier;
                    // The non-short-circuit | makes both composer.N and composer.B run even when
                    // the first already returns true.
                    boolean invalid = composer.N(callback) | composer.B(searchUiState);
                    Object cached = composer.z();
                    // A new DealsSearchCallback is built only when a check is true or composer.z
                    // yields the Composer.Companion.b marker. Otherwise the instance from
                    // composer.z is passed on, which keeps the callback object stable across
                    // passes with the same callback and state.
                    if (invalid || cached == Composer.Companion.b) {
                        cached = new DealsSearchCallback(callback, searchUiState, 1);
                        composer.s(cached);
                    }
                    // The wrapped callback takes SearchHeader's fifth position. The raw Function0
                    // slots keep their constructor order around it, and titleArg goes after the
                    // back icon and label.
                    SearchHeaderKt.SearchHeader(searchParams, 0.0f, this.onAction, (Function0) this.secondaryArg, (Function0) cached, (Function0) this.tertiaryArg, (Function0) this.quaternaryArg, headerModifier, backIcon, backLabel, (Function0) this.titleArg, composer, 48, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 5 ignore obj2 and pass a changed value computed from a fixed
                // constant.
                BookingCheckoutScreenKt.BookingCheckoutScreenV2((BookingCheckoutViewModel) this.primaryArg, (Function1) this.modifier, (CheckoutMyAccountAction) this.secondaryArg, (Function1) this.tertiaryArg, (CheckoutCallbackHandler) this.quaternaryArg, (PaymentMethodInteractionHandler) this.titleArg, this.onAction, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            case 2:
                // This case builds its changed value from its own fixed constant rather than the 1
                // used by the other screen cases.
                ConfirmSelectedServicesScreenKt.EmployeeRow((String) this.primaryArg, (String) this.secondaryArg, (Integer) this.tertiaryArg, (String) this.quaternaryArg, (String) this.titleArg, this.onAction, (Modifier) this.modifier, (Composer) obj, RecomposeScopeImplKt.a(1572865));
                return Unit.INSTANCE;
            case 3:
                PickTimeScreenKt.pickTimeScreen((PickTimeViewModelV2) this.primaryArg, (Function1) this.modifier, this.onAction, (Function1) this.quaternaryArg, (Function1) this.titleArg, (Function0) this.secondaryArg, (Function0) this.tertiaryArg, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            case 4:
                WaitlistScreenKt.WaitlistScreen((WaitlistViewModel) this.primaryArg, (LazyListState) this.quaternaryArg, this.onAction, (Function0) this.secondaryArg, (Function0) this.tertiaryArg, (Function1) this.modifier, (Function1) this.titleArg, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            // Because caseIndex is only ever set to 0 through 5, default is reached only by the
            // waitlist-details constructor.
            default:
                WaitlistDetailsScreenKt.WaitlistDetailsScreen((WaitlistDetailsViewModel) this.primaryArg, this.onAction, (Function1) this.modifier, (Function1) this.tertiaryArg, (Function0) this.secondaryArg, (Function1) this.quaternaryArg, (Function1) this.titleArg, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
        }
    }
}
