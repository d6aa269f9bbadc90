/*
 * Defers a suggestion selection: the view model and query are captured at construction, and each
 * invoke calls selectSuggestion with that same query. Both mode values reach the identical call,
 * so mode does not change the result.
 */
package se.soltador.app.feature.search.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchAutocompleteQueryAction implements Function0 {
    public final int mode;
    public final String query;
    public final SearchAutocompleteViewModel viewModel;

    public SearchAutocompleteQueryAction(SearchAutocompleteViewModel viewModel, String query, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.selectSuggestion(this.query);
                return Unit.INSTANCE;
            default:
                this.viewModel.selectSuggestion(this.query);
                return Unit.INSTANCE;
        }
    }
}
