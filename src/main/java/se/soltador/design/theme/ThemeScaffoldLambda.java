/*
 * Captures the arguments of BokaTheme_scaffoldKt.ThemeScaffold and calls it again with the
 * Composer passed to invoke. The constructor stores twelve values and three flag words. invoke
 * forwards them directly in constructor order, followed by the Composer and the flags. Instances
 * are immutable after construction.
 */
package se.soltador.design.theme;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// --------------------------
// Scaffold
// --------------------------
public final class ThemeScaffoldLambda implements Function2<Composer, Integer, Unit> {
    public final Function3 $bottomBar;
    /**
     * $changed gets bit 0 and updateChangedFlags, $changed1 only updateChangedFlags, and $changed2
     * neither.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final long $containerColor;
    public final PaddingValues $contentPadding;
    public final long $contentColor;
    public final Function2 $content;
    public final boolean $enabled;
    public final Function3 $floatingActionButton;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Function0<Unit> $onClick;
    public final ScrollState $scrollState;
    public final Function2 $topBar;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * topBar and content are both Function2, containerColor and contentColor are both long, and
     * bottomBar and floatingActionButton are both Function3. A swap within any of these pairs
     * still compiles.
     */
    public ThemeScaffoldLambda(Function2 topBar, Function2 content, ScrollState scrollState, long containerColor, long contentColor, PaddingValues contentPadding, Function0<Unit> onClick, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Function3 bottomBar, boolean enabled, Function3 floatingActionButton, int changed, int changed1, int changed2) {
        this.$topBar = topBar;
        this.$content = content;
        this.$scrollState = scrollState;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$contentPadding = contentPadding;
        this.$onClick = onClick;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$bottomBar = bottomBar;
        this.$enabled = enabled;
        this.$floatingActionButton = floatingActionButton;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument, with NullPointerException on null. Its value is not
        // used.
        num.getClass();
        // A stored $changed of 6 becomes updateChangedFlags(7). The Composer named nullable goes
        // after floatingActionButton and before the three flag words.
        BokaTheme_scaffoldKt.ThemeScaffold(this.$topBar, this.$content, this.$scrollState, this.$containerColor, this.$contentColor, this.$contentPadding, this.$onClick, this.$verticalArrangement, this.$horizontalAlignment, this.$bottomBar, this.$enabled, this.$floatingActionButton, nullable, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$changed2);
        return Unit.INSTANCE;
    }
}
