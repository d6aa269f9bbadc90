/*
 * Captures the arguments of BokaTheme_scaffoldKt.ThemeLazyColumn and calls it again whenever
 * invoke is given a Composer. The constructor stores thirteen values plus three flag words in
 * final fields. invoke reads the fields directly into the call without locals. The order of
 * constructor parameters, fields and call arguments must match ThemeLazyColumn, because several
 * neighbouring parameters share a type.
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
// LazyList
// --------------------------
public final class ThemeLazyListLambda implements Function2<Composer, Integer, Unit> {
    public final Function3 $bottomBar;
    public final long $color;
    public final PaddingValues $contentPadding;
    public final Function2 $content;
    /**
     * $changed gets bit 0 and updateChangedFlags, $changed1 gets updateChangedFlags only, and
     * $changed2 is passed as stored.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final boolean $enabled;
    public final boolean $floatingActionButton;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Function1 $itemFactory;
    public final LazyListState $listState;
    public final Function0<Unit> $onClick;
    public final boolean $reverseLayout;
    public final boolean $userScrollEnabled;
    public final Arrangement.Vertical $verticalArrangement;

    /**
     * Two pairs of adjacent booleans, reverseLayout with userScrollEnabled and enabled with
     * floatingActionButton, keep the same order in ThemeLazyColumn. Transposing either pair
     * compiles and runs with the settings swapped. floatingActionButton is a boolean here but a
     * Function3 in ThemeScaffoldLambda.
     */
    public ThemeLazyListLambda(Function2 content, LazyListState listState, long color, PaddingValues contentPadding, boolean reverseLayout, boolean userScrollEnabled, Function0<Unit> onClick, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Function3 bottomBar, boolean enabled, boolean floatingActionButton, Function1 itemFactory, int changed, int changed1, int changed2) {
        this.$content = content;
        this.$listState = listState;
        this.$color = color;
        this.$contentPadding = contentPadding;
        this.$reverseLayout = reverseLayout;
        this.$userScrollEnabled = userScrollEnabled;
        this.$onClick = onClick;
        this.$verticalArrangement = verticalArrangement;
        this.$horizontalAlignment = horizontalAlignment;
        this.$bottomBar = bottomBar;
        this.$enabled = enabled;
        this.$floatingActionButton = floatingActionButton;
        this.$itemFactory = itemFactory;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer nullable, Integer num) {
        // Null-checks the Integer argument, with NullPointerException on null. The value plays no
        // further part.
        num.getClass();
        // A stored $changed of 2 reaches ThemeLazyColumn as updateChangedFlags(3). The Composer
        // named nullable goes between itemFactory and the flag words.
        BokaTheme_scaffoldKt.ThemeLazyColumn(this.$content, this.$listState, this.$color, this.$contentPadding, this.$reverseLayout, this.$userScrollEnabled, this.$onClick, this.$verticalArrangement, this.$horizontalAlignment, this.$bottomBar, this.$enabled, this.$floatingActionButton, this.$itemFactory, nullable, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$changed2);
        return Unit.INSTANCE;
    }
}
