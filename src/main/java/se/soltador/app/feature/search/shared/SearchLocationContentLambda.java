/*
 * Composable body shared by two screens and chosen by mode at construction. Mode 0, set by the
 * four-argument constructor, draws an app header with a back action and then one of two search
 * inputs, depending on whether the UI state has a selected user location. Mode 1, set by the
 * five-argument constructor, forwards its stored values to SearchParameterScreenKt.SearchWhenBar.
 * Both modes keep their values in the same four fields, so each field's real type depends on mode,
 * and the casts in invoke() rely on the constructor that filled it.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.common.ui.composeui.BDSearchBarKt;
import se.soltador.app.feature.search.shared.model.SearchParams;
import se.soltador.app.prod.R;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.icons.Icons;
import se.soltador.design.theme.BokaTheme;

public final class SearchLocationContentLambda implements Function2 {
    public final int mode;

    /**
     * Builds the mode 0 form; the focus requester is later handed only to the search bar branch.
     */
    public SearchLocationContentLambda(Function0 onBack, SearchAutocompleteLocationUiState searchAutocompleteLocationUiState,
                                       SearchAutocompleteLocationViewModel searchAutocompleteLocationViewModel,
                                       FocusRequester focusRequester) {
        this.mode = 0;
        this.$onBack = onBack;
        this.$state = searchAutocompleteLocationUiState;
        this.$viewModel = searchAutocompleteLocationViewModel;
        this.$focusRequester = focusRequester;
    }

    public final Function0 $onBack;
    /**
     * Holds the UI state in mode 0 and SearchParams in mode 1; it is typed Object so both fit.
     */
    public final Object $state;
    /**
     * Holds the view model in mode 0 and the click callback in mode 1.
     */
    public final Object $viewModel;
    /**
     * Holds the FocusRequester in mode 0 and the Modifier in mode 1.
     */
    public final Object $focusRequester;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                SearchAutocompleteLocationUiState state = (SearchAutocompleteLocationUiState) this.$state;
                SearchAutocompleteLocationViewModel viewModel = (SearchAutocompleteLocationViewModel) this.$viewModel;
                FocusRequester focusRequester = (FocusRequester) this.$focusRequester;
                Composer composer = (Composer) obj;
                // obj2 carries the Compose changed-flags int for this call.
                int intValue = ((Number) obj2).intValue();
                // The body runs only when composer.r returns true. It is given bit 0 of the flags
                // and whether the low two bits differ from 2: for flags 2 the arguments are 0 and
                // false, and for flags 3 they are 1 and true. Otherwise only composer.G is called.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.search_where_long, composer), ToolbarNavigationType.BACK, this.$onBack, null, null, composer, 48, 24);
                    // With a user location selected, labeledSearchField gets the current-location
                    // strings. Otherwise searchBar gets state.locationTerm and the focus
                    // requester, which only that second branch uses.
                    if (state.hasSelectedUserLocation) {
                        composer.O(1031061376);
                        String searchWhere = StringResources_androidKt.b(R.string.search_where, composer);
                        String currentLocation = StringResources_androidKt.b(R.string.current_location, composer);
                        // This and currentLocation both read R.string.current_location, so the two
                        // arguments carry the same text.
                        String currentLocationLabel = StringResources_androidKt.b(R.string.current_location, composer);
                        Icons.Ui.INSTANCE.getClass();
                        int icon = Icons.Ui.searchIcon;
                        boolean changed = composer.B(viewModel);
                        Object remembered = composer.z();
                        // A new reference to viewModel.onLocationTermReset is built and handed to
                        // composer.s only when changed is true or the value read from composer.z
                        // equals Composer.Companion.b; otherwise that read value is cast and
                        // reused.
                        if (changed || remembered == Composer.Companion.b) {
                            SearchLocationAutocompleteScreenKt$SearchLocationAutocompleteScreen$1$1$1 resetAction = new SearchLocationAutocompleteScreenKt$SearchLocationAutocompleteScreen$1$1$1(0, viewModel, SearchAutocompleteLocationViewModel.class, "onLocationTermReset", "onLocationTermReset()V", 0);
                            composer.s(resetAction);
                            remembered = resetAction;
                        }
                        // Both the fresh reference and any reused value are expected to be the
                        // onLocationTermReset reference, which is passed on as a Function0.
                        KFunction kFunction = (KFunction) remembered;
                        boolean isLoading = state.isLoading();
                        Modifier modifier = SizeKt.d(Modifier.s, 1.0f);
                        BokaTheme.INSTANCE.getClass();
                        BDSearchBarKt.labeledSearchField(searchWhere, currentLocation, currentLocationLabel, icon, (Function0) kFunction, PaddingKt.j(modifier, BokaTheme.getSpacing(composer).horizontal, 0.0f, BokaTheme.getSpacing(composer).horizontal, BokaTheme.getSpacing(composer).vertical, 2), false, isLoading, composer, 905969664, 64);
                        composer.I();
                    } else {
                        composer.O(1031887433);
                        TextFieldState locationTerm = state.locationTerm;
                        String hint = StringResources_androidKt.b(R.string.smt_search_location_hint, composer);
                        int label = R.string.search_where;
                        Icons.Ui.INSTANCE.getClass();
                        int icon2 = Icons.Ui.searchIcon;
                        boolean isLoading2 = state.isLoading();
                        boolean changed2 = composer.B(viewModel);
                        Object remembered2 = composer.z();
                        // Same rule as the other branch, applied with a separate reference class.
                        if (changed2 || remembered2 == Composer.Companion.b) {
                            SearchLocationAutocompleteScreenKt$SearchLocationAutocompleteScreen$1$2$1 resetAction2 = new SearchLocationAutocompleteScreenKt$SearchLocationAutocompleteScreen$1$2$1(0, viewModel, SearchAutocompleteLocationViewModel.class, "onLocationTermReset", "onLocationTermReset()V", 0);
                            composer.s(resetAction2);
                            remembered2 = resetAction2;
                        }
                        Modifier modifier2 = SizeKt.d(Modifier.s, 1.0f);
                        BokaTheme.INSTANCE.getClass();
                        BDSearchBarKt.searchBar(locationTerm, label, hint, icon2, isLoading2, PaddingKt.j(modifier2, BokaTheme.getSpacing(composer).horizontal, 0.0f, BokaTheme.getSpacing(composer).horizontal, BokaTheme.getSpacing(composer).vertical, 2), null, null, focusRequester, null, null, (Function0) remembered2, composer, 114819072, 1536);
                        composer.I();
                    }
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                // Mode 1 derives its changed flags from the fixed value 3073 through
                // updateChangedFlags, not from obj2.
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(3073);
                SearchParams searchParams = (SearchParams) this.$state;
                Function0 onClick = (Function0) this.$viewModel;
                Modifier modifier3 = (Modifier) this.$focusRequester;
                SearchParameterScreenKt.SearchWhenBar(searchParams, this.$onBack, onClick, modifier3, composer2, changed3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the mode 1 form. The field order differs from mode 0: onClick goes into $viewModel
     * and the modifier into $focusRequester, matching the casts in the default branch.
     */
    public SearchLocationContentLambda(SearchParams searchParams, Function0 onBack, Function0 onClick, Modifier modifier, int flags) {
        this.mode = 1;
        this.$state = searchParams;
        this.$onBack = onBack;
        this.$viewModel = onClick;
        this.$focusRequester = modifier;
    }
}
