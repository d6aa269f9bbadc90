/*
 * Keeps the arguments of ScaffoldKt.ContentScaffold and replays them when invoke receives a
 * Composer. The constructor stores twelve values in final fields. invoke copies them to locals in
 * the same order and adds the Composer and one flag word. Unlike the other scaffold wrappers in
 * this package, it passes a single flag word and has no int field, so the call's flags do not
 * depend on how the instance was built.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.mp.components.scaffold.ScaffoldKt;
import se.soltador.design.mp.components.util.LoadingState;

public final class ScaffoldContentLambda implements Function2<Composer, Integer, Unit> {
    public final Function3 $bottomBar;
    /**
     * $content and $overlay have the same type, ComposableLambdaImpl, so the compiler cannot catch
     * them being swapped. overlay is the first ContentScaffold argument and content the twelfth.
     */
    public final ComposableLambdaImpl $content;
    public final long $containerColor;
    public final PaddingValues $contentPadding;
    public final boolean $enabled;
    public final Alignment.Horizontal $horizontalAlignment;
    public final LoadingState $loadingState;
    public final ComposableLambdaImpl $overlay;
    public final Function0<Unit> $onClick;
    public final ScrollState $scrollState;
    public final Function3 $topBar;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * Assigns references with no validation, so a null ScrollState or LoadingState passes straight
     * through to ContentScaffold.
     */
    public ScaffoldContentLambda(ComposableLambdaImpl overlay, Function0<Unit> onClick, long containerColor, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, LoadingState loadingState, ScrollState scrollState, Function3 topBar, Function3 bottomBar, boolean enabled, ComposableLambdaImpl content, int changed) {
        this.$overlay = overlay;
        this.$onClick = onClick;
        this.$containerColor = containerColor;
        this.$contentPadding = contentPadding;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$loadingState = loadingState;
        this.$scrollState = scrollState;
        this.$topBar = topBar;
        this.$bottomBar = bottomBar;
        this.$enabled = enabled;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument, with NullPointerException on null. Its value is not
        // used further.
        num.getClass();
        ComposableLambdaImpl overlay = this.$overlay;
        Function0<Unit> onClick = this.$onClick;
        long containerColor = this.$containerColor;
        PaddingValues contentPadding = this.$contentPadding;
        Arrangement.Vertical verticalArrangement = this.$verticalArrangement;
        Alignment.Horizontal horizontalAlignment = this.$horizontalAlignment;
        LoadingState loadingState = this.$loadingState;
        ScrollState scrollState = this.$scrollState;
        Function3 topBar = this.$topBar;
        Function3 bottomBar = this.$bottomBar;
        boolean enabled = this.$enabled;
        ComposableLambdaImpl content = this.$content;
        // Fixed change flags; the value passed to the constructor is not used
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(805306375);
        // ContentScaffold receives fourteen arguments: the twelve captured values in constructor
        // order, then the Composer named nullable, then the single updated flag word.
        ScaffoldKt.ContentScaffold(overlay, onClick, containerColor, contentPadding, verticalArrangement, horizontalAlignment, loadingState, scrollState, topBar, bottomBar, enabled, content, nullable, changedFlags);
        return Unit.INSTANCE;
    }
}
