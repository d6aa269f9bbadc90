/*
 * Holds the arguments of BokaTheme_scaffoldKt.ThemeScrollColumn and replays the call when invoke
 * receives a Composer. The constructor stores eleven values and three flag words in final fields,
 * and invoke passes them in the same order. The call goes to ThemeScrollColumn, not ThemeScaffold.
 * No field changes after construction.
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

public final class ThemeScaffoldContentLambda implements Function2<Composer, Integer, Unit> {
    public final Function3 $bottomBar;
    /**
     * $changed is ORed with 1 and updated, $changed1 is updated as stored, and $changed2 is passed
     * through raw.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final long $containerColor;
    public final PaddingValues $contentPadding;
    public final Function2 $content;
    public final boolean $enabled;
    public final Function3 $floatingActionButton;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Function0<Unit> $onClick;
    public final ScrollState $scrollState;
    public final boolean $showFooter;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * enabled is fifth here, after contentPadding, whereas ThemeScaffoldLambda puts it after
     * bottomBar. bottomBar and floatingActionButton are both Function3, separated only by
     * showFooter, so swapping them compiles.
     */
    public ThemeScaffoldContentLambda(Function2 content, ScrollState scrollState, long containerColor, PaddingValues contentPadding, boolean enabled, Function0<Unit> onClick, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Function3 bottomBar, boolean showFooter, Function3 floatingActionButton, int changed, int changed1, int changed2) {
        this.$content = content;
        this.$scrollState = scrollState;
        this.$containerColor = containerColor;
        this.$contentPadding = contentPadding;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$bottomBar = bottomBar;
        this.$showFooter = showFooter;
        this.$floatingActionButton = floatingActionButton;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument and throws NullPointerException on null. It has no
        // other effect.
        num.getClass();
        // For a stored $changed of 0, ThemeScrollColumn receives updateChangedFlags(1) first, then
        // updateChangedFlags($changed1), then $changed2 unchanged.
        BokaTheme_scaffoldKt.ThemeScrollColumn(this.$content, this.$scrollState, this.$containerColor, this.$contentPadding, this.$enabled, this.$onClick, this.$verticalArrangement, this.$horizontalAlignment, this.$bottomBar, this.$showFooter, this.$floatingActionButton, nullable, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$changed2);
        return Unit.INSTANCE;
    }
}
