/*
 * Stores one BDSearchParamsBar call so Compose can run it again unchanged. The call combines a
 * SearchParams value with a title, an icon and three click handlers. invoke casts the first
 * argument to Composer, recomputes the changed mask and forwards the stored values in constructor
 * order.
 */
package se.soltador.app.common.ui.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.model.SearchParams;

public final class SearchParamsComposableLambda implements Function2 {
    public final SearchParams searchParams;
    public final String title;
    public final int iconRes;
    public final Function0 onClick;
    public final String hint;
    public final Function0 onSecondaryClick;
    /**
     * The third Function0 handler, after onClick and onSecondaryClick; since all three share a
     * type, only the argument order keeps them apart.
     */
    public final Function0 onClear;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * hint comes after onClick here, while in SearchBarComposableLambda it is third, so callers
     * cannot copy argument lists between the two.
     */
    public SearchParamsComposableLambda(SearchParams searchParams, String title, int iconRes, Function0 onClick, String hint, Function0 onSecondaryClick, Function0 onClear, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.searchParams = searchParams;
        this.title = title;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.hint = hint;
        this.onSecondaryClick = onSecondaryClick;
        this.onClear = onClear;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORs in bit 0 before updateChangedFlags; a saved 8 becomes 9.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BDSearchBarKt.BDSearchParamsBar(this.searchParams, this.title, this.iconRes, this.onClick, this.hint, this.onSecondaryClick, this.onClear, this.modifier, this.enabled, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
