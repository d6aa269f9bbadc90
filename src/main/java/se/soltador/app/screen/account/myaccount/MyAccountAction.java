/*
 * A no-argument callback that switches on kind. For kind 0 it treats info as a MutableState and
 * sets it to the route string "profile/landing". For any other kind it treats info as a
 * NavHostController and navigates to account settings in MyAccountSettingsMode.Default. Both
 * branches return Unit.
 */
package se.soltador.app.screen.account.myaccount;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode;

public final class MyAccountAction implements Function0 {
    /**
     * Only 0 selects the state-setting branch; 1 and every other value fall through to navigation.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: a MutableState for 0, a NavHostController for anything
     * else. Otherwise the cast in invoke throws ClassCastException.
     */
    public final Object info;

    public MyAccountAction(int kind, Object info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState state = (MutableState) this.info;
                Set<String> routes = MyAccountNavigationKt.getProfileRoutes();
                state.setValue("profile/landing");
                return Unit.INSTANCE;
            }
            default: {
                Set<String> routes = MyAccountNavigationKt.getProfileRoutes();
                MyAccountNavigationKt.navigateToAccountSettings((NavHostController) this.info, MyAccountSettingsMode.Default.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
