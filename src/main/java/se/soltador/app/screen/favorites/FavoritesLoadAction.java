/*
 * Zero-argument callback bound to a FavoritesViewModel. Kind 0 writes a copied UI state and then
 * hands a new FavoritesViewModel$populateFavorites$1 to BuildersKt.c together with the view
 * model's scope. Any other kind passes the view model's analytics to trackScreenShownDefault.
 */
package se.soltador.app.screen.favorites;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics;

public final class FavoritesLoadAction implements Function0 {
    public final int kind;
    public final FavoritesViewModel viewModel;

    public FavoritesLoadAction(FavoritesViewModel favoritesViewModel, int i) {
        this.kind = i;
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FavoritesViewModel favoritesViewModel = this.viewModel;
                // The copy is stored before the populate object is created and passed on, so the
                // new state is already in place when that call is made.
                favoritesViewModel.setUiState(FavoriteUiState.copy$default(favoritesViewModel.getUiState(), null, null, false, null, null, null, 59));
                // The scope comes from androidx.lifecycle's viewModelScope, which belongs to this
                // view model.
                BuildersKt.c(ViewModelKt.getViewModelScope(favoritesViewModel), null, null, new FavoritesViewModel$populateFavorites$1(favoritesViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                NewBaseAnalytics.trackScreenShownDefault(this.viewModel.analytics);
                return Unit.INSTANCE;
        }
    }
}
