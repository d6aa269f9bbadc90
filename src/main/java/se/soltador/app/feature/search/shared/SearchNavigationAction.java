/*
 * Navigates from the search screen to its parameter routes, using values read from the view model
 * when invoke() runs rather than at construction. Mode 0 opens search/parameters/what with the
 * current term and the isSistaMinuten flag. The other modes open either the deeplink route or
 * search/parameters, depending on whether a search term is already set.
 */
package se.soltador.app.feature.search.shared;

import androidx.navigation.NavHostController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import se.soltador.app.extensions.NavigationExtKt;

public final class SearchNavigationAction implements Function0 {
    public final int mode;
    public final NavHostController $navController;
    public final SearchViewModel $viewModel;

    public SearchNavigationAction(NavHostController navHostController, SearchViewModel searchViewModel) {
        this.mode = 0;
        this.$navController = navHostController;
        this.$viewModel = searchViewModel;
    }

    public SearchNavigationAction(SearchViewModel searchViewModel, NavHostController navHostController, int mode) {
        this.mode = mode;
        this.$viewModel = searchViewModel;
        this.$navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The query comes from getParams() and the flag from getUiState(), so two separate
                // reads of view model state are combined.
                NavigationExtKt.navigateWithParams(this.$navController, "search/parameters/what", MapsKt.h(new Pair("query", this.$viewModel.getParams().searchTerm), new Pair("isSistaMinuten", this.$viewModel.getUiState().isSistaMinuten)));
                return Unit.INSTANCE;
            case 1:
                String str = this.$viewModel.getUiState().params.searchTerm;
                NavHostController navHostController = this.$navController;
                // A null or empty term sends the user to the deeplink route with isSistaMinuten
                // false; any other term, such as "spa", goes to search/parameters.
                if (str == null || str.length() == 0) {
                    NavigationExtKt.navigateWithParams(navHostController, "search/parameters/what/deeplink", MapsKt.g(new Pair("isSistaMinuten", Boolean.FALSE)));
                    return Unit.INSTANCE;
                }
                NavigationExtKt.navigateWithParams(navHostController, "search/parameters", MapsKt.c());
                return Unit.INSTANCE;
            default:
                String str2 = this.$viewModel.getUiState().params.searchTerm;
                NavHostController navHostController2 = this.$navController;
                // Same choice as mode 1, except that isSistaMinuten is passed as true; any mode
                // other than 0 and 1 lands here.
                if (str2 == null || str2.length() == 0) {
                    NavigationExtKt.navigateWithParams(navHostController2, "search/parameters/what/deeplink", MapsKt.g(new Pair("isSistaMinuten", Boolean.TRUE)));
                    return Unit.INSTANCE;
                }
                NavigationExtKt.navigateWithParams(navHostController2, "search/parameters", MapsKt.c());
                return Unit.INSTANCE;
        }
    }
}
