/*
 * Replays one of three composables that take the same inputs, namely a flag word, the Composer, a
 * modifier and one callback, choosing by kind. Kind 0 draws the generic error screen, kind 1 the
 * favorites icon button, and any other value the deals search header promo. The same stored
 * callback goes to whichever target is chosen.
 */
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

public final class ErrorFavoritesLambda implements Function2 {
	/**
	 * Set only through the constructor. Negative or large values select the promo branch.
	 */
	public final int kind;
	public final Function0 onRetry;
	public final Modifier modifier;
	public final int changedFlags;

	/**
	 * changedFlags is stored, and every branch passes it with bit 1 set to updateChangedFlags.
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
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (kind) {
			case 0: {
				// A null or non-Integer second argument throws on the cast below, and its value
				// does not reach the target.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				GenericErrorScreenKt.GenericErrorScreen(
						RecomposeScopeImplKt.updateChangedFlags(
								changedFlags | 1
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
								changedFlags | 1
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
				DealsSearchHeaderPromoTopKt.DealsSearchHeaderPromo(
						RecomposeScopeImplKt.updateChangedFlags(
								changedFlags | 1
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
