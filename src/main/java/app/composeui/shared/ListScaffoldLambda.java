/*
 * Captures every argument of ListScaffoldKt.ListScaffold in final fields so the composable can be
 * run again later with a fresh Composer. The constructor stores the values, and invoke reads them
 * back and makes the call. The instance holds no mutable state, so each invoke passes the same
 * captured values and differs only in the Composer handed in. The constructor order, the field set
 * and the argument order of the call must stay in step with the ListScaffold signature.
 */
package app.composeui.shared;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.mp.components.scaffold.ListScaffoldKt;
import se.soltador.design.mp.components.util.LoadingState;

public final class ListScaffoldLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Two flag words are passed after the captured arguments: $changed first, then $changed1. Both
     * go through updateChangedFlags, but only the first gets bit 0 set.
     */
    public final int $changed;
    public final int $changed1;
    public final long $containerColor;
    public final PaddingValues $contentPadding;
    public final boolean $enabled;
    public final Function3 $footer;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Function1 $itemFactory;
    public final LazyListState $listState;
    public final LoadingState $loadingState;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;
    public final Function3 $topBar;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * Stores references as given, with no null checks, so a null LoadingState or LazyListState
     * reaches ListScaffold unchanged.
     */
    public ListScaffoldLambda(PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, LoadingState loadingState, Function0<Unit> onClick, Function3 topBar, long containerColor, Modifier modifier, Function3 footer, boolean enabled, LazyListState listState, Function1 itemFactory, int changed, int changed1) {
        this.$contentPadding = contentPadding;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$loadingState = loadingState;
        this.$onClick = onClick;
        this.$topBar = topBar;
        this.$containerColor = containerColor;
        this.$modifier = modifier;
        this.$footer = footer;
        this.$enabled = enabled;
        this.$listState = listState;
        this.$itemFactory = itemFactory;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Only null-checks the Integer argument and throws NullPointerException if it is null. Its
        // value never reaches ListScaffold.
        num.getClass();
        PaddingValues contentPadding = this.$contentPadding;
        Arrangement.Vertical verticalArrangement = this.$verticalArrangement;
        Alignment.Horizontal horizontalAlignment = this.$horizontalAlignment;
        LoadingState loadingState = this.$loadingState;
        Function0<Unit> onClick = this.$onClick;
        Function3 topBar = this.$topBar;
        long containerColor = this.$containerColor;
        Modifier modifier = this.$modifier;
        Function3 footer = this.$footer;
        boolean enabled = this.$enabled;
        LazyListState listState = this.$listState;
        Function1 itemFactory = this.$itemFactory;
        int changed = this.$changed;
        // For example, a stored $changed of 6 is sent as updateChangedFlags(6 | 1), which is
        // updateChangedFlags(7), while $changed1 is sent as updateChangedFlags($changed1) with no
        // bit added. The Composer named nullable is the thirteenth argument, between itemFactory
        // and the two flag words.
        ListScaffoldKt.ListScaffold(contentPadding, verticalArrangement, horizontalAlignment, loadingState, onClick, topBar, containerColor, modifier, footer, enabled, listState, itemFactory, nullable, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
