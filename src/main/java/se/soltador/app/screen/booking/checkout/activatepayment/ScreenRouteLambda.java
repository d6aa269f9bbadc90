/*
 * Holds up to six captured values and, when invoked with a composer, composes one of nine targets
 * chosen by variant: the activate-payment screen, the checkout screen, the checkout scaffold, the
 * service confirmation screen, the bookings tab header, the bookings, favorites and home screens,
 * or an employee card. Typed constructors fix variants 1, 2 and 4 to 7. Variants 0, 3 and the
 * employee card can only be built through the generic constructor, whose caller must place values
 * in the slots the matching case casts. Apart from variant 4, each case builds its flags from a
 * literal passed to RecomposeScopeImplKt.a.
 */
package se.soltador.app.screen.booking.checkout.activatepayment;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import se.soltador.app.common.model.RatingAverage;
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldKt;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;
import se.soltador.app.screen.booking.checkout.PaymentMethodInteractionHandler;
import se.soltador.app.screen.booking.checkout.landing.ActivatePaymentCheckoutScreenKt;
import se.soltador.app.screen.booking.checkout.ActivatePaymentTermsHandler;
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenKt;
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesViewModel;
import se.soltador.app.screen.bookings.mybookings.BookingsTabUiState;
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel;
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreenKt;
import se.soltador.app.screen.bookings.mybookings.MyBookingsTabSelectedHandler;
import se.soltador.app.screen.favorites.FavoritesScreenKt;
import se.soltador.app.screen.favorites.FavoritesViewModel;
import se.soltador.app.screen.home.HomeScreenKt;
import se.soltador.app.screen.home.HomeScreenUiState;
import se.soltador.app.screen.place.details.ui.EmployeeCardKt;
import se.soltador.design.components.tabs.AppTabBarKt;
import se.soltador.design.components.tabs.TabConfig;
import se.soltador.design.components.toolbar.AppHeaderKt;

// Shared composable lambda; the variant selects which screen or component is composed.
public final class ScreenRouteLambda implements Function2 {
    /**
     * Values 0 to 7 each have their own case in invoke; every other value composes the employee
     * card.
     */
    public final int variant;
    /**
     * The six slots hold different types per variant, and each case's casts define the layout it
     * expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The generic constructor accepts any variant number and fills the slots in order. For variant
     * 0, the caller passes the view model, onBack, two Function1 callbacks, the terms handler and
     * the payment handler.
     */
    public ScreenRouteLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0:
                {
                    // Variant 0 reads the same slot layout that the variant-2 constructor writes,
                    // so both screens are captured the same way.
                    ActivatePaymentViewModel viewModel = (ActivatePaymentViewModel) this.first;
                    Function0 onBack = (Function0) this.second;
                    Function1 firstCallback = (Function1) this.third;
                    Function1 secondCallback = (Function1) fourth;
                    ActivatePaymentTermsHandler termsHandler = (ActivatePaymentTermsHandler) this.fifth;
                    PaymentMethodInteractionHandler paymentHandler = (PaymentMethodInteractionHandler) this.sixth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    // The flags value and the composer come first and the view model comes last,
                    // which is the reverse of the slot order.
                    ActivatePaymentScreenKt.ActivatePaymentScreen(RecomposeScopeImplKt.a(1), composer, onBack,
                            firstCallback, secondCallback, termsHandler, paymentHandler, viewModel);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The second slot holds onBack and the third holds the scaffold state, swapped
                    // relative to the call's argument order.
                    CheckoutUiState checkoutState = (CheckoutUiState) this.first;
                    CheckoutScaffoldState scaffoldState = (CheckoutScaffoldState) this.third;
                    Function0 onBack = (Function0) this.second;
                    Function2 firstContent = (Function2) fourth;
                    Function2 secondContent = (Function2) this.fifth;
                    Modifier modifier = (Modifier) this.sixth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    // The flags passed here come from a fixed literal, not from the value given to
                    // invoke.
                    CheckoutScaffoldKt.CheckoutScaffold(checkoutState, scaffoldState, onBack, firstContent, secondContent,
                            modifier, composer, RecomposeScopeImplKt.a(196609));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ActivatePaymentViewModel viewModel = (ActivatePaymentViewModel) this.first;
                    Function1 firstCallback = (Function1) this.third;
                    Function1 secondCallback = (Function1) fourth;
                    ActivatePaymentTermsHandler termsHandler = (ActivatePaymentTermsHandler) this.fifth;
                    PaymentMethodInteractionHandler paymentHandler = (PaymentMethodInteractionHandler) this.sixth;
                    Function0 onBack = (Function0) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    // This has the same argument shape as case 0 but targets
                    // ActivatePaymentCheckoutScreen.
                    ActivatePaymentCheckoutScreenKt.ActivatePaymentCheckoutScreen(RecomposeScopeImplKt.a(1), composer,
                            onBack, firstCallback, secondCallback, termsHandler, paymentHandler, viewModel);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Variant 3 has no typed constructor; it is built with the generic one, with
                    // the view model first, onBack second and the four Function1 callbacks in the
                    // remaining slots.
                    ConfirmSelectedServicesViewModel viewModel = (ConfirmSelectedServicesViewModel) this.first;
                    Function0 onBack = (Function0) this.second;
                    Function1 firstCallback = (Function1) this.third;
                    Function1 secondCallback = (Function1) fourth;
                    Function1 thirdCallback = (Function1) this.fifth;
                    Function1 fourthCallback = (Function1) this.sixth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    ConfirmSelectedServicesScreenKt.ConfirmSelectedServicesScreen(viewModel, onBack, firstCallback,
                            secondCallback, thirdCallback, fourthCallback, composer, RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    BookingsTabUiState uiState = (BookingsTabUiState) this.first;
                    PagerState pagerState = (PagerState) this.second;
                    CoroutineScope coroutineScope = (CoroutineScope) this.third;
                    LazyListState firstListState = (LazyListState) fourth;
                    LazyListState secondListState = (LazyListState) this.fifth;
                    LazyListState thirdListState = (LazyListState) this.sixth;
                    Composer composer = (Composer) composerObject;
                    // Unlike the other cases, this one reads the invoke flags and uses them to
                    // decide whether the header and tab bar are composed.
                    int changed = (Integer) flagsObject;
                    boolean isListScrolled = false;
                    // With changed = 2, the condition argument is false; with changed = 0 or 3, it
                    // is true. When the call returns false, only composer.G() runs.
                    if (composer.r(changed & 1, (changed & 3) != 2)) {
                        AppHeaderKt.AppHeader(StringResources_androidKt.b(se.soltador.app.prod.R.string.generic_bookings,
                                composer), null, null, composer, 0, 6);
                        List<TabConfig> tabs = uiState.tabs;
                        // Read once here for the tab bar's selected index; the page is read again
                        // below for the scrolled check.
                        int currentPage = pagerState.getCurrentPage();
                        // Using the bitwise | rather than || makes all five composer checks run on
                        // every pass, even after an earlier one is true.
                        boolean changedState = composer.B(coroutineScope) | composer.N(pagerState)
                                | composer.N(firstListState) | composer.N(secondListState) | composer.N(thirdListState);
                        Object remembered = composer.z();
                        if (changedState || remembered == Composer.Companion.b) {
                            // The handler is rebuilt only when one of the five checks is true or
                            // the slot returns Composer.Companion.b, so it keeps the scope, pager
                            // and three list states it was built with.
                            MyBookingsTabSelectedHandler tabSelectedHandler = new MyBookingsTabSelectedHandler(
                                    coroutineScope, pagerState, firstListState, secondListState, thirdListState);
                            composer.s(tabSelectedHandler);
                            remembered = tabSelectedHandler;
                        }
                        Function1 onTabSelected = (Function1) remembered;
                        // Reads the list state of the page that is currently shown.
                        int page = pagerState.getCurrentPage();
                        // Pages 0, 1 and 2 map to the first, second and third list state; any
                        // other page, such as 3, leaves isListScrolled false.
                        if (page != 0) {
                            if (page != 1) {
                                if (page == 2) {
                                    isListScrolled = thirdListState.b();
                                }
                            } else {
                                isListScrolled = secondListState.b();
                            }
                        } else {
                            isListScrolled = firstListState.b();
                        }
                        // Receives the current page, the remembered handler and the scrolled flag;
                        // the other arguments are fixed values.
                        AppTabBarKt.AppTabBar(tabs, currentPage, onTabSelected, null, false, isListScrolled, 0L, composer,
                                0, 88);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // The variant-5 constructor writes listState to the fifth slot and
                    // secondAction to the sixth, which is where this case reads them back.
                    BookingsViewModel viewModel = (BookingsViewModel) this.first;
                    LazyListState listState = (LazyListState) this.fifth;
                    Function1 firstCallback = (Function1) this.third;
                    Function0 firstAction = (Function0) this.second;
                    Function0 secondAction = (Function0) this.sixth;
                    Function1 secondCallback = (Function1) fourth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    // BookingsScreen takes the view model, list state, firstCallback, firstAction,
                    // secondAction and secondCallback, so slot order and argument order differ.
                    BookingsScreenKt.BookingsScreen(viewModel, listState, firstCallback, firstAction, secondAction,
                            secondCallback, composer, RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Variant 6 keeps secondAction in the fifth slot and secondCallback in the
                    // fourth, matching its constructor.
                    FavoritesViewModel viewModel = (FavoritesViewModel) this.first;
                    Function0 firstAction = (Function0) this.second;
                    Function1 firstCallback = (Function1) this.third;
                    Function0 secondAction = (Function0) this.fifth;
                    Function1 secondCallback = (Function1) fourth;
                    Function1 thirdCallback = (Function1) this.sixth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    FavoritesScreenKt.FavoritesScreen(viewModel, firstAction, firstCallback, secondAction, secondCallback,
                            thirdCallback, composer, RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Variant 7 keeps its only Function0 in the second slot; the four Function1
                    // callbacks fill the third to sixth slots.
                    HomeScreenUiState uiState = (HomeScreenUiState) this.first;
                    Function1 firstCallback = (Function1) this.third;
                    Function1 secondCallback = (Function1) fourth;
                    Function1 thirdCallback = (Function1) this.fifth;
                    Function0 action = (Function0) this.second;
                    Function1 fourthCallback = (Function1) this.sixth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    HomeScreenKt.HomeScreen(uiState, firstCallback, secondCallback, thirdCallback, action, fourthCallback,
                            composer, RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for any variant other than 0 to 7. It can only be built through the
                    // generic constructor, with three Strings, a RatingAverage, a List and a
                    // Modifier in slot order.
                    String name = (String) this.first;
                    String title = (String) this.second;
                    String imageUrl = (String) this.third;
                    RatingAverage rating = (RatingAverage) fourth;
                    List items = (List) this.fifth;
                    Modifier modifier = (Modifier) this.sixth;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    EmployeeCardKt.EmployeeCard(name, title, imageUrl, rating, items, modifier, composer,
                            RecomposeScopeImplKt.a(385));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets variant 2 and stores onBack in the second slot, even though it is the last constructor
     * parameter.
     */
    public ScreenRouteLambda(ActivatePaymentViewModel viewModel, Function1 firstCallback, Function1 secondCallback,
            ActivatePaymentTermsHandler termsHandler, PaymentMethodInteractionHandler paymentHandler, Function0 onBack,
            int flags) {
        variant = 2;
        this.first = viewModel;
        this.third = firstCallback;
        fourth = secondCallback;
        this.fifth = termsHandler;
        this.sixth = paymentHandler;
        this.second = onBack;
    }

    /**
     * Variant 1 puts the scaffold state in the third slot and onBack in the second, matching the
     * casts in case 1.
     */
    public ScreenRouteLambda(CheckoutUiState checkoutState, CheckoutScaffoldState scaffoldState, Function0 onBack,
            Function2 firstContent, Function2 secondContent, Modifier modifier, int flags) {
        variant = 1;
        this.first = checkoutState;
        this.third = scaffoldState;
        this.second = onBack;
        fourth = firstContent;
        this.fifth = secondContent;
        this.sixth = modifier;
    }

    /**
     * Variant 4 takes no flags parameter and stores its six values in parameter order.
     */
    public ScreenRouteLambda(BookingsTabUiState uiState, PagerState pagerState, CoroutineScope coroutineScope,
            LazyListState firstListState, LazyListState secondListState, LazyListState thirdListState) {
        variant = 4;
        this.first = uiState;
        this.second = pagerState;
        this.third = coroutineScope;
        fourth = firstListState;
        this.fifth = secondListState;
        this.sixth = thirdListState;
    }

    /**
     * Variant 5 scatters its parameters: firstAction goes to the second slot, secondCallback to
     * the fourth, listState to the fifth and secondAction to the sixth.
     */
    public ScreenRouteLambda(BookingsViewModel viewModel, LazyListState listState, Function1 firstCallback,
            Function0 firstAction, Function0 secondAction, Function1 secondCallback, int flags) {
        variant = 5;
        this.first = viewModel;
        this.fifth = listState;
        this.third = firstCallback;
        this.second = firstAction;
        this.sixth = secondAction;
        fourth = secondCallback;
    }

    /**
     * The variant-6 layout from first to sixth slot is view model, firstAction, firstCallback,
     * secondCallback, secondAction, thirdCallback.
     */
    public ScreenRouteLambda(FavoritesViewModel viewModel, Function0 firstAction, Function1 firstCallback,
            Function0 secondAction, Function1 secondCallback, Function1 thirdCallback, int flags) {
        variant = 6;
        this.first = viewModel;
        this.second = firstAction;
        this.third = firstCallback;
        this.fifth = secondAction;
        fourth = secondCallback;
        this.sixth = thirdCallback;
    }

    /**
     * The variant-7 layout is ui state, then action, then firstCallback to fourthCallback in the
     * third to sixth slots.
     */
    public ScreenRouteLambda(HomeScreenUiState uiState, Function1 firstCallback, Function1 secondCallback,
            Function1 thirdCallback, Function0 action, Function1 fourthCallback, int flags) {
        variant = 7;
        this.first = uiState;
        this.third = firstCallback;
        fourth = secondCallback;
        this.fifth = thirdCallback;
        this.second = action;
        this.sixth = fourthCallback;
    }
}
