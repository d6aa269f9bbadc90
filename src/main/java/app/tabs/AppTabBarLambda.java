/*
 * Holds every argument of one AppTabBar call and, when invoked with a Composer, calls AppTabBar
 * again with the same values, so the tab bar can be recomposed from this object alone.
 */
package app.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.tabs.AppTabBarKt;

/**
 * Recomposes {@link AppTabBarKt#AppTabBar} with the captured arguments.
 */
public final class AppTabBarLambda implements Function2 {

    public final List tabs;

    public final int selectedIndex;

    public final Function1 onTabSelected;

    public final Modifier modifier;

    public final boolean enabled;

    public final boolean scrollable;

    public final long backgroundColor;

    /**
     * Bit flags passed on to AppTabBar; invoke ORs in 1 before updateChangedFlags, so a captured 6
     * becomes 7 first.
     */
    public final int changed;

    /**
     * Passed unchanged as the last argument of AppTabBar.
     */
    public final int defaults;

    public AppTabBarLambda(List tabs, int selectedIndex, Function1 onTabSelected, Modifier modifier, boolean enabled, boolean scrollable, long backgroundColor, int changed, int defaults) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
        this.modifier = modifier;
        this.enabled = enabled;
        this.scrollable = scrollable;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The cast throws ClassCastException unless invoke gets a Composer; the next line likewise
        // needs a non-null Integer as the second argument, but its value is not read, since the
        // flags come from the captured fields.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppTabBarKt.AppTabBar(this.tabs, this.selectedIndex, this.onTabSelected, this.modifier, this.enabled, this.scrollable, this.backgroundColor, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
