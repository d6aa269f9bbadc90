/*
 * Defers a call to SearchNavigation with nearly every argument captured up front: the initial
 * query, the search and main view models, seven callbacks, the NavHostController and the modal
 * flag. invoke supplies only the Composer, taken from its first argument. The two trailing
 * integers come from the flags and defaultMask fields.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.main.MainViewModel;

public final class SearchNavigationLambda implements Function2 {
    public final MainViewModel mainViewModel;
    public final NavHostController navController;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final Function1 onNavigateBack;
    public final Function1 onQueryChange;
    public final Function0 onRetry;
    public final Function1 onSearchSubmit;
    public final Function1 onSelectItem;
    public final SearchViewModel searchViewModel;
    public final String initialQuery;
    /**
     * Handed to SearchNavigation as the last argument before the Composer.
     */
    public final boolean isModal;
    public final int defaultMask;
    /**
     * The only private field. It feeds the changed value, while defaultMask stays public.
     */
    private final int flags;

    /**
     * The last two parameters are flags and then defaultMask, the same order SearchNavigation
     * takes them after the Composer. Both are int, so swapping them at a call site still compiles.
     */
    public SearchNavigationLambda(String initialQuery, SearchViewModel searchViewModel, MainViewModel mainViewModel, Function1 onNavigateBack, Function1 onSearchSubmit, Function1 onQueryChange, Function1 onSelectItem, Function0 onDismiss, Function1 onAction, Function0 onRetry, NavHostController navHostController, boolean isModal, int flags, int defaultMask) {
        this.initialQuery = initialQuery;
        this.searchViewModel = searchViewModel;
        this.mainViewModel = mainViewModel;
        this.onNavigateBack = onNavigateBack;
        this.onSearchSubmit = onSearchSubmit;
        this.onQueryChange = onQueryChange;
        this.onSelectItem = onSelectItem;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.navController = navHostController;
        this.isModal = isModal;
        this.flags = flags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed value is built from the captured flags, independent of obj2. defaultMask is passed
        // exactly as captured.
        SearchNavigationKt.SearchNavigation(this.initialQuery, this.searchViewModel, this.mainViewModel, this.onNavigateBack, this.onSearchSubmit, this.onQueryChange, this.onSelectItem, this.onDismiss, this.onAction, this.onRetry, this.navController, this.isModal, (Composer) obj, RecomposeScopeImplKt.a(this.flags | 1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
