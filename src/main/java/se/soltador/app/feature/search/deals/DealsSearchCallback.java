/*
 * Calls a SearchParams callback with the searchParams of a stored SearchUiState, wrapped as a
 * no-argument Function0.
 */
package se.soltador.app.feature.search.deals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.feature.search.shared.SearchUiState;
import se.soltador.app.feature.search.shared.model.SearchParams;

public final class DealsSearchCallback implements Function0<Unit> {
    public final Function1<? super SearchParams, Unit> callback;
    public final int mode;
    public final SearchUiState state;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Function1<? super SearchParams, Unit> function1 = this.callback;
        SearchParams searchParams;
        // Both branches read the same field, so whatever mode is passed in, the callback receives
        // state.searchParams as it is when invoke runs, not as it was when the object was built.
        switch (this.mode) {
            case 0:
                searchParams = this.state.searchParams;
                break;
            default:
                searchParams = this.state.searchParams;
                break;
        }
        function1.invoke(searchParams);
        return Unit.INSTANCE;
    }

    /**
     * Stores references only; the callback is not called until invoke.
     */
    public DealsSearchCallback(Function1<? super SearchParams, Unit> function1, SearchUiState searchUiState, int i) {
        this.mode = i;
        this.callback = function1;
        this.state = searchUiState;
    }
}
