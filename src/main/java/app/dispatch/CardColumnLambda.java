/*
 * Captures every argument of one SkeletonCard call and replays that call when invoked with a
 * composer. The call uses the modifier, padding, color, shape, vertical arrangement, horizontal
 * alignment and column content. All fields are final and set once in the constructor, so each
 * invocation passes the same values.
 */
package app.dispatch;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.components.CardKt;

public final class CardColumnLambda implements Function2 {
    public final Function3 content;
    public final PaddingValues contentPadding;
    public final long containerColor;
    public final Alignment.Horizontal horizontalAlignment;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;
    public final Shape shape;
    public final Arrangement.Vertical verticalArrangement;

    /**
     * Parameters arrive in SkeletonCard's own order, not in field declaration order. A caller that
     * swaps two same-typed arguments, such as the masks, compiles but changes the replayed call.
     */
    public CardColumnLambda(Modifier modifier, PaddingValues paddingValues, long containerColor, Shape shape, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, Function3 content, int mask, int defaultMask) {
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.containerColor = containerColor;
        this.shape = shape;
        this.verticalArrangement = vertical;
        this.horizontalAlignment = horizontal;
        this.content = content;
        this.mask = mask;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Modifier modifier = this.modifier;
        PaddingValues paddingValues = this.contentPadding;
        long containerColor = this.containerColor;
        Shape shape = this.shape;
        Arrangement.Vertical vertical = this.verticalArrangement;
        Alignment.Horizontal horizontal = this.horizontalAlignment;
        Function3 content = this.content;
        // Bit 0 is ORed into the stored mask before updateChangedFlags: a stored 0 goes in as 1,
        // and 6 goes in as 7.
        int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // The composer and the recomputed flags follow the seven captured values, and defaultMask
        // is passed last and unchanged.
        CardKt.SkeletonCard(modifier, paddingValues, containerColor, shape, vertical, horizontal, content, composer, nextMask, this.defaultMask);
        return Unit.INSTANCE;
    }
}
