/*
 * Replays one ClickableCard call with the arguments captured at construction. These include the
 * click callback, a String label, padding, color, shape, elevation, border and vertical
 * arrangement. Unlike the other card holders, the content is kept as a ComposableLambdaImpl rather
 * than a generic Function3, so it reaches ClickableCard with that concrete type.
 */
package app.dispatch;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.CardKt;

public final class CardContentLambda implements Function2 {
    public final BorderStroke border;
    /**
     * Typed as ComposableLambdaImpl, so only that implementation can be stored here, not an
     * arbitrary Function3.
     */
    public final ComposableLambdaImpl content;
    public final PaddingValues contentPadding;
    public final long containerColor;
    public final float elevation;
    public final String label;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;
    public final Function0 onClick;
    public final Shape shape;
    public final Arrangement.Vertical verticalArrangement;

    /**
     * The twelve parameters follow ClickableCard's argument order. The two trailing ints are the
     * stored mask and defaultMask, which are easy to swap because they share a type.
     */
    public CardContentLambda(Function0 onClick, String label, Modifier modifier, PaddingValues paddingValues, long containerColor, Shape shape, float elevation, BorderStroke borderStroke, Arrangement.Vertical vertical, ComposableLambdaImpl composableLambdaImpl, int mask, int defaultMask) {
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.containerColor = containerColor;
        this.shape = shape;
        this.elevation = elevation;
        this.border = borderStroke;
        this.verticalArrangement = vertical;
        this.content = composableLambdaImpl;
        this.mask = mask;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Function0 onClick = this.onClick;
        String label = this.label;
        Modifier modifier = this.modifier;
        PaddingValues paddingValues = this.contentPadding;
        long containerColor = this.containerColor;
        Shape shape = this.shape;
        float elevation = this.elevation;
        BorderStroke borderStroke = this.border;
        Arrangement.Vertical vertical = this.verticalArrangement;
        ComposableLambdaImpl composableLambdaImpl = this.content;
        // For example, a stored mask of 2 becomes 3 before updateChangedFlags.
        int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // The composer and flags are inserted after the ten captured values, and defaultMask goes
        // last untouched.
        CardKt.ClickableCard(onClick, label, modifier, paddingValues, containerColor, shape, elevation, borderStroke, vertical, composableLambdaImpl, composer, nextMask, this.defaultMask);
        return Unit.INSTANCE;
    }
}
