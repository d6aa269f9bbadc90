/*
 * Composable lambda that repeats one of two calls with the arguments captured at construction.
 * Mode 0 forwards a SearchParams, an enabled flag and eight Function0 callbacks to
 * SearchParameterScreenKt.ParameterScreen. Mode 1 forwards a back callback, padding, arrangement,
 * alignment, loading state, item and header content, list state, an enabled flag and a result
 * callback to ListScaffoldKt.PullToRefreshListScaffold. The fields are named for mode 1, so in
 * mode 0 most of them hold plain callbacks, and invoke() casts each one according to mode.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.feature.search.shared.model.SearchParams;
import se.soltador.design.mp.components.scaffold.ListScaffoldKt;
import se.soltador.design.mp.components.util.LoadingState;

public final class SearchScreenContentLambda implements Function2 {
    public final int mode;
    public final Object $verticalArrangement;
    public final Function0 $onBack;
    public final Object $data;
    public final Object $horizontalAlignment;
    public final Object $loadingState;
    /**
     * Typed as kotlin.Function so it can hold a Function0 in mode 0 and a Function3 in mode 1.
     * $headerContent works the same way, and $onResult holds a Function1 in mode 1.
     */
    public final Function $itemContent;
    public final Function $headerContent;
    public final Object $listState;
    public final boolean $isEnabled;
    public final Function $onResult;
    /**
     * Changed-flags value captured from the original call, reused each time invoke() runs.
     */
    public final int $$changed;

    /**
     * Mode 0 constructor. The seven callbacks after onBack go, in order, into
     * $verticalArrangement, $horizontalAlignment, $loadingState, $itemContent, $headerContent,
     * $listState and $onResult, and invoke() reads them back in that same order.
     */
    public SearchScreenContentLambda(SearchParams searchParams, boolean isEnabled, Function0 onBack, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, int changed) {
        this.mode = 0;
        this.$data = searchParams;
        this.$isEnabled = isEnabled;
        this.$onBack = onBack;
        this.$verticalArrangement = function02;
        this.$horizontalAlignment = function03;
        this.$loadingState = function04;
        this.$itemContent = function05;
        this.$headerContent = function06;
        this.$listState = function07;
        this.$onResult = function08;
        this.$$changed = changed;
    }

    public SearchScreenContentLambda(Function0 onBack, PaddingValues paddingValues, Arrangement.Vertical vertical,
                                     Alignment.Horizontal horizontal,
                                     LoadingState loadingState, Function3 itemContent, Function3 headerContent, LazyListState lazyListState, boolean isEnabled,
                                     Function1 onResult, int changed) {
        this.mode = 1;
        this.$onBack = onBack;
        this.$data = paddingValues;
        this.$verticalArrangement = vertical;
        this.$horizontalAlignment = horizontal;
        this.$loadingState = loadingState;
        this.$itemContent = itemContent;
        this.$headerContent = headerContent;
        this.$listState = lazyListState;
        this.$isEnabled = isEnabled;
        this.$onResult = onResult;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Flags are rebuilt from the captured $$changed with its lowest bit set (for
                // example, 6 becomes 7) and then passed through updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SearchParams searchParams = (SearchParams) this.$data;
                boolean isEnabled = this.$isEnabled;
                SearchParameterScreenKt.ParameterScreen(searchParams, isEnabled, this.$onBack, (Function0) this.$verticalArrangement, (Function0) this.$horizontalAlignment, (Function0) this.$loadingState, (Function0) this.$itemContent, (Function0) this.$headerContent, (Function0) this.$listState, (Function0) this.$onResult, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag rebuild as mode 0; any mode other than 0 takes this scaffold path.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaddingValues paddingValues = (PaddingValues) this.$data;
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.$verticalArrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.$horizontalAlignment;
                LoadingState loadingState = (LoadingState) this.$loadingState;
                Function3 function3 = (Function3) this.$itemContent;
                Function3 function32 = (Function3) this.$headerContent;
                LazyListState lazyListState = (LazyListState) this.$listState;
                Function1 function1 = (Function1) this.$onResult;
                ListScaffoldKt.PullToRefreshListScaffold(this.$onBack, paddingValues, vertical, horizontal, loadingState, function3, function32, lazyListState, this.$isEnabled, function1, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
