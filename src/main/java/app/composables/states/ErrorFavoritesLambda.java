package app.composables.states;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.deals.ui.DealsSearchHeaderPromoTopKt;
import se.soltador.app.screen.bookings.mybookings.components.GenericErrorScreenKt;
import se.soltador.app.screen.favorites.FavoritesScreenKt;

/**
 * Restart wrapper for three composables that each take a modifier and a zero-argument callback.
 * Kind 0 calls GenericErrorScreen, kind 1 calls FavoritesIconButton, and any other value calls
 * DealsSearchHeaderPromo.
 */
public final class ErrorFavoritesLambda implements Function2 {
	public final int kind;
	public final Function0 onRetry;
	public final Modifier modifier;

	/**
	 * changedFlags is accepted but never stored. Every branch passes a fixed value to
	 * updateChangedFlags instead.
	 */
	public ErrorFavoritesLambda(
			Function0 onRetry,
			Modifier modifier,
			int changedFlags,
			int kind
	) {
		this.kind = kind;
		this.onRetry = onRetry;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (kind) {
			case 0: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				GenericErrorScreenKt.GenericErrorScreen(
						RecomposeScopeImplKt.updateChangedFlags(
								1
						),
						composer,
						modifier,
						onRetry
				);
				return Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				FavoritesScreenKt.FavoritesIconButton(
						RecomposeScopeImplKt.updateChangedFlags(
								1
						),
						composer,
						modifier,
						onRetry
				);
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				// Unlike the other two branches, this one passes 7 to updateChangedFlags rather
				// than 1.
				DealsSearchHeaderPromoTopKt.DealsSearchHeaderPromo(
						RecomposeScopeImplKt.updateChangedFlags(
								7
						),
						composer,
						modifier,
						onRetry
				);
				return Unit.INSTANCE;
			}
		}
	}
}
