/*
 * Captures the arguments of BokaTheme_scaffoldKt.ThemeLazyScaffold so invoke can repeat the call
 * with the Composer it receives. The constructor stores fourteen values and three flag words.
 * invoke passes the fields straight through in constructor order, followed by the Composer and the
 * flags. Nothing is mutated after construction, so every invoke makes the same call apart from the
 * Composer.
 */
package se.soltador.design.theme;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// --------------------------
// LazyListScaffold
// --------------------------
public final class ThemeLazyScaffoldLambda implements Function2<Composer, Integer, Unit> {
    public final Function3 $bottomBar;
    /**
     * Only $changed gets bit 0 set. $changed and $changed1 go through updateChangedFlags, while
     * $changed2 is forwarded unchanged.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final long $containerColor;
    public final PaddingValues $contentPadding;
    public final long $contentColor;
    public final Function2 $content;
    public final boolean $enabled;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Function1 $itemFactory;
    public final LazyListState $listState;
    public final Function0<Unit> $onClick;
    public final boolean $showFooter;
    public final boolean $showHeader;
    public final Function2 $topBar;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * Several neighbours share a type, so a mix-up compiles without error: topBar and content are
     * both Function2, containerColor and contentColor are both long, and enabled, showHeader and
     * showFooter are three booleans in a row.
     */
    public ThemeLazyScaffoldLambda(Function2 topBar, Function2 content, LazyListState listState, long containerColor, long contentColor, PaddingValues contentPadding, Function0<Unit> onClick, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Function3 bottomBar, boolean enabled, boolean showHeader, boolean showFooter, Function1 itemFactory, int changed, int changed1, int changed2) {
        this.$topBar = topBar;
        this.$content = content;
        this.$listState = listState;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$contentPadding = contentPadding;
        this.$onClick = onClick;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$bottomBar = bottomBar;
        this.$enabled = enabled;
        this.$showHeader = showHeader;
        this.$showFooter = showFooter;
        this.$itemFactory = itemFactory;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument, throwing NullPointerException on null. Its value is
        // not otherwise read.
        num.getClass();
        // A stored $changed of 8 is sent as updateChangedFlags(9), and the Composer named nullable
        // sits between itemFactory and the flags.
        BokaTheme_scaffoldKt.ThemeLazyScaffold(this.$topBar, this.$content, this.$listState, this.$containerColor, this.$contentColor, this.$contentPadding, this.$onClick, this.$verticalArrangement, this.$horizontalAlignment, this.$bottomBar, this.$enabled, this.$showHeader, this.$showFooter, this.$itemFactory, nullable, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$changed2);
        return Unit.INSTANCE;
    }
}
