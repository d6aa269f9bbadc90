/*
 * Wraps a navigation controller and a callback as a no-argument Kotlin function. invoke() hands
 * both to NavigationExtKt.runIfBackStackEmpty and returns Unit. The caller picks the mode field at
 * construction, but it does not change the outcome.
 */
package se.soltador.app.feature.search.shared;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.extensions.NavigationExtKt;

public final class NavigateBackAction implements Function0 {
    public final int mode;
    public final NavHostController navController;
    public final Function0 onNavigate;

    public NavigateBackAction(NavHostController navController, Function0 onNavigate, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and 2, and any other value, run the identical call, so callers may pass any
        // int without changing behaviour.
        switch (mode) {
            case 0:
                NavigationExtKt.runIfBackStackEmpty(navController, onNavigate);
                return Unit.INSTANCE;
            case 1:
                NavigationExtKt.runIfBackStackEmpty(navController, onNavigate);
                return Unit.INSTANCE;
            case 2:
                NavigationExtKt.runIfBackStackEmpty(navController, onNavigate);
                return Unit.INSTANCE;
            default:
                NavigationExtKt.runIfBackStackEmpty(navController, onNavigate);
                return Unit.INSTANCE;
        }
    }
}
