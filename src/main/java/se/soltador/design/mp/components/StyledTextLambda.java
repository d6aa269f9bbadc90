/*
 * Replays a BDStyledText call with stored text, an array of Pair spans, a modifier, a style, a
 * colour and a line limit, using the Composer passed to invoke.
 */
package se.soltador.design.mp.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final String text;
    /**
     * The array reference is stored and passed on as is, so changes made to it after construction
     * are seen by later invocations.
     */
    public final Pair[] spans;
    public final Modifier modifier;
    public final TextStyle style;
    public final long color;
    public final int maxLines;
    public final int changedFlags;
    public final int defaultFlags;

    public StyledTextLambda(String str, Pair[] pairArr, Modifier modifier, TextStyle textStyle, long j, int i, int i2, int i3) {
        this.text = str;
        this.spans = pairArr;
        this.modifier = modifier;
        this.style = textStyle;
        this.color = j;
        this.maxLines = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableArg, Object ignored) {
        Composer composer = (Composer) composableArg;
        ((Integer) ignored).getClass();
        // maxLines and the default mask go through unchanged. Only the change mask gains its
        // lowest bit and passes through updateChangedFlags.
        BDStyledTextKt.BDStyledText(this.text, this.spans, this.modifier, this.style, this.color, this.maxLines, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
