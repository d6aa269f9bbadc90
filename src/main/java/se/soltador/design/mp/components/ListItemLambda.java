/*
 * Holds the full argument list of one BDListItem call, including the leading, trailing and main
 * content slots and a click handler, and replays it when invoked with a Composer. Only the change
 * masks are altered on the way: the first gains its lowest bit, both go through
 * updateChangedFlags, and the default mask is forwarded as stored.
 */
package se.soltador.design.mp.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListItemLambda implements Function2 {
    public final Modifier modifier;
    /**
     * This float field and the ones below are forwarded as is. The constructor takes them by
     * position as f to f4, so swapping two float arguments compiles but hands BDListItem the wrong
     * values.
     */
    public final float horizontalPadding;
    public final PaddingValues contentPadding;
    public final Shape shape;
    public final boolean selected;
    public final long backgroundColor;
    public final float elevation;
    public final Alignment.Vertical topAlignment;
    public final Alignment.Vertical bottomAlignment;
    public final Function0 onClick;
    public final Function2 leadingContent;
    public final float leadingSpacing;
    public final Function2 trailingContent;
    public final float trailingSpacing;
    public final Function3 content;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Arguments are stored in the same order BDListItem takes them, from modifier through the
     * content slot, followed by the two change masks and the default mask.
     */
    public ListItemLambda(Modifier modifier, float f, PaddingValues paddingValues, Shape shape, boolean z, long j, float f2, Alignment.Vertical vertical, Alignment.Vertical vertical2, Function0 function0, Function2 function2, float f3, Function2 function22, float f4, Function3 function3, int i, int i2, int i3) {
        this.modifier = modifier;
        this.horizontalPadding = f;
        this.contentPadding = paddingValues;
        this.shape = shape;
        this.selected = z;
        this.backgroundColor = j;
        this.elevation = f2;
        this.topAlignment = vertical;
        this.bottomAlignment = vertical2;
        this.onClick = function0;
        this.leadingContent = function2;
        this.leadingSpacing = f3;
        this.trailingContent = function22;
        this.trailingSpacing = f4;
        this.content = function3;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableArg, Object ignored) {
        Composer composer = (Composer) composableArg;
        ((Integer) ignored).getClass();
        // Example: a stored first mask of 6 becomes 7 before updateChangedFlags, while the second
        // mask gets no extra bit before the call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        BDListItemKt.BDListItem(this.modifier, this.horizontalPadding, this.contentPadding, this.shape, this.selected, this.backgroundColor, this.elevation, this.topAlignment, this.bottomAlignment, this.onClick, this.leadingContent, this.leadingSpacing, this.trailingContent, this.trailingSpacing, this.content, composer, changed, changed1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
