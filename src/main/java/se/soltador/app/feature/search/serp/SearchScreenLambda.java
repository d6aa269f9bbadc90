/*
 * Wraps one call to SearchScreen as a two-argument Kotlin function. The constructor captures the
 * search view model and nine navigation and selection callbacks. invoke passes them on in the
 * order SearchScreen takes them, with the Composer taken from its first argument.
 */
package se.soltador.app.feature.search.serp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.SearchViewModel;

public final class SearchScreenLambda implements Function2 {
    /**
     * Every field is public and final and is set once in the constructor, so each invoke passes
     * SearchScreen the same captured values.
     */
    public final Function0 onBack;
    public final Function1 onDismiss;
    public final Function0 onFilter;
    public final Function0 onRetry;
    public final Function0 onSearch;
    public final Function1 onSelectCategory;
    public final Function1 onSelectDate;
    public final Function1 onSelectItem;
    public final Function1 onSelectLocation;
    public final SearchViewModel viewModel;

    public SearchScreenLambda(SearchViewModel viewModel, Function0 onBack, Function0 onSearch, Function0 onFilter, Function1 onSelectItem, Function1 onSelectDate, Function1 onSelectLocation, Function1 onSelectCategory, Function0 onRetry, Function1 onDismiss, int flags) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSelectItem = onSelectItem;
        this.onSelectDate = onSelectDate;
        this.onSelectLocation = onSelectLocation;
        this.onSelectCategory = onSelectCategory;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read, and the changed value handed on is always updateChangedFlags(1),
        // whatever the caller passes.
        SearchScreenKtKt.SearchScreen(this.viewModel, this.onBack, this.onSearch, this.onFilter, this.onSelectItem, this.onSelectDate, this.onSelectLocation, this.onSelectCategory, this.onRetry, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
