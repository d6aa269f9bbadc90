/*
 * Captures the full argument list of one Card call and repeats it each time it is invoked with a
 * composer. That list is the modifier, padding, color, shape, elevation, arrangement, alignment,
 * border and column content. Nothing is recomputed from state except the flags: every captured
 * value is final, so repeated invocations render with identical inputs.
 */
package app.dispatch;

import androidx.compose.foundation.BorderStroke;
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

public final class CardLambda implements Function2 {
    public final BorderStroke border;
    public final Function3 content;
    public final PaddingValues contentPadding;
    public final long containerColor;
    public final float elevation;
    public final Alignment.Horizontal horizontalAlignment;
    public final Modifier modifier;
    public final int mask;
    public final int defaultMask;
    public final Shape shape;
    public final Arrangement.Vertical verticalArrangement;

    /**
     * The eleven parameters mirror Card's order. The float elevation and the long containerColor
     * sit between object parameters, so a misplaced numeric argument fails to compile only when
     * the types differ.
     */
    public CardLambda(Modifier modifier, PaddingValues paddingValues, long containerColor, Shape shape, float elevation, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, BorderStroke borderStroke, Function3 content, int mask, int defaultMask) {
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.containerColor = containerColor;
        this.shape = shape;
        this.elevation = elevation;
        this.verticalArrangement = vertical;
        this.horizontalAlignment = horizontal;
        this.border = borderStroke;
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
        float elevation = this.elevation;
        Arrangement.Vertical vertical = this.verticalArrangement;
        Alignment.Horizontal horizontal = this.horizontalAlignment;
        BorderStroke borderStroke = this.border;
        Function3 content = this.content;
        // Only bit 0 is added to the stored mask: 8 becomes 9, while a mask that already has bit 0
        // set, such as 5, stays 5.
        int nextMask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // defaultMask is handed to Card unchanged, after the composer and the adjusted flags.
        CardKt.Card(modifier, paddingValues, containerColor, shape, elevation, vertical, horizontal, borderStroke, content, composer, nextMask, this.defaultMask);
        return Unit.INSTANCE;
    }
}
