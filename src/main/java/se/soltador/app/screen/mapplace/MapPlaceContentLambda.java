/*
 * Wraps one call to MapPlaceFragment.mapButton as a two-argument function taking a Composer and an
 * Integer, so the same button can be composed again with the arguments captured at construction.
 */
package se.soltador.app.screen.mapplace;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class MapPlaceContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ MapPlaceFragment $onBack;
    public final /* synthetic */ int $changed;
    public final /* synthetic */ Function0 $fragment;
    public final /* synthetic */ int $modifier;
    public final /* synthetic */ long $label;
    public final /* synthetic */ Modifier $timeout;
    public final /* synthetic */ String $onActivityResult$1;

    /**
     * The first int is stored as $modifier and the last as $changed, and each goes back to
     * mapButton in that same role.
     */
    public /* synthetic */ MapPlaceContentLambda(MapPlaceFragment mapPlaceFragment, int i, Function0 function0, long j, Modifier modifier, String str, int i2, int i3) {
        this.$onBack = mapPlaceFragment;
        this.$modifier = i;
        this.$fragment = function0;
        this.$label = j;
        this.$timeout = modifier;
        this.$onActivityResult$1 = str;
        this.$changed = i3;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Integer) obj2).getClass();
        // The changed flags are rebuilt from 1 on every call, while $changed is passed through
        // unaltered as the final argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        this.$onBack.mapButton(this.$modifier, this.$fragment, this.$label, this.$timeout, this.$onActivityResult$1, composer, changed, this.$changed);
        return kotlin.Unit.INSTANCE;
    }
}
