/*
 * Holds the arguments of one BDSearchBar call so Compose can run that composable again with the
 * same values. When Compose invokes it, invoke takes the Composer from the first argument and
 * passes all stored values back to BDSearchBarKt.BDSearchBar, in constructor order.
 */
package se.soltador.app.common.ui.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarComposableLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final int iconRes;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    /**
     * Passed through untouched on every restart, unlike changed, which is recomputed.
     */
    public final int defaults;

    public SearchBarComposableLambda(String title, String subtitle, String hint, int iconRes, Function0 onClick, Modifier modifier, boolean enabled, boolean selected, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the saved mask before updateChangedFlags, so a saved 6 is passed
        // in as 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BDSearchBarKt.BDSearchBar(this.title, this.subtitle, this.hint, this.iconRes, this.onClick, this.modifier, this.enabled, this.selected, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
