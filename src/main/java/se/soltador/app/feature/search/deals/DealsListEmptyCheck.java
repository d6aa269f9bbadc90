/*
 * Supplies a Boolean from a LazyListState and a SearchUiState, with the test chosen by which
 * constructor built it: the order (list, state) selects mode 0 and the order (state, list) selects
 * mode 1.
 */
package se.soltador.app.feature.search.deals;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import se.soltador.app.feature.search.shared.SearchUiState;
import se.soltador.design.mp.components.util.LoadingState;

public final class DealsListEmptyCheck implements Function0<Boolean> {
    public final LazyListState listState;
    public final int mode;
    public final SearchUiState state;

    public DealsListEmptyCheck(LazyListState lazyListState, SearchUiState searchUiState) {
        this.mode = 0;
        this.listState = lazyListState;
        this.state = searchUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        LazyListState lazyListState = this.listState;
        switch (this.mode) {
            case 0:
                // True during initial loading, or when the list state's i() is 0 and its h() is 1.
                return (lazyListState.i() == 0 && lazyListState.h() == 1) || this.state.loadingState == LoadingState.INITIAL_LOADING;
            default:
                // Initial loading forces false here, the reverse of mode 0; otherwise the list
                // state's b() decides.
                return this.state.loadingState != LoadingState.INITIAL_LOADING && lazyListState.b();
        }
    }

    public DealsListEmptyCheck(SearchUiState searchUiState, LazyListState lazyListState) {
        this.mode = 1;
        this.state = searchUiState;
        this.listState = lazyListState;
    }
}
