/*
 * Stores the arguments of ScaffoldKt.LoadingScaffold so invoke can make the same call again with
 * any Composer. The constructor fills final fields, and invoke copies them to locals and calls
 * LoadingScaffold in constructor order, followed by the Composer and two flag words. Unlike the
 * action and content wrappers, it captures no onClick callback. No field is written after
 * construction.
 */
package app.composeui.shared;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.mp.components.scaffold.ScaffoldKt;
import se.soltador.design.mp.components.util.LoadingState;

public final class ScaffoldLoadingLambda implements Function2<Composer, Integer, Unit> {
    public final Function3 $bottomBar;
    /**
     * Only $changed is adjusted, getting bit 0 and then updateChangedFlags. $changed1 is passed
     * exactly as stored, whereas ScaffoldActionLambda and ListScaffoldLambda also run their second
     * word through updateChangedFlags.
     */
    public final int $changed;
    public final int $changed1;
    public final long $containerColor;
    public final PaddingValues $contentPadding;
    public final Function2 $content;
    public final boolean $enabled;
    public final Alignment.Horizontal $horizontalAlignment;
    public final LoadingState $loadingState;
    public final ComposableLambdaImpl $overlay;
    public final ScrollState $scrollState;
    public final Function3 $topBar;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * content comes first and overlay last before the flags. topBar and bottomBar are adjacent
     * Function3 values, so swapping them compiles silently.
     */
    public ScaffoldLoadingLambda(Function2 content, long containerColor, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, LoadingState loadingState, ScrollState scrollState, Function3 topBar, Function3 bottomBar, boolean enabled, ComposableLambdaImpl overlay, int changed, int changed1) {
        this.$content = content;
        this.$containerColor = containerColor;
        this.$contentPadding = contentPadding;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$loadingState = loadingState;
        this.$scrollState = scrollState;
        this.$topBar = topBar;
        this.$bottomBar = bottomBar;
        this.$enabled = enabled;
        this.$overlay = overlay;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument and throws NullPointerException on null. Nothing else
        // reads it.
        num.getClass();
        Function2 content = this.$content;
        long containerColor = this.$containerColor;
        PaddingValues contentPadding = this.$contentPadding;
        Arrangement.Vertical verticalArrangement = this.$verticalArrangement;
        Alignment.Horizontal horizontalAlignment = this.$horizontalAlignment;
        LoadingState loadingState = this.$loadingState;
        ScrollState scrollState = this.$scrollState;
        Function3 topBar = this.$topBar;
        Function3 bottomBar = this.$bottomBar;
        boolean enabled = this.$enabled;
        ComposableLambdaImpl overlay = this.$overlay;
        int changed = this.$changed;
        // For a stored $changed of 4, LoadingScaffold receives updateChangedFlags(5) as its first
        // flag word and the raw $changed1 as its second.
        ScaffoldKt.LoadingScaffold(content, containerColor, contentPadding, verticalArrangement, horizontalAlignment, loadingState, scrollState, topBar, bottomBar, enabled, overlay, nullable, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
