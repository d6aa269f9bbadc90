/*
 * Opens one of two search parameter sub-screens by passing a fixed route string and the captured
 * controller to NavController.b, then returns Unit.
 */
package se.soltador.app.feature.search.shared;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToSubScreenAction implements Function0 {
    public final int mode;
    public final NavHostController $navController;

    public NavigateToSubScreenAction(NavHostController navHostController, int mode) {
        this.mode = mode;
        this.$navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the where route; 1 and every other value fall to default and open the
        // when route.
        switch (this.mode) {
            case 0:
                NavController.b(this.$navController, "search/parameters/where");
                return Unit.INSTANCE;
            default:
                NavController.b(this.$navController, "search/parameters/when");
                return Unit.INSTANCE;
        }
    }
}
