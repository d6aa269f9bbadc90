/*
 * Stores the arguments of one BDSecondarySearchBar call, which takes a second click handler next
 * to onClick. When Compose invokes it with a Composer, invoke replays that call with the stored
 * values and a changed mask recomputed from the saved one.
 */
package se.soltador.app.common.ui.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarSecondaryLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final int iconRes;
    public final Function0 onClick;
    /**
     * Passed right after onClick, and both are Function0, so swapping the two in the constructor
     * or the call would still compile.
     */
    public final Function0 onSecondaryClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public SearchBarSecondaryLambda(String title, String subtitle, String hint, int iconRes, Function0 onClick, Function0 onSecondaryClick, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORs bit 0 into the saved mask before updateChangedFlags, so a saved mask of 0 is passed
        // in as 1.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BDSearchBarKt.BDSecondarySearchBar(this.title, this.subtitle, this.hint, this.iconRes, this.onClick, this.onSecondaryClick, this.modifier, this.enabled, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
