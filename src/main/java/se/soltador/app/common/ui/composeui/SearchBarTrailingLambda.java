/*
 * Captures the arguments of a BDSearchBarLayout call so the layout can be recomposed with the same
 * values. The call includes an icon with its own click handler and visibility flag, plus a
 * composable content block. invoke casts its first argument to Composer and forwards every stored
 * value in constructor order.
 */
package se.soltador.app.common.ui.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarTrailingLambda implements Function2 {
    public final int iconRes;
    public final Function0 onIconClick;
    public final boolean iconVisible;
    public final Modifier modifier;
    public final boolean enabled;
    public final String title;
    public final Function0 onClick;
    public final boolean selected;
    /**
     * Composable content block forwarded unchanged to BDSearchBarLayout.
     */
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    /**
     * The icon values come first here and the title is sixth, unlike the other search bar holders.
     * Neighbours share types (three booleans and two Function0 handlers), so a mixed-up order
     * still compiles.
     */
    public SearchBarTrailingLambda(int iconRes, Function0 onIconClick, boolean iconVisible, Modifier modifier, boolean enabled, String title, Function0 onClick, boolean selected, ComposableLambdaImpl content, int changed, int defaults) {
        this.iconRes = iconRes;
        this.onIconClick = onIconClick;
        this.iconVisible = iconVisible;
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.selected = selected;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets bit 0 before updateChangedFlags, so a saved mask of 4 is passed in as 5.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BDSearchBarKt.BDSearchBarLayout(this.iconRes, this.onIconClick, this.iconVisible, this.modifier, this.enabled, this.title, this.onClick, this.selected, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
