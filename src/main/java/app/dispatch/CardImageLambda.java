/*
 * Captures the arguments of either HighlightCardWithAction (kind 0) or AsyncImageKt.a from Coil's
 * compose package (kind 1) and calls it again when invoke gets a Composer and an Integer, whose
 * value is unboxed and discarded. The slots first to fourth, function and number are reused with
 * different types per kind. Each constructor fixes kind, so the casts in invoke line up with the
 * constructor that built the object.
 */
package app.dispatch;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.HighlightCardKt;
import se.soltador.design.components.HighlightCardVariant;

public final class CardImageLambda implements Function2 {
    public final int kind;
    public final int number;
    public final Object first;
    public final Object second;
    public final String text;
    public final Function function;
    public final Modifier modifier;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int flags;

    /**
     * Sets kind 0: number is the first argument of HighlightCardWithAction, first holds the
     * content Function2, third a BorderStroke, fourth an Alignment.Vertical, and flags is the
     * defaults mask.
     */
    public CardImageLambda(int number, Function2 first, HighlightCardVariant second, String text, Function0 function, Modifier modifier, BorderStroke third,
            Alignment.Vertical fourth, int changed, int flags) {
        this.kind = 0;
        this.number = number;
        this.first = first;
        this.second = second;
        this.text = text;
        this.function = function;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Sets kind 1: first holds the AsyncImageState, third an Alignment and fourth a ContentScale,
     * and number is passed after them instead of first. Here flags is a second changed mask, not a
     * defaults mask.
     */
    public CardImageLambda(AsyncImageState first, String text, Modifier modifier, Function1 second, Function1 function, Alignment third, ContentScale fourth, int number,
            int changed, int flags) {
        this.kind = 1;
        this.first = first;
        this.text = text;
        this.modifier = modifier;
        this.second = second;
        this.function = function;
        this.third = third;
        this.fourth = fourth;
        this.number = number;
        this.changed = changed;
        this.flags = flags;
    }

    // Restarts the composable selected by kind; for the image, flags holds the second changed mask.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only the changed mask is normalized, with bit 0 set; flags goes through raw as
                // the defaults argument.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HighlightCardKt.HighlightCardWithAction(this.number, (Function2) this.first, (HighlightCardVariant) this.second, this.text, (Function0) this.function, this.modifier, (BorderStroke) this.third, (Alignment.Vertical) this.fourth, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Unlike the first mask, flags is normalized without setting bit 0: flags 6 enters
                // updateChangedFlags as 6, while changed 6 enters as 7.
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.flags);
                AsyncImageKt.a((AsyncImageState) this.first, this.text, this.modifier, (Function1) this.second, (Function1) this.function, (Alignment) this.third, (ContentScale) this.fourth, this.number, composer, updated, updated1);
                return Unit.INSTANCE;
            }
        }
    }
}
