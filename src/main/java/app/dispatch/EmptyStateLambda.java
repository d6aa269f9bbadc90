/*
 * Holds the arguments of one emptyStateCard call and repeats that call when invoked with a
 * composer. Those arguments are a title, modifier, body content, elevation, container color and
 * padding. The only value computed per call is the flags, derived from the stored mask.
 */
package app.dispatch;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.components.EmptyStateCardKt;

public final class EmptyStateLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function3 content;
    public final float elevation;
    public final long containerColor;
    public final PaddingValues contentPadding;
    public final int mask;
    public final int defaultMask;

    /**
     * Parameters follow emptyStateCard's order, with the two flag ints last.
     */
    public EmptyStateLambda(String title, Modifier modifier, Function3 content, float elevation, long containerColor, PaddingValues paddingValues, int mask, int defaultMask) {
        this.title = title;
        this.modifier = modifier;
        this.content = content;
        this.elevation = elevation;
        this.containerColor = containerColor;
        this.contentPadding = paddingValues;
        this.mask = mask;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        String title = this.title;
        Modifier modifier = this.modifier;
        Function3 content = this.content;
        float elevation = this.elevation;
        long containerColor = this.containerColor;
        PaddingValues paddingValues = this.contentPadding;
        // A stored mask of 0 becomes 1 here, and 1 stays 1.
        int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // The composer and flags come after the six captured values, and defaultMask is passed
        // unchanged.
        EmptyStateCardKt.emptyStateCard(title, modifier, content, elevation, containerColor, paddingValues, composer, nextMask, this.defaultMask);
        return Unit.INSTANCE;
    }
}
