/*
 * Captures every Toolbar argument so the toolbar can be drawn again later. invoke takes a Composer
 * and a changed Integer and replays the stored call. Before updateChangedFlags converts the saved
 * changed mask, the lowest bit of that mask is set.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class ToolbarLambda implements Function2 {
    public final String title;
    public final ToolbarNavigationType navigationType;
    public final Function0 onNavigationClick;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final Function2 actions;
    /**
     * Mask captured with the original call; it is reused on every invoke rather than taken from
     * the second argument.
     */
    public final int changed;
    /**
     * Passed through untouched as the last Toolbar argument.
     */
    public final int defaults;

    public ToolbarLambda(String title, ToolbarNavigationType navigationType, Function0 onNavigationClick, Modifier modifier, long backgroundColor, long contentColor, Function2 actions, int changed, int defaults) {
        this.title = title;
        this.navigationType = navigationType;
        this.onNavigationClick = onNavigationClick;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.actions = actions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // this.changed | 1 sets bit 0 and keeps the other captured bits; for example, a saved mask
        // of 6 becomes 7 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ToolbarKt.Toolbar(this.title, this.navigationType, this.onNavigationClick, this.modifier, this.backgroundColor, this.contentColor, this.actions, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
