/*
 * Captures every argument of a MyAccountNavigation call and replays that call when invoked with a
 * composer. The same view models, callbacks, controller and analytics are composed again each
 * time. The incoming changed argument is read but does not affect the call. The flags passed on
 * are computed by RecomposeScopeImplKt.a from the constant 1.
 */
package se.soltador.app.screen.account.myaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel;
import se.soltador.app.screen.main.MainViewModel;

public final class MyAccountNavigationContent implements Function2 {
    public final MainViewModel mainViewModel;
    public final MyAccountLandingViewModel landingViewModel;
    public final Function0 onBack;
    public final Function1 onSnackbar;
    public final Function0 onAction0;
    public final Function1 onAction1;
    public final Function0 onAction2;
    public final Function1 onAction3;
    public final Function1 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function1 onAction7;
    public final Function1 onAction8;
    public final Function2 bundlesContent;
    public final NavHostController $navController;
    /**
     * May be null, as in the call made from MyAccountContentLambda2, and is passed through
     * unchanged.
     */
    public final MyAccountNavigationAnalytics analytics;

    public MyAccountNavigationContent(MainViewModel mainViewModel, MyAccountLandingViewModel landingViewModel, Function0 onBack, Function1 onSnackbar, Function0 onAction0, Function1 onAction1, Function0 onAction2, Function1 onAction3, Function1 onAction4, Function0 onAction5, Function0 onAction6, Function1 onAction7, Function1 onAction8, Function2 bundlesContent, NavHostController navHostController, MyAccountNavigationAnalytics myAccountNavigationAnalytics, int flags) {
        this.mainViewModel = mainViewModel;
        this.landingViewModel = landingViewModel;
        this.onBack = onBack;
        this.onSnackbar = onSnackbar;
        this.onAction0 = onAction0;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.bundlesContent = bundlesContent;
        this.$navController = navHostController;
        this.analytics = myAccountNavigationAnalytics;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Computed from 1 rather than from changedArg, so every replay passes the same value
        // whatever the caller supplies.
        int a = RecomposeScopeImplKt.a(1);
        // Most callbacks share the types Function0 or Function1, so a swapped argument here would
        // still compile but connect the wrong action. Keep the order identical to the
        // MyAccountNavigation parameters.
        MyAccountNavigationKt.MyAccountNavigation(this.mainViewModel, landingViewModel, this.onBack, this.onSnackbar, this.onAction0, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.onAction8, this.bundlesContent, this.$navController, this.analytics, (Composer) composerArg, a);
        return Unit.INSTANCE;
    }
}
