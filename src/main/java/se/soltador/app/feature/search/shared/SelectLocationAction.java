/*
 * Reports a chosen autocomplete result back to the location view model. invoke() wraps the
 * presentable's locationResult in AppSessionLocation.UserDefinedAppSessionLocation and passes it
 * to returnWithLocation. Both branches, and so any mode value, run the same steps.
 */
package se.soltador.app.feature.search.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.model.AppSessionLocation;
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult;

public final class SelectLocationAction implements Function0 {
    public final int mode;
    public final SearchAutocompleteLocationViewModel $viewModel;
    public final SearchAutocompleteLocationResultPresentable $presentable;

    public SelectLocationAction(SearchAutocompleteLocationViewModel searchAutocompleteLocationViewModel, SearchAutocompleteLocationResultPresentable searchAutocompleteLocationResultPresentable, int mode) {
        this.mode = mode;
        this.$viewModel = searchAutocompleteLocationViewModel;
        this.$presentable = searchAutocompleteLocationResultPresentable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // locationResult is read before the view model is touched, so a null presentable
                // throws NullPointerException first.
                AutocompleteLocationResult autocompleteLocationResult = this.$presentable.locationResult;
                SearchAutocompleteLocationViewModel searchAutocompleteLocationViewModel = this.$viewModel;
                // getClass() throws NullPointerException for a null view model before the location
                // wrapper is built.
                searchAutocompleteLocationViewModel.getClass();
                searchAutocompleteLocationViewModel.returnWithLocation(new AppSessionLocation.UserDefinedAppSessionLocation(autocompleteLocationResult));
                return Unit.INSTANCE;
            default:
                // The default branch repeats mode 0 step for step, so every mode value reports the
                // same location.
                AutocompleteLocationResult autocompleteLocationResult2 = this.$presentable.locationResult;
                SearchAutocompleteLocationViewModel searchAutocompleteLocationViewModel2 = this.$viewModel;
                searchAutocompleteLocationViewModel2.getClass();
                searchAutocompleteLocationViewModel2.returnWithLocation(new AppSessionLocation.UserDefinedAppSessionLocation(autocompleteLocationResult2));
                return Unit.INSTANCE;
        }
    }
}
