/*
 * Redraws either a booking card skeleton or a map result surface from a stored loading flag,
 * modifier and flag word. The constructor used fixes which one: the three-argument form sets kind
 * 0 for the skeleton, and the four-argument form sets kind 1 for the result surface.
 */
package app.composables.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.BookingCard_skeletonKt;
import se.soltador.app.screen.mapresult.MapResultScreenKt;

public final class SkeletonOrMapLambda implements Function2 {
	public final int kind;
	public final boolean isLoading;
	public final Modifier modifier;
	public final int changedFlags;

	// The second argument is accepted but not stored.
	public SkeletonOrMapLambda(
			int changedFlags,
			int unusedArg,
			Modifier modifier,
			boolean isLoading
	) {
		kind = 1;
		this.changedFlags = changedFlags;
		this.isLoading = isLoading;
		this.modifier = modifier;
	}

	public SkeletonOrMapLambda(
			boolean isLoading,
			Modifier modifier,
			int changedFlags
	) {
		kind = 0;
		this.isLoading = isLoading;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int flags = changedFlags;
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Only 0 and 1 are ever assigned, so default is the result-surface branch.
		switch (kind) {
			case 0: {
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						flags | 1
				);
				BookingCard_skeletonKt.BookingCardSkeleton(
						isLoading,
						modifier,
						composer,
						updatedChangedFlags
				);
				return Unit.INSTANCE;
			}
			default: {
				// This branch does not pass changedFlags to the runtime adjustment, which receives
				// a fixed constant. Instead the stored changedFlags goes to ResultSurface as its
				// first argument.
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						385
				);
				MapResultScreenKt.ResultSurface(
						flags,
						updatedChangedFlags,
						composer,
						modifier,
						isLoading
				);
				return Unit.INSTANCE;
			}
		}
	}
}
