/*
 * Defers a call to SearchModalContent. The destination, view model, three callbacks and the
 * caller's changed flags are captured at construction, and invoke passes them on with the Composer
 * taken from its first argument.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchModalLambda implements Function2 {
    public final int changedFlags;
    public final SearchModalDestinations destination;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 onNavigate;
    public final SearchViewModel viewModel;

    public SearchModalLambda(SearchModalDestinations destination, SearchViewModel viewModel, Function1 onNavigate, Function0 onDismiss, Function0 onConfirm, int changedFlags) {
        this.destination = destination;
        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 1 is ORed into the captured flags before RecomposeScopeImplKt.a, so captured 4
        // becomes 5 and captured 1 stays 1. obj2 is not read.
        SearchNavigationKt.SearchModalContent(this.destination, this.viewModel, this.onNavigate, this.onDismiss, this.onConfirm, (Composer) obj, RecomposeScopeImplKt.a(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
