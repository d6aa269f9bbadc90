package se.soltador.app.screen.booking.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.manager.analytics.AnalyticsManager;
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData;
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel;

/**
 * Composable body that forwards its nineteen captured values to checkoutNavHost.
 */
public final class CheckoutScreenContent implements Function2 {
    public final AnalyticsManager $analyticsManager;
    public final CheckoutInputData $inputData;
    public final NavHostController $navController;
    public final Function0 $onBookingBack;
    public final Function0 $onBookingNext;
    public final Function0 $onConfirm;
    public final Function1 $onCouponChanged;
    public final Function1 $onDateChanged;
    public final Function1 $onDeleteGiftCard;
    public final Function1 $onEmployeeChanged;
    public final Function1 $onExtraInfoChanged;
    public final Function0 $onFlowExit;
    public final Function1 $onGiftCardChanged;
    public final Function1 $onPaymentSelected;
    public final Function0 $onPrimaryAction;
    public final Function1 $onServiceChanged;
    public final Function1 $onTermsChanged;
    public final Function1 $onToggleTerms;
    public final CheckoutViewModel $viewModel;

    /**
     * Many parameters share the type Function0 or Function1, so swapping two of them still
     * compiles. This order must match the call in invoke.
     */
    public CheckoutScreenContent(CheckoutViewModel viewModel, CheckoutInputData inputData, Function1 onCouponChanged, Function0 onFlowExit, Function0 onPrimaryAction, Function0 onConfirm, Function1 onPaymentSelected, Function1 onGiftCardChanged, Function1 onDeleteGiftCard, Function0 onBookingNext, Function0 onBookingBack, Function1 onDateChanged, Function1 onEmployeeChanged, Function1 onTermsChanged, Function1 onServiceChanged, Function1 onToggleTerms, Function1 onExtraInfoChanged, NavHostController navController, AnalyticsManager analyticsManager, int flags) {
        this.$viewModel = viewModel;
        this.$inputData = inputData;
        this.$onCouponChanged = onCouponChanged;
        this.$onFlowExit = onFlowExit;
        this.$onPrimaryAction = onPrimaryAction;
        this.$onConfirm = onConfirm;
        this.$onPaymentSelected = onPaymentSelected;
        this.$onGiftCardChanged = onGiftCardChanged;
        this.$onDeleteGiftCard = onDeleteGiftCard;
        this.$onBookingNext = onBookingNext;
        this.$onBookingBack = onBookingBack;
        this.$onDateChanged = onDateChanged;
        this.$onEmployeeChanged = onEmployeeChanged;
        this.$onTermsChanged = onTermsChanged;
        this.$onServiceChanged = onServiceChanged;
        this.$onToggleTerms = onToggleTerms;
        this.$onExtraInfoChanged = onExtraInfoChanged;
        this.$navController = navController;
        this.$analyticsManager = analyticsManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The int in p2 is unboxed but not used. The value passed on is always computed from the
        // fixed 12582913, whatever the caller sent.
        int changed = RecomposeScopeImplKt.a(12582913);
        // Arguments go in constructor order, and checkoutNavHost takes them by position. If its
        // parameter list is reordered, callbacks are silently wired to the wrong slots.
        CheckoutNavigationKt.checkoutNavHost(this.$viewModel, this.$inputData, this.$onCouponChanged, this.$onFlowExit, this.$onPrimaryAction, this.$onConfirm, this.$onPaymentSelected, this.$onGiftCardChanged, this.$onDeleteGiftCard, this.$onBookingNext, this.$onBookingBack, this.$onDateChanged, this.$onEmployeeChanged, this.$onTermsChanged, this.$onServiceChanged, this.$onToggleTerms, this.$onExtraInfoChanged, this.$navController, this.$analyticsManager, composer, changed);
        return Unit.INSTANCE;
    }
}
